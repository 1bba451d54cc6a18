/*
 * Image picker. It shows a three-column grid whose first cell is a camera button, and a popup to
 * switch between folders. Folders are loaded on the shared thread pool by LoadImagesTask. The
 * selection lives in the static Constants.mSelectedImage list, and callers read that list after
 * this activity finishes rather than reading result data. The title shows the count against the
 * limit. A camera capture writes to a timestamped file, appends its path to the shared list and
 * finishes the activity. The capture file is kept in the saved instance state so it survives
 * recreation while the camera app is in front.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.FileUtils;
import com.dorralor.kittygirl.helper.MediaFolder;
import com.dorralor.kittygirl.helper.MediaItem;
import com.dorralor.kittygirl.view.widget.ListImageDirPopupWindow;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.fragment.BaseFragment;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.CameraUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPictureActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelectedListener {

    private TextView dirNameView;
    private RecyclerView gridView;

    private LinearLayout chooseDirLayout;
    /**
     * Set in takePhoto and restored in onCreate. It is read when the camera result arrives.
     */
    private File captureFile;
    /**
     * This same list object is handed to ListImageDirPopupWindow in initPopupWindow.
     */
    List<MediaFolder> imageDirs = new ArrayList<MediaFolder>();
    /**
     * Replaced in onCreate by the launch extra, which also defaults to 9.
     */
    int selectLimit = 9;
    ListImageDirPopupWindow dirPopupWindow;
    RelativeLayout bottomLayout;
    private NavigationBar navigationBar;
    private SelectPictureAdapter adapter;

    /**
     * All three launchers use the same extra key and request code. The fragment variants route the
     * result to the fragment instead of the activity.
     */
    public static final void startFromActivity(Activity activity, int selectLimit) {
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra("KEY_SELECTPIC_LIMIT", selectLimit);
        activity.startActivityForResult(intent, Constants.REQUESTCODE_OPEN_SELECTPIC);
    }

    public static final void startFromFragment(BaseFragment fragment, int selectLimit) {
        Intent intent = new Intent(fragment.getActivity(), SelectPictureActivity.class);
        intent.putExtra("KEY_SELECTPIC_LIMIT", selectLimit);
        fragment.startActivityForResult(intent, Constants.REQUESTCODE_OPEN_SELECTPIC);
    }

    /**
     * Clears the shared selection first, so paths from an earlier picker do not carry over. A null
     * or empty list leaves it empty. The other two launchers keep whatever the list already holds.
     */
    public static final void startFromFragmentWithImages(BaseFragment fragment, int selectLimit, List<String> selected) {
        Constants.mSelectedImage.clear();
        if (selected != null && !selected.isEmpty()) {
            Constants.mSelectedImage.addAll(selected);
        }
        Intent intent = new Intent(fragment.getActivity(), SelectPictureActivity.class);
        intent.putExtra("KEY_SELECTPIC_LIMIT", selectLimit);
        fragment.startActivityForResult(intent, Constants.REQUESTCODE_OPEN_SELECTPIC);
    }

    /**
     * Replaces the grid contents wholesale and refreshes every cell.
     */
    void setImages(List<MediaItem> items) {
        adapter.setDatas(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * The popup is 70% of the screen height, truncated: a 1920-pixel screen gives 1344. This must
     * run before selected(), which dismisses dirPopupWindow.
     */
    final void initPopupWindow() {
        int height = (int) (AppUtil.getScreenHeight() * 0.7);
        View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null);
        dirPopupWindow = new ListImageDirPopupWindow(WindowManager.LayoutParams.MATCH_PARENT, height, imageDirs, layout);
        dirPopupWindow.setOnDismissListener(new SelectPictureDismissListener(this));
        dirPopupWindow.setOnImageDirSelectedListener(this);
    }

    private void loadImageDirs() {
        ThreadPoolHolder.getPool().execute(new LoadImagesTask(this));
    }

    /**
     * navigationBar has to be assigned before updateTitle reads it. selectLimit must already hold
     * the launch extra, which onCreate ensures by reading it first.
     */
    private void initViews() {

        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        gridView = (RecyclerView) findViewById(R.id.id_gridView);
        chooseDirLayout = (LinearLayout) findViewById(R.id.id_choose_dir);
        bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        dirNameView = (TextView) findViewById(R.id.a_select_dir);

        updateTitle();

        // Single-image mode hides the right confirm button.
        if (selectLimit == 1) {
            navigationBar.setRightBtnVisiable(View.INVISIBLE);
        }

        GridLayoutManager gridlayout = new GridLayoutManager(getApplicationContext(), 3);
        gridlayout.setOrientation(OrientationHelper.VERTICAL);
        gridView.setLayoutManager(gridlayout);
        // The adapter starts with an empty list. setImages supplies the folder contents later.
        adapter = new SelectPictureAdapter(this, gridView, Collections.<MediaItem>emptyList());
        // The camera cell is installed as the adapter header.
        adapter.setHeaderHolder(createCameraItem());
        gridView.setAdapter(adapter);
    }

    private void bindListeners() {
        chooseDirLayout.setOnClickListener(new FolderPopupClickListener(this));
        navigationBar.setBackListener(new FinishClickListener(this));
        navigationBar.setRightBtnOnClickListener(new ConfirmClickListener(this));
    }

    public CameraItemHolder createCameraItem() {
        ImageView view = new ImageView(getApplicationContext());
        view.setImageResource(R.drawable.camera);
        return new CameraItemHolder(this, view);
    }

    //启动相机拍照
    public void takePhoto() {
        // The file is named after the current time in milliseconds plus ".jpg", inside the
        // directory returned by FileUtils.getDirectory.
        captureFile = new File(FileUtils.getDirectory(getApplicationContext(), null), System.currentTimeMillis() + ".jpg");
        Intent intent = CameraUtil.createCaptureIntent(getApplicationContext(), captureFile);
        startActivityForResult(intent, Constants.REQUESTCODE_OPEN_CAMERA);
    }

    public void updateTitle() {
        // For example, 3 selected with a limit of 9 shows "已选  3/9".
        navigationBar.setLeftText("已选  " + Constants.mSelectedImage.size() + "/" + selectLimit);
    }

    public void finishSelection() {
        finish();
    }

    /**
     * Only the camera request is handled. On RESULT_OK the path is appended only if the camera
     * actually wrote the file, and the count is not checked against selectLimit. The super call
     * runs afterwards for every request code.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(tag, "-result onActivityResult-->");
        switch (requestCode) {
            case Constants.REQUESTCODE_OPEN_CAMERA: {
                if (resultCode == Activity.RESULT_OK) {
                    Log.e(tag, "-result mCaptuePhotoFile.exists()-->" + captureFile.exists());
                    if (captureFile.exists()) {
                        Constants.mSelectedImage.add(captureFile.getAbsolutePath());
                        finishSelection();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.e(tag, "-result cancle-->");
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * finish() is called explicitly before the default back handling runs.
     */
    @Override public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpic);
        // Read before initViews, because both updateTitle and the single-image check use it.
        selectLimit = getIntent().getIntExtra("KEY_SELECTPIC_LIMIT", 9);
        if (savedInstanceState != null) {
            captureFile = (File) savedInstanceState.getSerializable("captureFile");
        }
        initViews();
        bindListeners();
        loadImageDirs();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("captureFile", captureFile);
    }

    @Override protected void onDestroy() {
        // Result 2 is set however the screen closes. RegistActivity's handler ignores resultCode
        // and reads the shared list instead.
        setResult(2);
        super.onDestroy();
    }

    /**
     * Shows the chosen folder's name, swaps the grid to that folder's items and closes the popup.
     */
    @Override public void selected(MediaFolder folder) {
        dirNameView.setText(folder.getName());
        setImages(folder.items);
        dirPopupWindow.dismiss();
    }
}
