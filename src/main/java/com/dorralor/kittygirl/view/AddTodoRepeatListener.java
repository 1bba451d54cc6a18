package com.dorralor.kittygirl.view;

import android.util.SparseBooleanArray;

import com.dorralor.kittygirl.helper.WeekSelectCallback;

import java.util.Calendar;

class AddTodoRepeatListener implements WeekSelectCallback {
    final AddTodoActivity activity;

    AddTodoRepeatListener(AddTodoActivity activity) {
        this.activity = activity;
    }

    // days are stored as Calendar day-of-week values (Sunday = 1, Monday = 2)
    @Override
    public void onWeekSelected(SparseBooleanArray bools) {
        // Cleared first so the stored days match only the latest selection.
        activity.notifyCycleDays.clear();
        // The array can hold false entries for rows unchecked again, so the checked days are
        // counted from its values.
        int checked = 0;
        for (int i = 0; i < bools.size(); i++) {
            if (bools.valueAt(i)) {
                checked++;
            }
        }
        // Seven checked days count as every day. The days are then stored Monday to Sunday, the
        // same order the loop below uses.
        if (checked == 7) {
            activity.notifyCycleView.setText("每天");
            activity.notifyCycleDays.add(Calendar.MONDAY);
            activity.notifyCycleDays.add(Calendar.TUESDAY);
            activity.notifyCycleDays.add(Calendar.WEDNESDAY);
            activity.notifyCycleDays.add(Calendar.THURSDAY);
            activity.notifyCycleDays.add(Calendar.FRIDAY);
            activity.notifyCycleDays.add(Calendar.SATURDAY);
            activity.notifyCycleDays.add(Calendar.SUNDAY);
        } else {
            StringBuilder builder = new StringBuilder();
            // The prefix is added only when exactly one day is checked.
            if (checked == 1) {
                builder.append("每周");
            }

            // Index 0 is Monday and 6 is Sunday. Index i maps to day i+2, except Sunday, which
            // maps to 1.
            for (int i = 0; i < 7; i++) {
                if (bools.get(i)) {
                    switch (i) {
                        case 0:
                            builder.append("一/");
                            activity.notifyCycleDays.add(Calendar.MONDAY);
                            break;
                        case 1:
                            builder.append("二/");
                            activity.notifyCycleDays.add(Calendar.TUESDAY);
                            break;
                        case 2:
                            builder.append("三/");
                            activity.notifyCycleDays.add(Calendar.WEDNESDAY);
                            break;
                        case 3:
                            builder.append("四/");
                            activity.notifyCycleDays.add(Calendar.THURSDAY);
                            break;
                        case 4:
                            builder.append("五/");
                            activity.notifyCycleDays.add(Calendar.FRIDAY);
                            break;
                        case 5:
                            builder.append("六/");
                            activity.notifyCycleDays.add(Calendar.SATURDAY);
                            break;
                        case 6:
                            builder.append("日/");
                            activity.notifyCycleDays.add(Calendar.SUNDAY);
                            break;
                    }
                }
            }

            // Removes the trailing slash. For example, indices 0 and 2 give "一/三".
            builder.deleteCharAt(builder.length() - 1);

            activity.notifyCycleView.setText(builder.toString());
        }
    }
}
