/*
 * Item click listener that does nothing; the week picker list in PopupWindows uses it.
 */
package com.dorralor.kittygirl.helper;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
