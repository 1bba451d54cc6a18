/*
 * Seeds the cloud through the app's own API, then starts the manifest's launcher activity, waits
 * for it to start the next one, and selects every tab of that screen, drawing each screen into a
 * numbered PNG. Waits go through settle, which lets background threads run in real time while
 * advancing the paused main looper. Each activity class is looked up by the name in its intent.
 * Every opened activity gets a pause and a screenshot through open.
 */
package cn.brarelix.mmbeauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app from its manifest (README "Start the app") with a demo account and one recommended
 * topic in the cloud: MyApp, WelcomeActivity (auto-login) through the
 * splash to MainActivity, then each tab in turn. Each screen goes to target/start/<n>-<name>.png.
 * Not a test (Surefire's default includes skip it): mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Counts screenshots so that file names sort in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // A demo account (kept for the start's auto-login) with one recommended topic.
        UserApi.register("demo@example.cn", "secret", "Demo", new Done<MyUser>());
        // Cloud callbacks come back through pool threads and the main looper, so each call is
        // given a second to finish.
        settle(1000);
        CloudApi.publishTopic(null, "Hello", "A first topic", null, Topic.TopicClass.NORMAL.getValue(), null, null, null, new Done<Topic>());
        settle(1000);
        // Fetches the first page, of size one, of the current user's topics, which holds the topic
        // just published.
        Topic topic = CloudApi.getUserTopics(UserApi.getCurrentUser(), 0, 1).get(0);
        topic.put("recom", 1);
        topic.save();
        AVUser.logOut();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = open(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get());
        Intent next = null;
        // Polls for up to 50 rounds of about 100 ms for the splash to start its successor; if none
        // is seen, next stays null and the build below fails.
        for (int i = 0; i < 50 && next == null; i++) {
            settle(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("splash finished: " + welcome.isFinishing());
        Activity main = open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle(1000);
            // Reading the started intent also removes it from the queue, so each tab only sees
            // what it started itself.
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null) {
                System.out.println("tab " + i + " asks for " + started.getComponent().getShortClassName());
                Activity other = open(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get());
                other.finish();
            } else {
                shoot(main, "tab" + i);
            }
        }
    }

    /** Logs a cloud answer. */
    static class Done<T> implements ResultCallback<T> {
        @Override public void onSuccess(T result, int code) {
            System.out.println("cloud: " + result);
        }

        @Override public void onFailure(Exception e, int code) {
            System.out.println("cloud failed: " + code);
        }
    }

    /** Lets the pools and the main looper work for the given time. */
    private static void settle(long millis) throws InterruptedException {
        // The real sleep lets pool threads run; idleFor then moves the main looper's clock by the
        // same 20 ms and runs whatever became due.
        for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // A last idle runs anything already due without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity open(Activity activity) throws Exception {
        settle(500);
        shoot(activity, activity.getClass().getSimpleName());
        return activity;
    }

    private void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because its size sets the bitmap's size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pre-increment numbers files from 1, for example target/start/1-WelcomeActivity.png.
        File file = new File("target/start/" + (++shots) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("opened " + activity.getClass().getName() + " (" + name + ") -> " + file);
    }
}
