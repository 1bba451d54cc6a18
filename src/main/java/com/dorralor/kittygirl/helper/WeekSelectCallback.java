/*
 * Receives the week picker's checked rows, keyed by list position.
 */
package com.dorralor.kittygirl.helper;

import android.util.SparseBooleanArray;

public interface WeekSelectCallback {
    void onWeekSelected(SparseBooleanArray array);
}
