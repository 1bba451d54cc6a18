/*
 * Profile editor for the logged-in user's portrait, nickname and signature. A portrait change
 * passes through three screens. onClickPortrait clears the shared Constants.mSelectedImage list
 * and opens the picker; the picker result sends the first selected image to ImageCropActivity. The
 * crop result's path is then uploaded with an AvatarUploadListener built with this activity, and
 * onSuccess and onFailure update the screen. Nickname and signature edits go through
 * EditeTextActivity, with the edit flags as request codes. Each successful change sets RESULT_OK
 * for the fragment that opened this screen through startFromFragment.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

import io.togoto.imagezoomcrop.ImageCropActivity;

public class MyResumeActivity extends BaseActivity implements ResultCallback<Object> {
    public static void startFromFragment(BaseFragment fragment) {
        Intent i = new Intent(fragment.getActivity(), MyResumeActivity.class);
        fragment.startActivityForResult(i, Constants.REQUESTCODE_EDIT_USER);
    }

    private TextView signText;
    private TextView nicknameText;
    private ImageView portraitView;
    /**
     * Fetched once in onCreate. Edit results are read back from this object, not from the returned
     * intent.
     */
    private MyUser currentUser;

    /**
     * Local file path of the cropped portrait, taken from the crop result just before the upload.
     */
    private String croppedPath;

    private void uploadPortrait() {
        DialogUtils.showProgressDialog("正在上传头像...", getSupportFragmentManager());
        // Uploads the cropped file named by the username. The progress dialog stays up until
        // onSuccess or onFailure dismisses it.
        QiniuUploader.getInstance().uploadPhotoPath(croppedPath, "" + UserApi.getUsername(), new AvatarUploadListener(this));
    }

    @Override
    public void onFailure(Exception e, int errorNo) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("上传失败,请重新选择图片");
    }

    @Override
    public void onSuccess(Object object, int statusCode) {
        // Reloads the portrait at 100dp width, the same size onCreate uses.
        ImageLoader.loadImage(portraitView, ImageUrlBuilder.buildUrl(currentUser.getPortrait(), AppUtil.dpToPx(100)));
        DialogUtils.dismissProgressDialog();
        AppUtil.showMessage("上传成功");
        // Tells the opening fragment that the profile changed. It stays set even if the user then
        // leaves without further edits.
        setResult(RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case Constants.REQUESTCODE_OPEN_SELECTPIC:

                // Only the first picked image is cropped, and nothing happens when none was
                // picked. Selections come back through the static list rather than through the
                // intent.
                if (Constants.mSelectedImage.size() > 0) {
                    ImageCropActivity.start(this, Constants.mSelectedImage.get(0));
                }
                break;
            case Constants.REQUESTCODE_OPEN_CROPIMAGE:
                // The crop path is read only on RESULT_OK, so a cancelled crop skips the upload.
                if(resultCode == RESULT_OK) {
                    croppedPath = data.getStringExtra("KEY_CROP_IMAGE");
                    Log.i(tag, "裁剪图片  >>>>>" + croppedPath);
                    uploadPortrait();
                }
                break;
            // The edit flags work as request codes because EditeTextActivity.start passes the flag
            // as both extra and request code.
            case Constants.FLAG_EDIT_NICKNAME:
                if(resultCode == RESULT_OK) {
                    nicknameText.setText(currentUser.getNickName());
                    setResult(RESULT_OK);
                }
                break;

            case Constants.FLAG_EDIT_SIGN:
                if(resultCode == RESULT_OK) {
                    signText.setText(currentUser.getSign());
                    setResult(RESULT_OK);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume);
        NavigationBar nav = (NavigationBar) findViewById(R.id.navigation);
        nav.setDefaultBackListener(this);
        signText = (TextView)findViewById(R.id.sign);
        nicknameText = (TextView) findViewById(R.id.nickname);
        portraitView = (ImageView) findViewById(R.id.portrait);

        // A missing session closes the screen before any field is filled, so the click handlers
        // below only run with currentUser set.
        currentUser = UserApi.getCurrentUser();
        if (currentUser == null) {
            AppUtil.showToast("登录已失效");
            finish();
            return;
        }

        signText.setText(currentUser.getSign());
        nicknameText.setText(currentUser.getNickName());

        ImageLoader.loadImage(portraitView, ImageUrlBuilder.buildUrl(currentUser.getPortrait(), AppUtil.dpToPx(100)));
    }

    public void onClickNickname(View view) {
        EditeTextActivity.start(this, currentUser.getNickName(), Constants.FLAG_EDIT_NICKNAME);
    }

    public void onClickPortrait(View view) {
        // Cleared first so the picker result check sees only the new selection.
        Constants.mSelectedImage.clear();
        SelectPictureActivity.startFromActivity(this, 1);
    }

    public void onClickSign(View view) {
        EditeTextActivity.start(this, currentUser.getSign(), Constants.FLAG_EDIT_SIGN);
    }

}
