package com.dorralor.kittygirl.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.avos.avoscloud.AVUser;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.CloudApiTest;
import com.dorralor.kittygirl.api.PrefStore;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        CloudApi.initCloud(RuntimeEnvironment.getApplication());
        AVUser.logOut();
    }

    /** Runs the main looper (its clock too) until the condition holds, while pool threads work. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static Callable<Boolean> starts(final Class<?> screen) {
        return () -> started() != null && started().getComponent().getClassName().equals(screen.getName());
    }

    /** Signs in through the log-in screen's button for the given platform. */
    static void signIn(String uid, String name, boolean male, String avatarUrl, int button) {
        UMShareAPI.setAccount(uid, name, male, avatarUrl);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
    }

    static String upload(byte[] bytes) {
        final String[] url = new String[1];
        QiniuUploader.getInstance().uploadBytes(bytes, "qq", new UploadCallback<String>() {
            @Override public void onSuccess(String result) { url[0] = result; }
            @Override public void onFailure(Exception e) { }
            @Override public void onProgress(String key, double percent) { }
        });
        return url[0];
    }

    /** Registers an account in the cloud, then logs out again. */
    static String register(String name, String password, String nickName) throws Exception {
        final MyUser[] user = new MyUser[1];
        UserApi.register(name, password, nickName, new ResultCallback<MyUser>() {
            @Override public void onSuccess(MyUser result, int code) { user[0] = result; }
            @Override public void onFailure(Exception e, int code) { }
        });
        waitFor(() -> user[0] != null);
        AVUser.logOut();
        return user[0].getObjectId();
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void womanSignsUpAndLandsOnMain() throws Exception {
        final String avatar = upload(png());
        signIn("qq-ann", "Ann", false, avatar, R.id.qq);
        waitFor(starts(MainActivity.class));
        assertEquals("qq-ann", UserApi.getUsername());
        assertEquals("Ann", UserApi.getCurrentUser().getNickName());
        assertEquals("qq-ann", PrefStore.get("username", null));
        assertEquals("111111", PrefStore.get("psw", null));
        // the platform avatar is copied to the app's own store
        waitFor(() -> !avatar.equals(UserApi.getPortrait()) && UserApi.getPortrait().startsWith(QiniuUploader.cdnUrl()));
    }

    @Test
    public void manIsRefused() throws Exception {
        signIn("qq-bob", "Bob", true, null, R.id.qq);
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("抱歉，本应用仅对女生开放", text.getText().toString());
        assertFalse(UserApi.isLoggedIn());
        assertNull(started());
    }

    @Test
    public void existingNameLogsIn() throws Exception {
        String id = register("wx-cat", "111111", "Cat");
        signIn("wx-cat", "Cat again", false, null, R.id.weixin);
        waitFor(starts(MainActivity.class));
        assertEquals(id, UserApi.getObjectId());
        assertEquals("Cat", UserApi.getCurrentUser().getNickName());
    }

    @Test
    public void phoneLogInWithWrongPasswordShowsError() throws Exception {
        register("13800138000", "secret1", "Dee");
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("wrong12");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "用户名密码不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserApi.isLoggedIn());
        assertNull(started());
    }

    @Test
    public void registerThenSetAvatar() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.email)).setText("13900139000");
        ((EditText) regist.findViewById(R.id.nickname)).setText("Eve");
        ((EditText) regist.findViewById(R.id.password)).setText("secret1");
        regist.findViewById(R.id.regist).performClick();
        waitFor(starts(CompletePortraitActivity.class));
        assertEquals("Eve", UserApi.getCurrentUser().getNickName());

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CompletePortraitActivity avatar = Robolectric.buildActivity(CompletePortraitActivity.class, intent).setup().get();
        File cropped = new File(avatar.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(png());
        }
        // the crop screen's answer (its own test covers it)
        avatar.onActivityResult(131, Activity.RESULT_OK, new Intent().putExtra("KEY_CROP_IMAGE", cropped.getPath()));
        waitFor(starts(MainActivity.class));
        assertTrue(UserApi.getPortrait().startsWith(QiniuUploader.cdnUrl()));
    }
}
