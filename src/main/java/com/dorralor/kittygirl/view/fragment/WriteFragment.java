/*
 * Lets the user write and publish either a diary entry or a note from one screen. Two editors take
 * turns at index 1 of rootLayout, and diaryMode records which one is showing. Each mode keeps its
 * own image list, filled from the shared Constants.mSelectedImage when SelectPictureActivity
 * returns. The done button calls save, which checks the user and the text, opens a progress
 * dialog, and then either saves plain text through CloudApi or first uploads the images through
 * QiniuUploader. Results come back through onSuccess and onFailure, and updateHint counts the two
 * option flags kept in preferences into the hint badge.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapters.TrendPhotoAdapter;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.PopupWindows;
import com.dorralor.kittygirl.view.SelectPictureActivity;
import com.dorralor.kittygirl.view.topicdetail.DiaryEditAdapter;
import com.dorralor.kittygirl.view.topicdetail.NotesAdapter;

import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;
import fast.library.util.PrefsUtil;
import fast.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表日记
 */
public class WriteFragment extends BaseFragment implements View.OnClickListener, ResultCallback<Diary> {

    private View photoButton;
    private TextView titleView, picCountView;
    TextView moreHintView;

    /**
     * Both editors are built once in onCreateView and reused on every swap, so each keeps its own
     * view.
     */
    private DiaryEditAdapter diaryEditor;
    private NotesAdapter notesEditor;
    /**
     * Created on the first photo tap when images exist and reused after that; picAdapter is the
     * adapter inside it.
     */
    private PopupWindow picPopup;
    private TrendPhotoAdapter picAdapter;
    /**
     * Each mode has its own list. A list is replaced as a whole, not appended to, when pictures
     * are picked.
     */
    private List<String> diaryImages, notesImages;
    LinearLayout rootLayout;

