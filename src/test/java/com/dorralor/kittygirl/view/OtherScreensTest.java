package com.dorralor.kittygirl.view;

import static com.dorralor.kittygirl.JobTestSupport.find;
import static com.dorralor.kittygirl.JobTestSupport.host;
import static com.dorralor.kittygirl.JobTestSupport.layout;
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.avos.avoscloud.AVQuery;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.Image;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.meterial.MaterialRelativeLayout;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.services.RecorderService;
import com.dorralor.kittygirl.view.fragment.DynamicFragment;
import com.dorralor.kittygirl.view.fragment.RecordFragment;
import com.dorralor.kittygirl.view.widget.PickerView;
import com.dorralor.kittygirl.view.widget.UserInfoBirthdayDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The screens that nothing in the app starts, started here by explicit intent or inside a host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherScreensTest {

    @Test
    public void browserShowsTheChosenPictureAndPagesOn() throws Exception {
        ArrayList<Image> images = new ArrayList<>();
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            Image image = new Image();
            image.setUrl(upload(colour));
            images.add(image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowserActivity.class)
                .putParcelableArrayListExtra("images", images).putExtra("position", 1);
        ImageBrowserActivity activity = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        TextView progress = (TextView) activity.findViewById(R.id.progress);

        assertEquals("2/2", progress.getText().toString());
        waitFor(() -> shownColour(pager) == Color.BLUE);
        pager.setCurrentItem(0, false);
        assertEquals("1/2", progress.getText().toString());
        waitFor(() -> shownColour(pager) == Color.RED);
    }

    @Test
    public void materialLayoutRipplesWhereTouchedAndClicksAfterTheFade() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialRelativeLayout ripple = new MaterialRelativeLayout(host, null);
        int[] clicks = {0};
        ripple.setOnClickListener(v -> clicks[0]++);
        host.setContentView(ripple);
        layout(host);
        ripple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 1800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Bitmap drawn = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        ripple.draw(new Canvas(drawn));
        assertTrue(Color.alpha(drawn.getPixel(1000, 1800)) > Color.alpha(drawn.getPixel(5, 5)));

        ripple.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 1000, 1800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, clicks[0]); // held until the fade ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, clicks[0]);
    }

    @Test
    public void dynamicsListLoads() throws Exception {
        final DynamicFragment fragment = new DynamicFragment();
        host(fragment);
        waitFor(() -> find(fragment.getView(), RecyclerView.class) != null);
        RecyclerView list = find(fragment.getView(), RecyclerView.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("DynamicAdapter", list.getAdapter().getClass().getSimpleName());
    }

    @Test
    public void pushToTalkRecordsAndPublishesAVoicePost() throws Exception {
        final MyUser user = signUp("voice@example.cn");
        final RecordFragment fragment = new RecordFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.show(host.getSupportFragmentManager(), "record");
        shadowOf(Looper.getMainLooper()).idle();
        View action = fragment.getView().findViewById(R.id.action);
        action.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runRecorderService(host);
        action.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0)); // a parent took the gesture
        runRecorderService(host);
        AudioRecorder.getInstance().getRecordFile().delete(); // so its upload fails
        fragment.getView().findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.getView().findViewById(R.id.save).isEnabled());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        fragment.getView().findViewById(R.id.re_record).performClick();
        action.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runRecorderService(host);
        assertEquals(1, AudioRecorder.getInstance().getState());
        action.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        runRecorderService(host);
        fragment.getView().findViewById(R.id.save).performClick();

        waitFor(() -> fragment.getDialog() == null);
        AVQuery<Topic> voices = AVQuery.getQuery(Topic.class);
        voices.whereEqualTo("topicClass", Topic.TopicClass.ANONYMOUS.getValue());
        Topic posted = voices.find().get(0);
        assertEquals(user, posted.getPubUser());
        assertTrue(posted.getAudioUrl(), posted.getAudioUrl().startsWith(QiniuUploader.cdnUrl() + "voice@example.cn/"));
    }

    /** Hands the recorder service the request the app sent it. */
    static void runRecorderService(Activity host) {
        Intent request = shadowOf(host.getApplication()).getNextStartedService();
        Robolectric.buildService(RecorderService.class, request).create().startCommand(0, 1);
    }

    @Test
    public void levelTwoSpaceListsDiaries() throws Exception {
        Diary diary = new Diary();
        diary.setPubUser(signUp("diary@example.cn"));
        diary.setContent("rainy day");
        diary.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceLevelTwoActivity.class).putExtra("KEY_FLAG", 127);
        final SpaceLevelTwoActivity activity = Robolectric.buildActivity(SpaceLevelTwoActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.item_mydiary_content) != null);
        assertEquals("rainy day", ((TextView) activity.findViewById(R.id.item_mydiary_content)).getText().toString());
    }

    @Test
    public void birthdayDialogReturnsThePickedDate() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoBirthdayDialog dialog = new UserInfoBirthdayDialog(host);
        final String[] picked = {null};
        dialog.setListener(time -> picked[0] = time);
        dialog.showAtLocation(host.getWindow().getDecorView());
        View popup = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        ((PickerView) popup.findViewById(R.id.user_picker_year)).setValueInternal(0, true);
        ((PickerView) popup.findViewById(R.id.user_picker_month)).setValueInternal(1, true);
        ((PickerView) popup.findViewById(R.id.user_picker_day)).setValueInternal(2, true);
        popup.findViewById(R.id.user_info_dialog_title_tv).performClick();

        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 59) + "-02-03", picked[0]);
        assertFalse(shadowOf(host.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void cameraScreenOpensItsPreview() throws Exception {
        final Login activity = Robolectric.buildActivity(Login.class).setup().get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.camera_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        ShadowCamera camera = shadowOf(activity.camera);
        assertTrue(camera.isPreviewing());
    }

    /** The colour of the picture on the page in view. */
    static int shownColour(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            Drawable shown = page.getDrawable();
            if (shown instanceof TransitionDrawable) {
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
            if (page.getLeft() == pager.getScrollX() && shown instanceof GlideBitmapDrawable) {
                return ((GlideBitmapDrawable) shown).getBitmap().getPixel(1, 1);
            }
        }
        return 0;
    }
}
