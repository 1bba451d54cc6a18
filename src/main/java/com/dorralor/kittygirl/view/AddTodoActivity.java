package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.KeyboardUtils;
import com.dorralor.kittygirl.helper.PopupWindows;
import com.dorralor.kittygirl.view.widget.NavigationBar;
import com.dorralor.kittygirl.view.widget.PickTimeDialog;
import com.dorralor.kittygirl.view.widget.PickerViewCommonDialog;
import com.dorralor.kittygirl.view.widget.TimeDialog;
import com.kyleduo.switchbutton.SwitchButton;

import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddTodoActivity extends BaseActivity implements ResultCallback<TodoList> {

    /**
     * The views are package-visible, like the picked values, so code in this package holding the
     * activity can update the displayed text.
     */
    TextView startTimeView;

    TextView endTimeView;

    TextView notifyTimeView;

    TextView notifyCycleView;


    TextView intervalView;

    private TextView createGroupView;


    //选择的结束时间
    long endTime;
    //选择的开始时间
    long startTime;
    //选择的提醒小时
    int notifyHour;
    //选择的分钟
    int notifyMinute;
    //专注时长
    long focusDuration;


    private EditText titleEdit;
    private EditText contentEdit;


    //开关
    private SwitchButton notifySwitch;
    private EditText notifyWordsEdit;
    /**
     * Starts as Monday to Friday in onCreate. The same list is handed to the week picker and to
     * the save call.
     */
    List<Integer> notifyCycleDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_todo);
        initViews();

        //默认提醒周期
        notifyCycleDays.add(Calendar.MONDAY);
        notifyCycleDays.add(Calendar.TUESDAY);
        notifyCycleDays.add(Calendar.WEDNESDAY);
        notifyCycleDays.add(Calendar.THURSDAY);
        notifyCycleDays.add(Calendar.FRIDAY);



    }

    private void initViews() {
        NavigationBar navi = (NavigationBar) findViewById(R.id.navigation);
        navi.setDefaultBackListener(this);
        titleEdit = (EditText) findViewById(R.id.todo_title);
        contentEdit = (EditText) findViewById(R.id.todo_content);
        startTimeView = (TextView) findViewById(R.id.todo_start);
        endTimeView = (TextView) findViewById(R.id.todo_end);
        notifyTimeView = (TextView) findViewById(R.id.todo_notify_time);
        notifyCycleView = (TextView) findViewById(R.id.todo_notify_cycle);
        notifySwitch = (SwitchButton) findViewById(R.id.todo_notify_swicher);
        notifyWordsEdit = (EditText) findViewById(R.id.todo_notify_words);
        intervalView = (TextView) findViewById(R.id.todo_interval);
        // The field is declared at the bottom of the class, but it is assigned here like the
        // others.
        openCheckBox = (CheckBox) findViewById(R.id.todo_open_checkbox);
        createGroupView = (TextView) findViewById(R.id.create_group);
    }

    /**
     * Because start > end is checked before the zero checks, an unset end (0) with a set start
     * triggers the end-before-start message instead of the missing-end message. A check that fails
     * shows its message and returns before any request is sent.
     */
    public void clickDone(View view) {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString();

        if (StringUtil.isBlank(title)) {
            AppUtil.showToast("您的目标是什么?");
            return;
        }
        if (StringUtil.isBlank(content.trim())) {
            AppUtil.showToast("您的计划是什么?");
            return;
        }
        if (startTime > endTime) {
            AppUtil.showToast("结束时间早于开始时间");
            return;
        }
        if (startTime == 0) {
            AppUtil.showToast("您还没选择开始时间");
            return;
        }
        if (endTime == 0) {
            AppUtil.showToast("您还没选择结束时间");
            return;
        }
        //计算开始到结束时间,提醒时间内匹配星期,总次数
        int count = DateUtil.countMatchingWeekdays(startTime, endTime, notifyCycleDays);
        // A plan is rejected when no chosen weekday falls between start and end.
        if (count < 1) {
            AppUtil.showToast("在开始和结束时间内,提醒次数为0次,请确认每周提醒时间");
            return;
        }
        if (focusDuration < 1L) {
            AppUtil.showToast("设置专注时长,提高效率");
            return;
        }

        String tip = notifyWordsEdit.getText().toString().trim();

        // The checkbox state is sent as 1 or 0.
        int openFlag = openCheckBox.isChecked() ? 1 : 0;
        // The third argument is the weekday count times 100, so 5 matching days send 500.
        CloudApi.saveTodoList(this, title, content, count * 100, endTime, startTime, focusDuration,
                notifyCycleDays, notifyHour, notifyMinute, openFlag, tip, notifySwitch.isChecked());
        // The dialog stays up until onSuccess or onFailure dismisses it.
        DialogUtils.showProgressDialog(null, getSupportFragmentManager());

    }



    @Override
    public void onSuccess(TodoList todoList, int flag) {
        DialogUtils.dismissProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("KEY_PARCERBLE_TODOLIST", todoList);
        setResult(RESULT_OK, intent);
        finish();
        Logger.info(tag, "onSuccess todo>>>" + todoList);
    }

    /**
     * Only the dialog is closed and the error logged. The form stays open with its input, and no
     * toast is shown.
     */
    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        Logger.info(tag, "onResponseFail e>>" + e);
    }

    /**
     * AddTodoDateListener receives this activity so it can store the picked end date. The dialog
     * is built with the application context.
     */
    public void clickEndTime(View view) {
        KeyboardUtils.hideKeyboard(getApplicationContext(), view);
        TimeDialog dialog = new TimeDialog(getApplicationContext());//初始化日期选择器
        dialog.setListener(new AddTodoDateListener(this));
        dialog.showAtLocation(view);
    }


    /**
     * The entries are (i+1)*10, giving "10" to "180" minutes, and the range 1–18 matches the 18
     * entries. Value 6 is preselected.
     */
    public void clickIntervalTime(View view) {
        String[] stringArray = new String[18];
        for (int i = 0; i < 18; i++) {
            stringArray[i] = "" + (i + 1) * 10;
        }
        PickerViewCommonDialog timePopupWindow = new PickerViewCommonDialog(this, stringArray);
        timePopupWindow.setTitle("选择时长(分钟)");
        timePopupWindow.getPickerView().setMinValue(1);
        timePopupWindow.getPickerView().setMaxValue(18);

        timePopupWindow.getPickerView().setValueInternal(6, true);
        timePopupWindow.setListener(new AddTodoIntervalPickerListener(this));
        //显示窗口
        timePopupWindow.showAtLocation(view);
    }


    /**
     * The live notifyCycleDays list is passed in, and AddTodoRepeatListener gets this activity to
     * take the result.
     */
    public void clickNotifyCycle(View view) {
        KeyboardUtils.hideKeyboard(getApplicationContext(), view);
        PopupWindows.showWeekPicker(view, notifyCycleDays, new AddTodoRepeatListener(this));

    }

    /**
     * PickTimeListener gets this activity for the chosen notify hour and minute.
     */
    public void clickNotifyTime(View view) {
        KeyboardUtils.hideKeyboard(getApplicationContext(), view);
        PickTimeDialog dialog = new PickTimeDialog(getApplicationContext());//初始化日期选择器
        dialog.setListener(new PickTimeListener(this));
        dialog.showAtLocation(view);
    }


    /**
     * Same dialog as clickEndTime, but AddTodoTimeCallback receives the pick as the start time.
     */
    public void clickStartTime(View view) {
        KeyboardUtils.hideKeyboard(getApplicationContext(), view);
        TimeDialog dialog = new TimeDialog(getApplicationContext());//初始化日期选择器
        dialog.setListener(new AddTodoTimeCallback(this));
        dialog.showAtLocation(view);
    }

    private CheckBox openCheckBox;
}
