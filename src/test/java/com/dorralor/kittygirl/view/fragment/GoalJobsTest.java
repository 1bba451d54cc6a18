/*
 * Exercises the goal screens end to end under Robolectric. Most tests sign up a fresh user, create
 * goals through the add screen or saveGoal, and open each following activity from the intent the
 * previous one started. They then check both what the views show and what CloudApi reads back.
 * Picker popups are reached through popup(), so each picker is first opened by its click handler
 * and then read as the latest popup. Work that finishes later is awaited with waitFor rather than
 * read at once.
 */
package com.dorralor.kittygirl.view.fragment;

import static com.dorralor.kittygirl.JobTestSupport.comment;
import static com.dorralor.kittygirl.JobTestSupport.find;
import static com.dorralor.kittygirl.JobTestSupport.host;
import static com.dorralor.kittygirl.JobTestSupport.layout;
import static com.dorralor.kittygirl.JobTestSupport.loadedList;
import static com.dorralor.kittygirl.JobTestSupport.saveGoal;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.text;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.view.AddTodoActivity;
import com.dorralor.kittygirl.view.MyLevel2Activity;
import com.dorralor.kittygirl.view.TodoTopicActivity;
import com.dorralor.kittygirl.view.TodoTopicDetailActivity;
import com.dorralor.kittygirl.view.TodoUpdateActivity;
import com.dorralor.kittygirl.view.widget.PickerView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoalJobsTest {

    /**
     * Each call returns the content of whichever PopupWindow was shown last, so it must follow the
     * click that opens the wanted picker; two calls for one picker, as in the end-date steps, read
     * the same popup both times.
     */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void addedGoalIsInMyGoalsWithItsFirstProgress() {
        signUp("aim@example.cn");
        AddTodoActivity add = Robolectric.buildActivity(AddTodoActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.todo_title)).setText("Swim");
        ((EditText) add.findViewById(R.id.todo_content)).setText("a length a day");
        add.clickStartTime(add.findViewById(R.id.todo_start));
        // The popup's title view serves as its confirm button; clicking it with the wheels
        // untouched keeps their preset value.
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick(); // today
        add.clickEndTime(add.findViewById(R.id.todo_end));
        ((PickerView) popup().findViewById(R.id.user_picker_year)).setValue(1); // next year
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
        // Confirmed without moving the wheel, the interval keeps its preset, which the saved goal
        // reports as 60 minutes.
        add.clickIntervalTime(add.findViewById(R.id.todo_interval));
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
        // clickDone is called directly with a null view, so the test depends on the handler not
        // reading its argument.
        add.clickDone(null);
        // The result code and intent are only complete once the activity has called finish, so
        // they are read after waiting for that.
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        TodoList saved = shadowOf(add).getResultIntent().getParcelableExtra("KEY_PARCERBLE_TODOLIST");
        assertEquals(60, saved.getNotifyElapsedMinutes());

        Activity mine = Robolectric.buildActivity(MyLevel2Activity.class, new Intent().putExtra("KEY_FLAG", 137)).setup().get();
        RecyclerView goals = loadedList(mine);
        // The new goal has to be the first card, and it is matched by its content text.
        assertEquals("a length a day", ((TextView) goals.getChildAt(0).findViewById(R.id.item_mydiary_content)).getText().toString());
        TodoList listed = CloudApi.getAllTodoLists(UserApi.getCurrentUser(), 0, 10).get(0);
        // The first progress entry is written apart from the goal itself, so the test polls until
        // exactly one exists for the stored goal instead of reading at once.
        waitFor(() -> CloudApi.getTodoProgresses(listed, 0, 10).size() == 1);
    }

    @Test
    public void updatedProgressShowsOnTheGoalCard() {
        signUp("card@example.cn");
        TodoFragment card = new TodoFragment();
        // The goal is set before host() attaches the fragment.
        card.setTodo(saveGoal("Read", 0));
        FragmentActivity host = host(card);
        // The button is polled for rather than read at once, since host() may return before the
        // fragment's views exist.
        waitFor(() -> host.findViewById(R.id.update_progress) != null);
        host.findViewById(R.id.update_progress).performClick();

        // The update screen is built from the intent the fragment started, so it receives the goal
        // exactly as the app passes it.
        TodoUpdateActivity update = Robolectric.buildActivity(TodoUpdateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) update.findViewById(R.id.update_content_et)).setText("ten pages");
        update.findViewById(R.id.navi_right_btn).performClick(); // at 0% nothing is saved, and the spinner goes
        // Idling the main looper runs any dismissal the click posted before the fragment manager
        // is asked for the progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(update.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        ((SeekBar) update.findViewById(R.id.update_progress_seekbar)).setProgress(40);
        // Moving the seek bar updates the percentage label at once.
        assertEquals("40%", text(update, R.id.progress_text));
        update.findViewById(R.id.navi_right_btn).performClick();
        // This time the save goes through and the activity finishes, which the test waits for
        // before reading the stored goal.
        waitFor(update::isFinishing);

        TodoFragment again = new TodoFragment();
        // The goal is read again from CloudApi, so the new card shows what was stored rather than
        // the object held by the first fragment.
        again.setTodo(CloudApi.getAllTodoLists(UserApi.getCurrentUser(), 0, 10).get(0));
        FragmentActivity shown = host(again);
        waitFor(() -> shown.findViewById(R.id.todo_progress) != null);
        // The card shows 40 * 100 / 500 = 8, so the 40 from the seek bar is counted against a
        // total of 500 rather than shown as a percentage.
        assertEquals("8", text(shown, R.id.todo_progress)); // 40 of 500
        // The note typed on the update screen comes back as the first progress entry read for the
        // goal.
        assertEquals("ten pages", CloudApi.getTodoProgresses(again.todo, 0, 10).get(0).getContent());
    }

    @Test
    public void goalsPagerShowsNewGoals() {
        signUp("pager@example.cn");
        saveGoal("Walk", 0);
        // Sing is saved after Walk, and it is also the goal handed back as the add screen's
        // result.
        TodoList sing = saveGoal("Sing", 0);
        FragmentActivity host = host(new FightFragment());
        host.findViewById(R.id.f_fight_add).performClick(); // a goal added before the first load is in
        // The add screen's result is delivered straight to the host without running that screen,
        // carrying Sing under the same extra key the add screen fills.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("KEY_PARCERBLE_TODOLIST", sing));
        RecyclerView pager = (RecyclerView) host.findViewById(R.id.f_fight_viewpager);
        // The count must settle at 2, not 3: Sing comes both from the first load and from the
        // result, and the pager lists it once.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        layout(host);
        // The goal returned from the add screen is shown first, ahead of Walk.
        assertEquals("Sing", ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void goalTopicOpensWithItsComments() throws Exception {
        signUp("share@example.cn");
        saveGoal("Paint", 1); // a public goal is also a goal topic
        Activity topics = Robolectric.buildActivity(TodoTopicActivity.class).setup().get();
        RecyclerView list = loadedList(topics);
        // The comment is attached to the first goal topic, which is the public goal saved above.
        TopicComment said = comment(CloudApi.getTodoTopics(0, 10).get(0), "lovely colours");
        // This comment is saved with only a topic, content and feedback flag, so the detail list
        // has to show a reply that has no author.
        TopicComment orphan = new TopicComment(); // its publisher is gone
        orphan.setTopic(CloudApi.getTodoTopics(0, 10).get(0));
        orphan.setContent("who?");
        orphan.setFeedBack(false);
        orphan.save();
        layout(topics);
        list.getChildAt(0).performClick();

        // Only create() runs here, so onSuccess reaches the activity before start, resume and the
        // rest of its lifecycle.
        ActivityController<TodoTopicDetailActivity> shown = Robolectric.buildActivity(TodoTopicDetailActivity.class,
                shadowOf(topics).getNextStartedActivity()).create();
        shown.get().onSuccess(said, 0); // an answer to sending that comes before the list
        shown.start().postCreate(null).resume().visible();
        // On the first pass the running activity is checked; on the second, recreate() builds a
        // new instance that must show the same list.
        for (int i = 0; i < 2; i++) { // and once more when recreated
            TodoTopicDetailActivity detail = i == 0 ? shown.get() : shown.recreate().get();
            ListView comments = find(detail.getWindow().getDecorView(), ListView.class);
            // The count is polled because the comments arrive after the screen is shown;
            // getHeaderViewsCount below offsets past any header rows in it.
            waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 2);
            layout(detail);
            // The item just past the headers is the first comment row, and it must be the comment
            // that was delivered early.
            assertEquals("lovely colours", ((TopicComment) comments.getAdapter().getItem(comments.getHeaderViewsCount())).getContent());
            // The next row is read from the laid-out children, so the reply without an author must
            // still render its content; finding "who?" there also shows the early comment is not
            // listed twice.
            assertEquals("who?", ((TextView) comments.getChildAt(comments.getHeaderViewsCount() + 1).findViewById(R.id.item_topic_reply_content)).getText().toString());
        }
    }

    @Test
    public void pickersKeepTheirRules() {
        AddTodoActivity add = Robolectric.buildActivity(AddTodoActivity.class).setup().get();
        add.clickStartTime(add.findViewById(R.id.todo_start));
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
        // %tF formats the current date as year-month-day joined by dashes, so confirming the
        // untouched start picker must give today in that form.
        assertEquals(String.format("%tF", Calendar.getInstance()), text(add, R.id.todo_start));

        add.clickNotifyCycle(add.findViewById(R.id.todo_notify_cycle)); // Monday to Friday checked
        ListView week = (ListView) popup().findViewById(R.id.listView);
        // Rows run from Monday at 0 to Sunday at 6 and each click toggles one row, so Monday to
        // Friday becomes Tuesday to Sunday.
        for (int row : new int[]{5, 6, 0}) { // check Saturday and Sunday, uncheck Monday
            week.performItemClick(null, row, row);
        }
        popup().findViewById(R.id.ok).performClick();
        // Checked days are listed in row order and joined by "/", from 二 for Tuesday through 日 for
        // Sunday.
        assertEquals("二/三/四/五/六/日", text(add, R.id.todo_notify_cycle));

        for (String minutes : new String[]{"10分钟", "3小时"}) {
            add.clickIntervalTime(add.findViewById(R.id.todo_interval));
            PickerView picker = (PickerView) popup().findViewById(R.id.user_picker_province);
            // Each pass reopens the interval popup, sets the wheel to its lowest or highest value
            // and confirms; the lowest must read as 10 minutes and the highest as 3 hours.
            picker.setValueInternal(minutes.equals("10分钟") ? picker.getMinValue() : picker.getMaxValue(), true);
            popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
            assertEquals(minutes, text(add, R.id.todo_interval));
        }
    }
}
