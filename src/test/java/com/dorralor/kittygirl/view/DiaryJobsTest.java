/*
 * Drives the diary and goal screens through Robolectric: writing a diary with a photo, keeping
 * drafts across editors, opening diary details by object or id, paging goal progress, and the
 * load-more error footer. Screens are chained by taking the intent each activity started from its
 * shadow and building the next activity from it. Cloud loads finish asynchronously, so results are
 * awaited with waitFor, and layout forces layout passes so RecyclerView rows exist before they are
 * read or clicked. The retry test builds a BaseLoadMoreAdapter directly, with a fetch that always
 * fails.
 */
package com.dorralor.kittygirl.view;

import static com.dorralor.kittygirl.JobTestSupport.layout;
import static com.dorralor.kittygirl.JobTestSupport.loadedList;
import static com.dorralor.kittygirl.JobTestSupport.png;
import static com.dorralor.kittygirl.JobTestSupport.saveGoal;
import static com.dorralor.kittygirl.JobTestSupport.shows;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.JobTestSupport.Answer;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TodoProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

    @Test
    public void writtenDiaryWithPhotoIsListedAndShown() throws Exception {
        signUp("diary@example.cn");
        // With flag 127 this screen lists the user's diaries, and its right navigation button
        // opens the editor for a result.
        Activity mine = Robolectric.buildActivity(MyLevel2Activity.class,
                new Intent().putExtra("KEY_FLAG", 127)).setup().get();
        mine.findViewById(R.id.navi_right_btn).performClick();
        // The intent is kept so the editor can be built from it and later handed back through
        // receiveResult.
        Intent writeIntent = shadowOf(mine).getNextStartedActivityForResult().intent;

        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, writeIntent).setup().get();
        ((EditText) write.findViewById(R.id.item_diary_et)).setText("A day by the sea");
        // Constants.mSelectedImage is a shared static list; the editor reads it when the fragment
        // receives request 126 with RESULT_OK.
        Constants.mSelectedImage.add(png(Color.CYAN).getPath()); // what the picker hands back
        // The editor fragment is found by the content container id it is placed in.
        write.getSupportFragmentManager().findFragmentById(android.R.id.content).onActivityResult(126, Activity.RESULT_OK, null);
        write.findViewById(R.id.f_write_done).performClick();
        // The done click saves asynchronously and finishes the editor when it is done, so the
        // result is checked only after isFinishing turns true.
        waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        // Returning RESULT_OK makes the list screen start a fresh MyLevel2Activity, which is built
        // here to show the new diary.
        shadowOf(mine).receiveResult(writeIntent, Activity.RESULT_OK, null);
        Activity shown = Robolectric.buildActivity(MyLevel2Activity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView list = loadedList(shown);
        // The new diary is the user's only one, so it is the first row.
        View row = list.getChildAt(0);
        assertEquals("A day by the sea", ((TextView) row.findViewById(R.id.item_mydiary_content)).getText().toString());

        row.performClick();
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(shown).getNextStartedActivity()).setup().get();
        assertEquals("A day by the sea", ((TextView) detail.findViewById(R.id.diary_detail__content)).getText().toString());
        // One photo was chosen, so the detail screen holds one picture view.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.diary_detail__pic)).getChildCount());
    }

    @Test
    public void draftsOutliveTheEditor() {
        // The editor is built with no intent, as when it is opened on its own.
        WriteActivity first = Robolectric.buildActivity(WriteActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.item_diary_et)).setText("half a diary");
        // Clicking the title switches the editor from diary to notes.
        first.findViewById(R.id.f_write_title).performClick(); // to notes
        ((EditText) first.findViewById(R.id.item_notes_et)).setText("half a note");
        // Finishing the first editor before building the second shows that the drafts are kept
        // outside the activity instance.
        first.finish();

        WriteActivity again = Robolectric.buildActivity(WriteActivity.class).setup().get();
        assertEquals("half a diary", ((EditText) again.findViewById(R.id.item_diary_et)).getText().toString());
        again.findViewById(R.id.f_write_title).performClick();
        assertEquals("half a note", ((EditText) again.findViewById(R.id.item_notes_et)).getText().toString());
    }

    /**
     * Saves a plain text diary with no pictures and waits, returning the stored diary with its
     * object id.
     */
    static Diary saveDiary(String text) {
        Answer<Diary> saved = new Answer<>();
        CloudApi.saveDiary(1, false, false, ContentType.TEXT, text, null, saved);
        return saved.await();
    }

    @Test
    public void diaryOpenedByIdIsThatDiary() {
        signUp("byid@example.cn");
        Diary seen = saveDiary("seen before");
        Diary other = saveDiary("asked for by id");
        Activity home = Robolectric.buildActivity(MyLevel2Activity.class, new Intent().putExtra("KEY_FLAG", 127)).setup().get();
        DiaryDetailActivity.startWithDiary(home, seen);
        ActivityController<DiaryDetailActivity> first = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();

        // The second detail screen is started by id while the first is still alive, so the two
        // must not share a diary.
        DiaryDetailActivity.startWithObjectId(home, other.getObjectId());
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.diary_detail__content);
        // Opening by id loads the diary from the cloud, so the text appears only after the fetch.
        waitFor(() -> "asked for by id".equals(content.getText().toString()));
        // Recreating the first screen after the second one started checks that it does not pick up
        // the diary opened last.
        TextView again = (TextView) first.recreate().get().findViewById(R.id.diary_detail__content);
        waitFor(() -> "seen before".equals(again.getText().toString())); // a recreated screen keeps its diary
    }

    @Test
    public void textAndPictureDiaryWithNoPictureShowsItsText() {
        signUp("rich@example.cn");
        Answer<Diary> saved = new Answer<>();
        // A text and picture diary with a null picture list must still show its text.
        CloudApi.saveDiary(1, false, false, ContentType.TEXTIMG, "only words", null, saved);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DiaryDetailActivity.startWithDiary(home, saved.await());
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // shows searches the whole view tree for the text, since where it appears can vary by
        // layout.
        assertTrue(shows(detail.getWindow().getDecorView(), "only words"));
    }

    @Test
    public void myGoalOpensWithItsProgressPaged() {
        signUp("goals@example.cn");
        TodoList goal = saveGoal("Run", 0); // with its first entry
        // These PAGE_SIZE entries plus the first one give a full page and one entry left for a
        // second page.
        for (int i = 1; i <= BaseLoadMoreAdapter.PAGE_SIZE; i++) {
            Answer<TodoProgress> done = new Answer<>();
            CloudApi.saveTodoProgress(1, done, "lap " + i, 10L, 1, goal, null);
            done.await();
        }

        // With flag 137 the screen lists the user's goals, each row titled "plan for" plus the
        // goal name.
        Activity mine = Robolectric.buildActivity(MyLevel2Activity.class, new Intent().putExtra("KEY_FLAG", 137)).setup().get();
        RecyclerView goals = loadedList(mine);
        assertEquals("plan for Run", ((TextView) goals.getChildAt(0).findViewById(R.id.item_mydiary_content)).getText().toString());
        goals.getChildAt(0).performClick();
        ActivityController<TodoDetailActivity> shown = Robolectric.buildActivity(TodoDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup();
        TodoDetailActivity detail = shown.get();
        assertEquals("Run", ((TextView) detail.findViewById(R.id.todo_title)).getText().toString());
        RecyclerView history = (RecyclerView) detail.findViewById(R.id.recycleView);
        waitFor(() -> history.getAdapter().getItemCount() == BaseLoadMoreAdapter.PAGE_SIZE + 1); // a page and its footer
        layout(detail);
        // Position PAGE_SIZE is the footer that follows the first page.
        history.scrollToPosition(BaseLoadMoreAdapter.PAGE_SIZE);
        layout(detail); // the footer shows and loads the next page
        // getDataCount leaves out the footer, so PAGE_SIZE + 1 means the second page brought the
        // one remaining entry.
        waitFor(() -> ((BaseLoadMoreAdapter) history.getAdapter()).getDataCount() == BaseLoadMoreAdapter.PAGE_SIZE + 1);

        // Swim is opened by its object id, so its title comes from a cloud fetch.
        TodoDetailActivity.start(mine, saveGoal("Swim", 0).getObjectId()); // while Run is still open
        TodoDetailActivity byId = Robolectric.buildActivity(TodoDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        waitFor(() -> "Swim".equals(((TextView) byId.findViewById(R.id.todo_title)).getText().toString()));
        // Recreating the Run screen after Swim was started must still show Run.
        TodoDetailActivity recreated = shown.recreate().get();
        waitFor(() -> "Run".equals(((TextView) recreated.findViewById(R.id.todo_title)).getText().toString()));
    }

    @Test
    public void failedPageLeavesARetryFooter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // Starting with a full page of PAGE_SIZE rows is what makes the adapter add a footer and
        // ask for more.
        list.setAdapter(new BaseLoadMoreAdapter<String>(list, new ArrayList<>(Collections.nCopies(BaseLoadMoreAdapter.PAGE_SIZE, "row"))) {
            @Override
            protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
                // Rows show nothing, since only the footer is checked.
                return new BaseViewHolder<String>(new View(host)) {
                    @Override
                    public void bind(String data, int position) {
                    }
                };
            }

            @Override
            protected List<String> fetchMoreData() {
                return null; // the next page fails to load
            }
        });
        // Each poll lays the list out again so the footer gets bound and can switch to its error
        // view once the fetch has returned null.
        waitFor(() -> {
            layout(host);
            return host.findViewById(R.id.rl_more_error).isShown();
        });
    }
}
