/*
 * Builds the header of a topic detail screen. updateView fills in the publisher, date, title,
 * counts, like state and group name, then shows the body either in a WebView or as plain text with
 * full-width photos, and lays out the vote section last. Voting runs in two phases: before the
 * current user has voted, each choice is a clickable row whose VoteClickListener records the vote.
 * After a vote, sortVotesAsync hands the list to a VoteRankTask on the thread pool, which adds to
 * totalVotes and ranks the items, then posts VoteProgressUpdater to draw each percentage through
 * bindVoteItemView. totalVotes and each item's rank, ttimes and view are the state these classes
 * share.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.data.VoteItem;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.TopicDetailActivity;
import com.dorralor.kittygirl.view.TopicGroupDetailActivity;
import com.dorralor.kittygirl.view.widget.IconTextView;

import fast.library.analytics.AnalyticsUtil;
import fast.library.holder.BaseHolder;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;
import fast.library.util.MimeType;
import fast.library.util.StringUtil;
import fast.library.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicDetailHolder extends BaseHolder<Topic> implements View.OnClickListener {
    TopicDetailActivity activity;
    public TopicDetailHolder(TopicDetailActivity context) {
        this.activity = context;
    }
    /**
     * Package-visible so that TopicWebViewClient can read its width.
     */
    WebView contentWebView;
    private View headerView;
    private ImageView picView;
    private TextView nickView;
    private TextView timeView;
    private TextView themeNameView;
    private IconTextView titleView;
    private TextView contentView;
    private TextView likeCountView;
    private TextView replyCountView;
    private LinearLayout picContainer;
    private View likeButton;
    private LinearLayout voteContainer;
    private View voteLineView;
    @Override
    protected View createView() {
        // Views are looked up once here, and updateView and onClick only use these fields, so
        // createView must run before either of them.
        headerView = AppUtil.inflateLayout(R.layout.item_topic_detail_header);
        picView = (ImageView) headerView.findViewById(R.id.item_topic_pic);
        nickView = (TextView) headerView.findViewById(R.id.type_item_common_head_nick);
        timeView = (TextView) headerView.findViewById(R.id.type_item_common_head_time);
        themeNameView = (TextView) headerView.findViewById(R.id.item_topicdetail_themename);
        titleView = (IconTextView) headerView.findViewById(R.id.item_topicdetail_title);
        contentView = (TextView) headerView.findViewById(R.id.item_topicdetail_content);
        contentWebView = (WebView) headerView.findViewById(R.id.item_topicdetail_content_webview);
        likeCountView = (TextView) headerView.findViewById(R.id.item_topic_like_count);
        replyCountView = (TextView) headerView.findViewById(R.id.item_topic_reply_count);
        picContainer = (LinearLayout) headerView.findViewById(R.id.item_topiclist_pic);
        voteContainer = (LinearLayout) headerView.findViewById(R.id.item_topiclist_vote);
        voteLineView = headerView.findViewById(R.id.item_topiclist_vote_line);
        likeButton = headerView.findViewById(R.id.topic_detail_like);
        likeButton.setOnClickListener(this);
        themeNameView.setOnClickListener(this);
        picView.setOnClickListener(this);
        nickView.setOnClickListener(this);
        return headerView;
    }

    /**
     * Sizes the image to the given width with its natural height and a 12dp gap below, then starts
     * loading the url into it.
     */
    public static View createImageView(String url, int width, int placeHolderResId) {
        ImageView imageView = new ImageView(AppUtil.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AppUtil.dpToPx(12));
        imageView.setLayoutParams(layoutParams);
        ImageLoader.loadImage(imageView, url);
        return imageView;
    }

    /**
     * Sum of vote times, added up by VoteRankTask on a pool thread and read by VoteProgressUpdater
     * as the divisor for the percentages.
     */
    int totalVotes = 0;

    /**
     * Builds a clickable row for a vote not yet cast. Storing the row in voteItem.view lets
     * bindVoteItemView later turn this same row into a result bar instead of adding a new one.
     */
    View createVoteItemView(final List<VoteItem> votes, final VoteItem voteItem) {
        View itemView = AppUtil.inflateLayout(R.layout.item_vote_list);
        TextView content = (TextView) itemView.findViewById(R.id.content);
        content.setText(voteItem.getContent());
        itemView.setOnClickListener(new VoteClickListener(this,voteItem,votes));
        voteItem.view = itemView;
        return itemView;
    }

    /**
     * The count is taken at this call, so the task ranks and binds only the items present now,
     * even if the list grows later.
     */
    void sortVotesAsync(List<VoteItem> votes) {
        Logger.info(className, "afterVote " + votes.size());
        final int count = votes.size();
        ThreadPoolHolder.getPool().execute(new VoteRankTask(this,count,votes));
    }

    /**
     * Turns a row into a result. A null itemView means no row exists yet, so one 46dp high is
     * inflated and appended to the container; an existing row is updated in place and the item's
     * view reference is cleared. Either way the row stops taking clicks, so no further vote can be
     * cast from it.
     */
    void bindVoteItemView(View itemView, VoteItem voteItem, int progressValue) {
        Logger.error(className, "setVoteItemView  " + itemView);
        if (itemView == null) {
            itemView = AppUtil.inflateLayout(R.layout.item_vote_list);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(46));
            layoutParams.gravity = Gravity.CENTER;
            voteContainer.addView(itemView, layoutParams);
        } else {
            voteItem.view = null;
        }
        //update item view
        itemView.setClickable(false);
        TextView content = (TextView) itemView.findViewById(R.id.content);
        ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progress);
        TextView progressText = (TextView) itemView.findViewById(R.id.progress_text);
        // Text starts in the muted color and only the top item switches to the darker one. Ranks 0
        // to 3 each pick their own bar drawable, and any lower rank keeps the layout's default.
        content.setTextColor(AppUtil.getColorById(R.color.text3));
        switch (voteItem.rank) {
            case 0:
                progress.setProgressDrawable(AppUtil.getDrawableById(R.drawable.progressbar1));
                content.setTextColor(AppUtil.getColorById(R.color.color_5A5A5A));
                break;
            case 1:
                progress.setProgressDrawable(AppUtil.getDrawableById(R.drawable.progressbar2));
                break;
            case 2:
                progress.setProgressDrawable(AppUtil.getDrawableById(R.drawable.progressbar3));
                break;
            case 3:
                progress.setProgressDrawable(AppUtil.getDrawableById(R.drawable.progressbar4));
                break;
        }
        progress.setProgress(progressValue);
        content.setText(voteItem.getContent());
        // progressValue is a whole percentage, so 33 shows as 33%.
        progressText.setText(progressValue + "%");
    }

    void bindVotes(final Topic topic) {
        List<VoteItem> votes = topic.getVoteList();
        // A vote needs at least two choices; otherwise the section's visibility is left untouched.
        if (topic.isVote() && votes != null && votes.size() > 1) {
            voteContainer.setVisibility(View.VISIBLE);
            voteLineView.setVisibility(View.VISIBLE);
            // A user who has already voted sees the results straight away. Items with no stored
            // row get one inflated by bindVoteItemView once ranking finishes.
            if (topic.isVoted(UserApi.getCurrentUser())) {
                sortVotesAsync(votes);
            } else {
                for (VoteItem voteItem : votes) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(46));
                    layoutParams.gravity = Gravity.CENTER;
                    voteContainer.addView(createVoteItemView(votes, voteItem), layoutParams);
                }
            }
            voteContainer.requestLayout();
        }
    }

    /**
     * Ranks items by vote count, highest first, without reordering the caller's list. It snapshots
     * each count into ttimes so the comparator sees fixed values, sorts a copy, then gives every
     * original item its index in the sorted copy, matched by object id. For times 2, 7 and 4 the
     * ranks become 2, 0 and 1. Collections.sort is stable, so equal counts keep their list order.
     */
    final void rankVoteItems(List<VoteItem> voteItems) {
        final List<VoteItem> temp = new ArrayList<>(voteItems);
        final int count = voteItems.size();
        for (int i = 0; i < count; i++) {
            VoteItem voteItem = temp.get(i);
            voteItem.ttimes = voteItem.getTimes();
        }
        Collections.sort(temp, new VoteComparator(this));
        for (int j = 0; j < count; j++) {
            VoteItem item = temp.get(j);
            for (VoteItem raw : voteItems) {
                if (raw.getObjectId().equals(item.getObjectId())) {
                    raw.rank = j;
                }
            }
        }
    }

    /**
     * Shows the WebView and installs TopicWebViewClient before each load, so every body type that
     * uses the WebView goes through the same client.
     */
    private void initWebView() {
        contentWebView.setVisibility(View.VISIBLE);
        ViewUtil.removeFromParent(contentWebView);
        contentWebView.setWebViewClient(new TopicWebViewClient(this));
    }

    @Override
    public void updateView() {
        Topic topic = getData();
        MyUser pubUser = topic.getPubUser();
        if (pubUser != null) {
            ImageLoader.loadAvatarWithRadius(picView, pubUser.getPortrait(), true, 0);
            nickView.setText(pubUser.getNickName());
        }
        if (topic.getCreatedAt() != null) {
            timeView.setText(DateUtil.formatMonthDay(new java.util.Date(topic.getPubtime())));
        }
        if (StringUtil.isBlank(topic.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(topic.getTitle());
        }
        replyCountView.setText(topic.getCommentNum() + "");
        likeCountView.setText(topic.getLikeNum() + "");
        // The like button starts selected only when the liker list exists and contains the current
        // user.
        likeButton.setSelected(topic.getLiker() != null && topic.getLiker().contains(UserApi.getCurrentUser()));
        TopicGroup topicGroup = topic.getTopicGroup();
        if (topicGroup != null) {
            themeNameView.setText(topicGroup.getName());
        }
        String contentType = topic.getContentType();
        // HTML bodies are rendered from the topic's content string with no base URL, while URL and
        // text-with-image bodies load from the content URL. Any other type falls back to plain
        // text plus photos.
        if (ContentType.HTML.equals(contentType)) {
            initWebView();
            contentWebView.loadDataWithBaseURL(null, topic.getContent(), MimeType.HTML.getValue(), "utf-8", null);
        } else if (ContentType.URL.equals(contentType)) {
            initWebView();
            contentWebView.loadUrl(topic.getContentUrl());
        } else if (ContentType.TEXTIMG.equals(contentType)) {
            initWebView();
            contentWebView.loadUrl(topic.getContentUrl());
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(topic.getContent());
            List<String> photos = topic.getPhotos();
            if (photos != null && photos.size() > 0) {
                picContainer.setVisibility(View.VISIBLE);
                // Photos fill the screen width minus 24dp. At 3 px per dp on a 1080 px screen that
                // is 1080 - 72 = 1008 px, used both to request a sized image URL and as the view
                // width.
                int width = AppUtil.getScreenWidth() - AppUtil.dpToPx(24);
                for (String photo : photos) {
                    picContainer.addView(createImageView(ImageUrlBuilder.buildUrl(photo, width), width,R.drawable.default_pic));
                }
            }
        }
        bindVotes(topic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_topic_pic:
            case R.id.type_item_common_head_nick:
                // Both the avatar and the nickname open the publisher's space; a topic without one
                // opens nothing.
                if (getData().getPubUser() != null) {
                    SpaceActivity.start(activity,getData().getPubUser().getObjectId());
                }
                break;
            case R.id.item_topicdetail_themename:
                // Each entry to the group from here is also reported as an analytics event.
                TopicGroupDetailActivity.start(activity,getData().getTopicGroup());
                AnalyticsUtil.trackEventProperty("进入圈子","来源","话题详情");
                break;
            // The like toggles in the UI at once, while the change is saved in the background. The
            // count is read right after the call is started, so it shows whatever getLikeNum holds
            // at that moment.
            case R.id.topic_detail_like:
                if (likeButton.isSelected()) {
                    getData().delLikeInbackground(UserApi.getCurrentUser());
                } else {
                    getData().addLikeInbackground(UserApi.getCurrentUser());
                }
                likeCountView.setText(getData().getLikeNum() + "");
                likeButton.setSelected(!likeButton.isSelected());
                break;
        }
    }
}
