/*
 * Checks the sign-in and registration screens: platform sign-in through LoginActivity, with the
 * account set beforehand by UMShareAPI.setAccount; phone log-in through Login2Activity; and
 * registration through RegistActivity followed by CompletePortraitActivity. Success is judged by
 * MainActivity being the next activity started and by UserApi's current user, the PrefStore
 * entries and the portrait URL. Failure is judged by a popup, a field error or a toast, with
 * nobody signed in and nothing started. setUp logs out first so that no test inherits a session.
 */
package com.dorralor.kittygirl.view;

import static com.dorralor.kittygirl.JobTestSupport.png;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.upload;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.avos.avoscloud.AVUser;
import com.dorralor.kittygirl.api.PrefStore;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UserApi;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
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
        AVUser.logOut();
    }

    static Intent started() {
        // peek leaves the intent queued, so starts can poll it again and getNextStartedActivity
        // can still take it later.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static Callable<Boolean> starts(final Class<?> screen) {
        // Yields false while nothing has been started, then compares the started class by name.
        return () -> started() != null && started().getComponent().getClassName().equals(screen.getName());
    }

    /** Signs in through the log-in screen's button for the given platform. */
    static void signIn(String uid, String name, boolean male, String avatarUrl, int button) {
        // Sets the uid, name, sex and avatar that the platform sign-in will report.
        UMShareAPI.setAccount(uid, name, male, avatarUrl);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
    }

    @Test
    public void womanSignsUpAndLandsOnMain() throws Exception {
        // upload puts a picture in the app's store and returns its URL, used as the platform
        // avatar.
        final String avatar = upload(Color.MAGENTA);
        // male is false, the only case that signs in.
        signIn("qq-ann", "Ann", false, avatar, R.id.qq);
        waitFor(starts(MainActivity.class));
        assertEquals("qq-ann", UserApi.getUsername());
        assertEquals("Ann", UserApi.getCurrentUser().getNickName());
        // Both the platform uid and a fixed password are stored in PrefStore for later log-ins.
        assertEquals("qq-ann", PrefStore.get("username", null));
        assertEquals("111111", PrefStore.get("psw", null));
        // the platform avatar is copied to the app's own store
        waitFor(() -> !avatar.equals(UserApi.getPortrait()) && UserApi.getPortrait().startsWith(QiniuUploader.cdnUrl()));
    }

    @Test
    public void manIsRefused() throws Exception {
        // A male account must be refused before any account is made.
        signIn("qq-bob", "Bob", true, null, R.id.qq);
        // Idling the main looper lets the posted refusal popup appear.
        shadowOf(Looper.getMainLooper()).idle();
        // The message is the first child of the popup's content view.
        TextView text = (TextView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("抱歉，本应用仅对女生开放", text.getText().toString());
        assertFalse(UserApi.isLoggedIn());
        assertNull(started());
    }

    @Test
    public void existingNameLogsIn() throws Exception {
        // signUp here takes the name, password and nickname; logging out afterwards makes the
        // sign-in look up the existing account.
        String id = signUp("wx-cat", "111111", "Cat").getObjectId();
        AVUser.logOut();
        // The new nickname "Cat again" must not replace the stored one.
        signIn("wx-cat", "Cat again", false, null, R.id.weixin);
        waitFor(starts(MainActivity.class));
        // Logging in with an existing name keeps its object id and nickname instead of creating
        // another user.
        assertEquals(id, UserApi.getObjectId());
        assertEquals("Cat", UserApi.getCurrentUser().getNickName());
    }

    @Test
    public void phoneLogInWithWrongPasswordShowsError() throws Exception {
        signUp("13800138000", "secret1", "Dee");
        AVUser.logOut();
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        EditText username = (EditText) login.findViewById(R.id.username);
        // The username field asks for a phone number.
        assertEquals("手机号", username.getHint().toString());
        username.setText("dee@example.cn"); // only a mobile number is taken
        login.findViewById(R.id.login).performClick();
        // The format check fails on the field itself before any cloud call is made.
        assertEquals("手机号格式不对", username.getError().toString());
        username.setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("wrong12");
        login.findViewById(R.id.login).performClick();
        // The mismatch is shown as a toast after the cloud call answers, hence the wait.
        waitFor(() -> "用户名密码不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserApi.isLoggedIn());
        assertNull(started());
    }

    @Test
    public void registerThenSetAvatar() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        regist.findViewById(R.id.portrait).performClick();
        // getNextStartedActivity takes the picker intent off the queue, so the queue then holds
        // only what registration starts.
        assertEquals(SelectPictureActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
        ((EditText) regist.findViewById(R.id.email)).setText("13900139000");
        ((EditText) regist.findViewById(R.id.nickname)).setText("Eve");
        ((EditText) regist.findViewById(R.id.password)).setText("secret1");
        regist.findViewById(R.id.regist).performClick();
        // A registration that succeeds goes on to CompletePortraitActivity, not MainActivity.
        waitFor(starts(CompletePortraitActivity.class));
        assertEquals("Eve", UserApi.getCurrentUser().getNickName());

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CompletePortraitActivity avatar = Robolectric.buildActivity(CompletePortraitActivity.class, intent).setup().get();
        File cropped = png(Color.YELLOW);
        // the crop screen's answer (MeJobsTest's avatar change goes through the crop screen)
        avatar.onActivityResult(131, Activity.RESULT_OK, new Intent().putExtra("KEY_CROP_IMAGE", cropped.getPath()));
        waitFor(starts(MainActivity.class));
        // The portrait is set to the uploaded picture's CDN URL.
        assertTrue(UserApi.getPortrait().startsWith(QiniuUploader.cdnUrl()));
    }
}
