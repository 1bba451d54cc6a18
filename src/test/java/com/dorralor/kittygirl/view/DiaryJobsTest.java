package com.dorralor.kittygirl.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TodoProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

    /** Runs the main looper (its clock too) until the condition holds, while pool threads do their work. */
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

    public static void signUp(String email) {
        final MyUser[] user = new MyUser[1];
        UserApi.register(email, "secret", "nick", new ResultCallback<MyUser>() {
            @Override public void onSuccess(MyUser result, int code) { user[0] = result; }
            @Override public void onFailure(Exception e, int code) { }
        });
        waitFor(() -> user[0] != null);
    }

    /** Lays the screen out, so lists bind their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static RecyclerView loadedList(Activity activity) {
        waitFor(() -> find(activity.findViewById(R.id.content), RecyclerView.class) != null);
        RecyclerView list = find(activity.findViewById(R.id.content), RecyclerView.class);
        layout(activity);
        return list;
    }

    static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void writtenDiaryWithPhotoIsListedAndShown() throws Exception {
        signUp("diary@example.cn");
        Activity mine = Robolectric.buildActivity(MyLevel2Activity.class,
                new Intent().putExtra("KEY_FLAG", 127)).setup().get();
        mine.findViewById(R.id.navi_right_btn).performClick();
        Intent writeIntent = shadowOf(mine).getNextStartedActivityForResult().intent;

        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, writeIntent).setup().get();
        ((EditText) write.findViewById(R.id.item_diary_et)).setText("A day by the sea");
        Constants.mSelectedImage.add(photo()); // what the picker hands back
        write.getSupportFragmentManager().findFragmentById(android.R.id.content).onActivityResult(126, Activity.RESULT_OK, null);
        write.findViewById(R.id.f_write_done).performClick();
        waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        shadowOf(mine).receiveResult(writeIntent, Activity.RESULT_OK, null);
        Activity shown = Robolectric.buildActivity(MyLevel2Activity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView list = loadedList(shown);
        View row = list.getChildAt(0);
        assertEquals("A day by the sea", ((TextView) row.findViewById(R.id.item_mydiary_content)).getText().toString());

        row.performClick();
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(shown).getNextStartedActivity()).setup().get();
        assertEquals("A day by the sea", ((TextView) detail.findViewById(R.id.diary_detail__content)).getText().toString());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.diary_detail__pic)).getChildCount());
    }

    @Test
    public void draftsOutliveTheEditor() {
        WriteActivity first = Robolectric.buildActivity(WriteActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.item_diary_et)).setText("half a diary");
        first.findViewById(R.id.f_write_title).performClick(); // to notes
        ((EditText) first.findViewById(R.id.item_notes_et)).setText("half a note");
        first.finish();

        WriteActivity again = Robolectric.buildActivity(WriteActivity.class).setup().get();
        assertEquals("half a diary", ((EditText) again.findViewById(R.id.item_diary_et)).getText().toString());
        again.findViewById(R.id.f_write_title).performClick();
        assertEquals("half a note", ((EditText) again.findViewById(R.id.item_notes_et)).getText().toString());
    }

    static Diary saveDiary(String text) {
        final Diary[] saved = new Diary[1];
        CloudApi.saveDiary(1, false, false, ContentType.TEXT, text, null, new ResultCallback<Diary>() {
            @Override public void onSuccess(Diary result, int code) { saved[0] = result; }
            @Override public void onFailure(Exception e, int code) { }
        });
        waitFor(() -> saved[0] != null);
        return saved[0];
    }

    @Test
    public void diaryOpenedByIdIsThatDiary() {
        signUp("byid@example.cn");
        Diary seen = saveDiary("seen before");
        Diary other = saveDiary("asked for by id");
        Activity home = Robolectric.buildActivity(MyLevel2Activity.class, new Intent().putExtra("KEY_FLAG", 127)).setup().get();
        DiaryDetailActivity.startWithDiary(home, seen);
        Robolectric.buildActivity(DiaryDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        DiaryDetailActivity.startWithObjectId(home, other.getObjectId());
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.diary_detail__content);
        waitFor(() -> "asked for by id".equals(content.getText().toString()));
    }

    @Test
    public void myGoalOpensWithItsProgressPaged() {
        signUp("goals@example.cn");
        final TodoList[] goal = new TodoList[1];
        CloudApi.saveTodoList(new ResultCallback<TodoList>() {
            @Override public void onSuccess(TodoList result, int code) { goal[0] = result; }
            @Override public void onFailure(Exception e, int code) { }
        }, "Run", "every morning", 500, 2000000000000L, 1000000000000L, 30L, Arrays.asList(2, 4), 7, 0, 0, "", true);
        waitFor(() -> goal[0] != null && CloudApi.getTodoProgresses(goal[0], 0, 50).size() == 1); // the first entry
        for (int i = 1; i <= BaseLoadMoreAdapter.PAGE_SIZE; i++) {
            final boolean[] done = new boolean[1];
            CloudApi.saveTodoProgress(1, new ResultCallback<TodoProgress>() {
                @Override public void onSuccess(TodoProgress result, int code) { done[0] = true; }
                @Override public void onFailure(Exception e, int code) { }
            }, "lap " + i, 10L, 1, goal[0], null);
            waitFor(() -> done[0]);
        }

        Activity mine = Robolectric.buildActivity(MyLevel2Activity.class, new Intent().putExtra("KEY_FLAG", 137)).setup().get();
        RecyclerView goals = loadedList(mine);
        assertEquals("every morning", ((TextView) goals.getChildAt(0).findViewById(R.id.item_mydiary_content)).getText().toString());
        goals.getChildAt(0).performClick();
        TodoDetailActivity detail = Robolectric.buildActivity(TodoDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("Run", ((TextView) detail.findViewById(R.id.todo_title)).getText().toString());
        RecyclerView history = (RecyclerView) detail.findViewById(R.id.recycleView);
        waitFor(() -> history.getAdapter().getItemCount() == BaseLoadMoreAdapter.PAGE_SIZE + 1); // a page and its footer
        layout(detail);
        history.scrollToPosition(BaseLoadMoreAdapter.PAGE_SIZE);
        layout(detail); // the footer shows and loads the next page
        waitFor(() -> ((BaseLoadMoreAdapter) history.getAdapter()).getDataCount() == BaseLoadMoreAdapter.PAGE_SIZE + 1);
    }
}
