package com.dorralor.kittygirl.view.fragment;

import static com.dorralor.kittygirl.view.DiaryJobsTest.find;
import static com.dorralor.kittygirl.view.DiaryJobsTest.layout;
import static com.dorralor.kittygirl.view.DiaryJobsTest.signUp;
import static com.dorralor.kittygirl.view.DiaryJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.view.AddTodoActivity;
import com.dorralor.kittygirl.view.MyLevel2Activity;
import com.dorralor.kittygirl.view.TodoTopicActivity;
import com.dorralor.kittygirl.view.TodoTopicDetailActivity;
import com.dorralor.kittygirl.view.TodoUpdateActivity;
import com.dorralor.kittygirl.view.widget.PickerView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoalJobsTest {

    static TodoList saveGoal(String target, int open) {
        final TodoList[] goal = new TodoList[1];
        CloudApi.saveTodoList(new ResultCallback<TodoList>() {
            @Override public void onSuccess(TodoList result, int code) { goal[0] = result; }
            @Override public void onFailure(Exception e, int code) { }
        }, target, "plan for " + target, 500, 2000000000000L, 1000000000000L, 30L, Arrays.asList(2, 4), 7, 0, open, "", true);
        waitFor(() -> goal[0] != null && CloudApi.getTodoProgresses(goal[0], 0, 10).size() == 1);
        return goal[0];
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addedGoalIsInMyGoalsWithItsFirstProgress() {
        signUp("aim@example.cn");
        AddTodoActivity add = Robolectric.buildActivity(AddTodoActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.todo_title)).setText("Swim");
        ((EditText) add.findViewById(R.id.todo_content)).setText("a length a day");
        add.clickStartTime(add.findViewById(R.id.todo_start));
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick(); // today
        add.clickEndTime(add.findViewById(R.id.todo_end));
        ((PickerView) popup().findViewById(R.id.user_picker_year)).setValue(1); // next year
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
        add.clickIntervalTime(add.findViewById(R.id.todo_interval));
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
        add.clickDone(null);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        TodoList saved = shadowOf(add).getResultIntent().getParcelableExtra("KEY_PARCERBLE_TODOLIST");
        assertEquals(60, saved.getNotifyElapsedMinutes());

        Activity mine = Robolectric.buildActivity(MyLevel2Activity.class, new Intent().putExtra("KEY_FLAG", 137)).setup().get();
        waitFor(() -> find(mine.findViewById(R.id.content), RecyclerView.class) != null);
        layout(mine);
        RecyclerView goals = find(mine.findViewById(R.id.content), RecyclerView.class);
        assertEquals("a length a day", ((TextView) goals.getChildAt(0).findViewById(R.id.item_mydiary_content)).getText().toString());
        TodoList listed = CloudApi.getAllTodoLists(UserApi.getCurrentUser(), 0, 10).get(0);
        waitFor(() -> CloudApi.getTodoProgresses(listed, 0, 10).size() == 1);
    }

    @Test
    public void updatedProgressShowsOnTheGoalCard() {
        signUp("card@example.cn");
        TodoFragment card = new TodoFragment();
        card.todo = saveGoal("Read", 0);
        FragmentActivity host = host(card);
        waitFor(() -> host.findViewById(R.id.update_progress) != null);
        host.findViewById(R.id.update_progress).performClick();

        TodoUpdateActivity update = Robolectric.buildActivity(TodoUpdateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) update.findViewById(R.id.update_content_et)).setText("ten pages");
        ((SeekBar) update.findViewById(R.id.update_progress_seekbar)).setProgress(40);
        assertEquals("40%", text(update, R.id.progress_text));
        update.findViewById(R.id.navi_right_btn).performClick();
        waitFor(update::isFinishing);

        TodoFragment again = new TodoFragment();
        again.todo = CloudApi.getAllTodoLists(UserApi.getCurrentUser(), 0, 10).get(0);
        FragmentActivity shown = host(again);
        waitFor(() -> shown.findViewById(R.id.todo_progress) != null);
        assertEquals("8", text(shown, R.id.todo_progress)); // 40 of 500
        assertEquals("ten pages", CloudApi.getTodoProgresses(again.todo, 0, 10).get(0).getContent());
    }

    @Test
    public void goalsPagerShowsNewGoals() {
        signUp("pager@example.cn");
        saveGoal("Walk", 0);
        saveGoal("Sing", 0);
        FragmentActivity host = host(new FightFragment());
        RecyclerView pager = (RecyclerView) host.findViewById(R.id.f_fight_viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        layout(host);
        assertEquals("Sing", ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void goalTopicOpensWithItsComments() {
        signUp("share@example.cn");
        saveGoal("Paint", 1); // a public goal is also a goal topic
        Activity topics = Robolectric.buildActivity(TodoTopicActivity.class).setup().get();
        waitFor(() -> find(topics.findViewById(R.id.content), RecyclerView.class) != null);
        RecyclerView list = find(topics.findViewById(R.id.content), RecyclerView.class);
        final boolean[] sent = new boolean[1];
        CloudApi.publishComment(CloudApi.getTodoTopics(0, 10).get(0), "lovely colours", false, null, null,
                new ResultCallback<TopicComment>() {
                    @Override public void onSuccess(TopicComment result, int code) { sent[0] = true; }
                    @Override public void onFailure(Exception e, int code) { }
                });
        waitFor(() -> sent[0]);
        layout(topics);
        list.getChildAt(0).performClick();

        TodoTopicDetailActivity detail = Robolectric.buildActivity(TodoTopicDetailActivity.class,
                shadowOf(topics).getNextStartedActivity()).setup().get();
        ListView comments = find(detail.getWindow().getDecorView(), ListView.class);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 1);
        layout(detail);
        assertEquals("lovely colours", ((TopicComment) comments.getAdapter().getItem(comments.getHeaderViewsCount())).getContent());
    }

    @Test
    public void pickersKeepTheirRules() {
        AddTodoActivity add = Robolectric.buildActivity(AddTodoActivity.class).setup().get();
        add.clickStartTime(add.findViewById(R.id.todo_start));
        popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
        assertEquals(String.format("%tF", Calendar.getInstance()), text(add, R.id.todo_start));

        add.clickNotifyCycle(add.findViewById(R.id.todo_notify_cycle)); // Monday to Friday checked
        ListView week = (ListView) popup().findViewById(R.id.listView);
        for (int row : new int[]{5, 6, 0}) { // check Saturday and Sunday, uncheck Monday
            week.performItemClick(null, row, row);
        }
        popup().findViewById(R.id.ok).performClick();
        assertEquals("二/三/四/五/六/日", text(add, R.id.todo_notify_cycle));

        for (String minutes : new String[]{"10分钟", "3小时"}) {
            add.clickIntervalTime(add.findViewById(R.id.todo_interval));
            PickerView picker = (PickerView) popup().findViewById(R.id.user_picker_province);
            picker.setValueInternal(minutes.equals("10分钟") ? picker.getMinValue() : picker.getMaxValue(), true);
            popup().findViewById(R.id.user_info_dialog_title_tv).performClick();
            assertEquals(minutes, text(add, R.id.todo_interval));
        }
    }
}
