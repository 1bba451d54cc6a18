/*
 * A portrait step after sign-up. Tapping the portrait opens the picture selector, and the first
 * selected image goes to the crop activity. The cropped file path is then uploaded under the
 * current user's id, and success opens MainActivity in a fresh task. Skip goes to MainActivity
 * directly, and the back key is swallowed. The shared static Constants.mSelectedImage list is
 * cleared before picking and on destroy, so the first entry is always this screen's selection.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.SelectPictureLauncher;

import fast.library.util.AppUtil;

import io.togoto.imagezoomcrop.ImageCropActivity;

public class CompletePortraitActivity extends BaseActivity implements ResultCallback<Object>{
    ImageView portraitView;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_portrait);
        flag = getIntent().getIntExtra("KEY_FLAG", 0);
        portraitView = (ImageView) findViewById(R.id.portrait);
    }

    /**
     * Set from the crop result's "KEY_CROP_IMAGE" extra just before uploadPortrait runs.
     */
    String imagePath;
    private void uploadPortrait(){
        DialogUtils.showProgressDialog("正在上传...",getSupportFragmentManager());
        // The progress dialog stays up until onSuccess or onFailure.
        // CompletePortraitUploadListener gets this activity.
        QiniuUploader.getInstance().uploadPhotoPath(imagePath, "" + UserApi.getCurrentUser().getUserId(), new CompletePortraitUploadListener(this));
    }

    /**
     * The screen stays open so the user can choose another picture or skip.
     */
    @Override
    public void onFailure(Exception e, int flag) {
        AppUtil.showToast("上传失败,请重新选择图片");
        DialogUtils.dismissProgressDialog();
    }
    @Override
    public void onSuccess(Object entity, int flag) {
        DialogUtils.dismissProgressDialog();
        gotoMain();

    }

    /**
     * The select-picture result ignores resultCode and relies only on the list being non-empty.
     * The crop result needs RESULT_OK and a data intent with the path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case Constants.REQUESTCODE_OPEN_SELECTPIC:
                if(Constants.mSelectedImage.size() > 0){
                    ImageCropActivity.start(this, Constants.mSelectedImage.get(0));
                }
                break;
            case Constants.REQUESTCODE_OPEN_CROPIMAGE:
                if(resultCode == RESULT_OK){
                    imagePath = data.getStringExtra("KEY_CROP_IMAGE");
                    Log.i(tag,"裁剪图片  >>>>>" + imagePath);

                    uploadPortrait();
                }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used with CLEAR_TASK, NEW_TASK clears the existing task, so back from MainActivity cannot
     * return to this screen.
     */
    public void gotoMain(){
        finish();
        Intent i  = new Intent(getApplicationContext(),MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void onClickPortrait(View view) {
        Constants.mSelectedImage.clear();
        SelectPictureLauncher.startSelectPicture(this,1);
    }
    public void onClickSkip(View view) {
        gotoMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed, so the screen is left only through skip or a finished upload.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clearing the shared list keeps a later selection screen from seeing this screen's picks.
        Constants.mSelectedImage.clear();
    }
}
