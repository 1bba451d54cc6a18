package com.dorralor.kittygirl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.data.TopicGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** What the job tests share: waiting for the cloud's threads, signing up, posting, uploading, finding views. */
public final class JobTestSupport {
    private JobTestSupport() {
    }

    /** Records one answer of a cloud call or an upload. */
    public static class Answer<T> implements ResultCallback<T>, UploadCallback<T> {
        public T result;
        public Exception error;
        public int code = -1;
        volatile boolean done;
        boolean failed;

        @Override public void onSuccess(T result, int code) { this.result = result; this.code = code; done = true; }
        @Override public void onFailure(Exception e, int code) { error = e; this.code = code; failed = true; done = true; }
        @Override public void onSuccess(T result) { this.result = result; done = true; }
        @Override public void onFailure(Exception e) { error = e; failed = true; done = true; }
        @Override public void onProgress(String key, double percent) { }

        /** Waits for the answer, which must be a success, and returns its result. */
        public T await() {
            waitFor(() -> done);
            assertFalse("failed with code " + code + ": " + error, failed);
            return result;
        }

        /** Waits for the answer and returns its code. */
        public int code() {
            waitFor(() -> done);
            return code;
        }
    }

    /** Idles the main looper (moving its clock on) until the condition holds, while pool threads work (5 s at most). */
    public static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 500 && !done.call(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            assertTrue(done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static MyUser signUp(String email, String password, String nickName) {
        Answer<MyUser> answer = new Answer<>();
        UserApi.register(email, password, nickName, answer);
        return answer.await();
    }

    /** Signs up (and so logs in) a user whose nickname is the part of the address before the @. */
    public static MyUser signUp(String email) {
        return signUp(email, "secret", email.substring(0, email.indexOf('@')));
    }

    public static Topic publish(TopicGroup group, String title) {
        Answer<Topic> answer = new Answer<>();
        CloudApi.publishTopic(group, title, "about " + title, null, Topic.TopicClass.NORMAL.getValue(), null, null, null, answer);
        return answer.await();
    }

    public static TopicComment comment(Topic topic, String text) {
        Answer<TopicComment> answer = new Answer<>();
        CloudApi.publishComment(topic, text, false, null, null, answer);
        return answer.await();
    }

    /** Saves a goal of the current user (open: 1 makes it a goal topic too) and waits for its first progress entry. */
    public static TodoList saveGoal(String title, int open) {
        Answer<TodoList> answer = new Answer<>();
        CloudApi.saveTodoList(answer, title, "plan for " + title, 500, 2000000000000L, 1000000000000L, 30L,
                Arrays.asList(2, 4), 7, 0, open, "", true);
        TodoList goal = answer.await();
        waitFor(() -> CloudApi.getTodoProgresses(goal, 0, 10).size() == 1);
        return goal;
    }

    /** The user's follower and followee counts. */
    public static int[] friendship(String userId) {
        final int[] counts = {-1, -1};
        UserApi.fetchFriendship(userId, (followers, followees) -> { counts[0] = followers; counts[1] = followees; });
        waitFor(() -> counts[0] != -1);
        return counts;
    }

    /** A small PNG picture of one colour in a temporary file. */
    public static File png(int colour) {
        try {
            File file = File.createTempFile("pic", ".png");
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colour);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Uploads a picture of one colour to the CDN and returns its address. */
    public static String upload(int colour) {
        Answer<ImageBean> answer = new Answer<>();
        QiniuUploader.getInstance().uploadPhotoPath(png(colour).getPath(), "42", answer);
        return answer.await().url;
    }

    /** A plain host activity with the fragment added to its content. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** How many emoticons the text view of the row draws as pictures. */
    public static int emoticons(View row, int id) {
        CharSequence text = ((TextView) row.findViewById(id)).getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }

    /** Whether a shown text view under view contains the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of the given type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the screen out, so lists bind their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits for the screen's list (under R.id.content), lays the screen out and returns the list. */
    public static RecyclerView loadedList(Activity activity) {
        waitFor(() -> find(activity.findViewById(R.id.content), RecyclerView.class) != null);
        RecyclerView list = find(activity.findViewById(R.id.content), RecyclerView.class);
        layout(activity);
        return list;
    }
}
