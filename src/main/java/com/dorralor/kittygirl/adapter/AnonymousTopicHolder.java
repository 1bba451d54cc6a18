/*
 * Binds one anonymous voice topic to a row: a background picture, the play time, like and comment
 * counts, and a play button. Pressing play flips topic.playing and the icon, then startAudio hands
 * the clip to the shared AudioPlayer with a PlayStateListener. That listener writes the player's
 * later states back into this holder's topic and binding. The playing flag lives on the Topic
 * rather than the holder, so bind can restore the right icon and wave when a recycled row shows
 * the topic again. Like, share and comment clicks act on the topic last passed to bind.
 */
package com.dorralor.kittygirl.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.AnonymousItemBinding;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.AudioPlayer;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.helper.ShareUtils;
import com.dorralor.kittygirl.view.TopicDetailActivity;
import com.dorralor.kittygirl.view.widget.WaveView;
import com.umeng.analytics.MobclickAgent;

import fast.library.analytics.AnalyticsUtil;
import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;

import java.util.List;
import java.util.Random;

public class AnonymousTopicHolder extends BaseViewHolder<Topic> implements View.OnClickListener {
    /**
     * Set by bind; every click handler and PlayStateListener act on it, so bind must run before
     * any click.
     */
    Topic topic;

    AnonymousItemBinding binding;
    BaseFragment fragment;
    private AudioPlayer player;
    /**
     * Fallback pictures; bind picks one at random when the publisher has no portrait, so the same
     * row may show a different one each time it is bound.
     */
    String[] defaultPhotos = {
            com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + "photo/12000000000%2F20160201094308612.jpg",
            com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + "photo%2F12000000000%2F20160201101728513.jpg",
            com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + "photo%2F12000000000%2F20160201101728603.jpg",
            com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + "photo%2F12000000000%2F20160201101728638.jpg",
            com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + "photo%2F12000000000%2F20160201101728631.jpg"
    };
    /**
     * One generator per holder, created in the constructor and reused by every bind.
     */
    private final Random random;

    protected AnonymousTopicHolder(View itemView, AudioPlayer player, BaseFragment fragment) {
        super(itemView);
        binding = android.databinding.DataBindingUtil.bind(itemView);
        this.player = player;
        this.fragment = fragment;
        binding.wave.setBorder(0, 0);
        binding.wave.setShapeType(WaveView.ShapeType.SQUARE);
        random = new Random();
        binding.play.setOnClickListener(this);
        binding.likePanel.setOnClickListener(this);
        binding.sharePanel.setOnClickListener(this);
        binding.commentPanel.setOnClickListener(this);
    }

    public static AnonymousTopicHolder create(ViewGroup parent, AudioPlayer player, BaseFragment fragment) {
        return new AnonymousTopicHolder(AppUtil.inflateView(R.layout.item_anonymous, parent), player, fragment);
    }

    @Override
    public void bind(Topic data, int position) {
        this.topic = data;
        binding.commentNum.setText(data.getCommentNum() + "");
        binding.likeNum.setText(AppUtil.getFormattedString(R.string.like_count, data.getLikeNum()));

        //显示是否已赞
        List<MyUser> likers = data.getLiker();
        // Selection mirrors whether the current user is in the likers list; the like click later
        // reads this selection to decide between adding and removing.
        if (likers != null && likers.contains(UserApi.getCurrentUser())) {
            binding.like.setSelected(true);
        } else {
            binding.like.setSelected(false);
        }

        // The requested size is half the screen width less 30dp, by half of 130dp; on a
        // 1080px-wide screen at 3px per dp that is 540 - 90 = 450 by 390 / 2 = 195 pixels.
        if (data.getPubUser() != null && data.getPubUser().getPortrait() != null) {
            ImageLoader.loadImageWithRadiusAndPlaceholder(binding.bg, ImageUrlBuilder.buildUrl(data.getPubUser().getPortrait(),
                    AppUtil.getScreenWidth() / 2 - AppUtil.dpToPx(30), AppUtil.dpToPx(130) / 2, true, 1), 0, 0);
        } else {
            ImageLoader.loadImageWithRadiusAndPlaceholder(binding.bg, ImageUrlBuilder.buildUrl(defaultPhotos[random.nextInt(defaultPhotos.length)],
                    AppUtil.getScreenWidth() / 2 - AppUtil.dpToPx(30), AppUtil.dpToPx(130) / 2, true, 1), 0, 0);
        }

        binding.time.setText(DateUtil.formatClock(data.getAudioTime()));

        // The wave's visibility is only changed when it differs from the topic's flag, so
        // rebinding a row whose state already matches leaves the wave alone.
        if (data.playing) {
            if (!binding.wave.isShowWave()) {
                binding.wave.setShowWave(true);
            }
            binding.play.setImageResource(R.drawable.a_pause);
        } else {
            if (binding.wave.isShowWave()) {
                binding.wave.setShowWave(false);
            }
            binding.play.setImageResource(R.drawable.a_play);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                // The icon and topic.playing change at once. PlayStateListener sets them again when
                // the player reports its state (at once when stopping or playing a cached clip).
                if (topic.playing) {
                    topic.playing = false;
                    player.stop();
                    binding.play.setImageResource(R.drawable.a_play);
                } else {
                    topic.playing = true;
                    binding.play.setImageResource(R.drawable.a_pause);
                    startAudio();
                }

                // Both analytics services record each press, whether it starts or stops playback.
                MobclickAgent.onEvent(AppUtil.getContext(), "anony_play");
                AnalyticsUtil.trackEvent("匿名说-播放");

                break;
            case R.id.like_panel:
                // The selection is flipped locally right after the background call, and the count
                // is read from the topic again rather than computed here.
                if (binding.like.isSelected()) {
                    topic.delLikeInbackground(UserApi.getCurrentUser());
                } else {
                    topic.addLikeInbackground(UserApi.getCurrentUser());
                }
                binding.like.setSelected(!binding.like.isSelected());
                binding.likeNum.setText(AppUtil.getFormattedString(R.string.like_count, topic.getLikeNum()));

                MobclickAgent.onEvent(AppUtil.getContext(), "anony_like");
                AnalyticsUtil.trackEvent("匿名说-点赞");
                break;
            case R.id.share_panel:
                ShareUtils.shareTopic(topic, fragment.getActivity());

                MobclickAgent.onEvent(AppUtil.getContext(), "anony_share");
                AnalyticsUtil.trackEvent("匿名说-分享");
                break;
            case R.id.comment_panel:
                // Opens the topic's detail screen from the fragment with flag 10; the photo rows
                // pass 20.
                TopicDetailActivity.startWithFlag(fragment, topic, 10);
                break;
        }
    }

    /**
     * The two wave colours (#AARRGGBB) differ only in alpha. The play count is bumped after play()
     * returns, so if play() throws, the count stays unchanged and the row shows play again.
     */
    void startAudio() {
        try {
            binding.wave.setWaveColor(Color.parseColor("#289d55b8"), Color.parseColor("#3c9d55b8"));
            player.play(topic.getAudioUrl(), new PlayStateListener(this));

            topic.increment("play_num");
            topic.saveInBackground();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the flag and icon go back to the idle look that the click had just
            // replaced.
            topic.playing = false;
            binding.play.setImageResource(R.drawable.a_play);
        }
    }
}