    /**
     * True while the diary editor is showing. It selects the image list, the save type (1 or 0)
     * and the draft key removed on success.
     */
    private volatile boolean diaryMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) AppUtil.inflateView(R.layout.f_write, container);

        photoButton = rootLayout.findViewById(R.id.f_write_photo);
        titleView = (TextView) rootLayout.findViewById(R.id.f_write_title);
        picCountView = (TextView) rootLayout.findViewById(R.id.pic_num);
        moreHintView = (TextView) rootLayout.findViewById(R.id.more_hint);

        photoButton.setOnClickListener(this);
        titleView.setOnClickListener(this);

        rootLayout.findViewById(R.id.f_write_done).setOnClickListener(this);
        rootLayout.findViewById(R.id.f_write_more).setOnClickListener(this);

        diaryEditor = new DiaryEditAdapter();
        notesEditor = new NotesAdapter();

        // The title toggle later removes the view at index 1 and inserts the other editor there.
        // This works only while the inflated layout holds exactly one child ahead of this editor.
        rootLayout.addView(diaryEditor.getRootView());

        // Starts in diary mode with empty lists. The shared selection is cleared so that picks
        // left over from an earlier screen do not show up here.
        diaryMode = true;
        Constants.mSelectedImage.clear();
        diaryImages = new ArrayList<>();
        notesImages = new ArrayList<>();

        updateHint();

        return rootLayout;
    }

    /**
     * Builds a horizontal strip of the candidate images in a focusable popup that is full width
     * and one third of the screen width tall; a 1080 px wide screen gives 360 px. The popup drops
     * under anchor right away and is returned. picAdapter is set here so that later taps and
     * picker results can refill it.
     */
    public PopupWindow showPicPopup(BaseFragment fragment, View anchor, List<String> candidates) {
        RecyclerView recyclerView = new RecyclerView(AppUtil.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        picAdapter = new TrendPhotoAdapter(fragment, recyclerView, candidates);
        recyclerView.setAdapter(picAdapter);
        PopupWindow resultPopup = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getScreenWidth() / 3, true);
        resultPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        resultPopup.showAsDropDown(anchor, 0, 0);
        return resultPopup;
    }

    /**
     * Counts the two option flags stored in preferences: both set shows 2 on the badge, one set
     * shows 1, and none hides the badge.
     */
    void updateHint() {
        boolean sendable = PrefsUtil.getBoolean("KEY_SENDABLE");
        boolean lookable = PrefsUtil.getBoolean("KEY_LOOKABLE");
        int count = 0;
        if (sendable) count++;
        if (lookable) count++;

        if (count > 0) {
            moreHintView.setText("" + count);
            moreHintView.setVisibility(View.VISIBLE);

        } else {
            moreHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUESTCODE_OPEN_SELECTPIC:
                // target is the same list object that is filled below, so its size reflects the
                // fresh copy.
                List<String> target = diaryMode ? diaryImages : notesImages;
                if (diaryMode) {
                    diaryImages.clear();
                    diaryImages.addAll(Constants.mSelectedImage);
                } else {
                    notesImages.clear();
                    notesImages.addAll(Constants.mSelectedImage);
                }
                // For example, three picks show 3. Zero picks set the text to 0 and hide the
                // counter while keeping its space.
                if (target.size() > 0) {
                    picCountView.setVisibility(View.VISIBLE);
                    picCountView.setText("" + target.size());
                } else {
                    picCountView.setText("0");
                    picCountView.setVisibility(View.INVISIBLE);
                }
                // picAdapter stays null until the popup has been opened once, so nothing is
                // refreshed before then.
                if (picAdapter != null) {
                    picAdapter.setDatas(target);
                    picAdapter.notifyDataSetChanged();
                }
                // The selection is emptied after copying, so the mode lists hold the only copy.
                Constants.mSelectedImage.clear();
                break;
        }

        // super runs for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the diary editor can take focus when the screen opens.
        diaryEditor.focusEditText();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the shared selection whenever the screen stops, so it is not carried over to
        // another screen.
        Constants.mSelectedImage.clear();
    }

    /**
     * type 1 sends the diary images and any other value sends the notes images. A missing user or
     * blank content stops with a toast before the progress dialog opens.
     */
    private void save(int type, String content) {

        final MyUser currentUser = UserApi.getCurrentUser();
        if (currentUser == null) {
            AppUtil.showToast("未登录");
            return;
        }

        if (StringUtil.isBlank(content)) {
            AppUtil.showToast("请输入内容");
            return;
        }
        // The dialog opens only after both checks pass. The text-only path passes this fragment as
        // the callback, so onSuccess or onFailure closes the dialog.
        DialogUtils.showProgressDialog(null, getChildFragmentManager());
        // The flags are read at save time, so any changes made through the options popup before
        // this point are included.
        boolean sendable = PrefsUtil.getBoolean("KEY_SENDABLE");
        boolean lookable = PrefsUtil.getBoolean("KEY_LOOKABLE");
        List<String> list = type == 1 ? diaryImages : notesImages;
        // With no images, the entry is saved as ContentType.TEXT with null in the image slot.
        if (list == null || list.size() <= 0) {
            CloudApi.saveDiary(type, sendable, lookable, ContentType.TEXT, content, null, this);
            return;
        }
        // Images are uploaded under the user id as a string. ImageUploadCallback carries the type,
        // flags and content so the save can be finished from there.
        QiniuUploader.getInstance().uploadPhotos(list, "" + currentUser.getUserId(), new ImageUploadCallback(this, type, sendable, lookable, content));

    }

    /**
     * Closes the dialog and removes the draft key of whichever mode is showing when this callback
     * runs. It then posts SetResultRunnable to run after 300 ms and resets both option flags, so
     * the next entry starts without them and the badge is hidden.
     */
    @Override
    public void onSuccess(Diary diary, int type) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showMessage("已保存");
        if (diaryMode) {
            PrefsUtil.remove("diaryTemp");
        } else {
            PrefsUtil.remove("notesTemp");
        }
        AppUtil.postDelayed(new SetResultRunnable(this), 300L);
        PrefsUtil.putBoolean("KEY_SENDABLE", false);
        PrefsUtil.putBoolean("KEY_LOOKABLE", false);
        moreHintView.setVisibility(View.GONE);
    }

    /**
     * Only the dialog is closed and a notice shown; the text, images and flags stay, so the user
     * can press done again.
     */
    @Override
    public void onFailure(Exception ex, int type) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showNotice("发布失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // With no images for the current mode, SelectPictureActivity is started. Otherwise the
            // popup is created on the first tap; on later taps it is refilled with the current
            // mode's list and shown again, but only if it is hidden.
            case R.id.f_write_photo:
                if (diaryMode) {
                    if (diaryImages.isEmpty()) {
                        SelectPictureActivity.startFromFragment(this, 9);
                    } else {
                        if (picPopup == null) {
                            picPopup = showPicPopup(this, v, diaryImages);
                        } else {
                            if (!picPopup.isShowing()) {
                                picAdapter.setDatas(diaryImages);
                                picAdapter.notifyDataSetChanged();
                                picPopup.showAsDropDown(v, 0, 0);
                            }
                        }

                    }
                } else {
                    if (notesImages.isEmpty()) {
                        SelectPictureActivity.startFromFragment(this, 9);
                    } else {
                        if (picPopup == null) {
                            picPopup = showPicPopup(this, v, notesImages);
                        } else {
                            if (!picPopup.isShowing()) {
                                picAdapter.setDatas(notesImages);
                                picAdapter.notifyDataSetChanged();
                                picPopup.showAsDropDown(v, 0, 0);
                            }
                        }
                    }
                }
                break;

            case R.id.f_write_title:
                // The editor in slot 1 is swapped for the other one, and the title and picture
                // counter follow the mode being entered. diaryMode flips last because the branches
                // above read its old value.
                rootLayout.removeViewAt(1);
                if (diaryMode) {
                    titleView.setText("随笔");
                    rootLayout.addView(notesEditor.getRootView(), 1);
                    if (notesImages.isEmpty()) {
                        picCountView.setVisibility(View.INVISIBLE);
                    } else {
                        picCountView.setVisibility(View.VISIBLE);
                        picCountView.setText("" + notesImages.size());
                    }
                } else {
                    titleView.setText("日记");
                    rootLayout.addView(diaryEditor.getRootView(), 1);
                    if (diaryImages.isEmpty()) {
                        picCountView.setVisibility(View.INVISIBLE);
                    } else {
                        picCountView.setVisibility(View.VISIBLE);
                        picCountView.setText("" + diaryImages.size());
                    }
                }
                diaryMode = !diaryMode;
                break;

            // Diary saves as type 1 and notes as type 0, which also picks the image list inside
            // save.
            case R.id.f_write_done: {
                if (diaryMode) {
                    save(1, diaryEditor.getContent());
                } else {
                    save(0, notesEditor.getContent());
                }
                break;
            }

            case R.id.f_write_more: {

                // WriteOptionsListener receives this fragment; moreHintView and updateHint are
                // package-private, so it can reach them.
                PopupWindows.showDiaryMorePopup(v, new WriteOptionsListener(this));

                break;
            }
        }
    }
}
