/*
 * Turns a tap on one page's emoticon grid into a callback. The index equal to that page's group
 * size is the trailing delete cell and calls onDeleteEmoticon; any other index passes that
 * emoticon key. With no listener set, taps are ignored. On a 20-key page, index 20 deletes and
 * index 3 sends the fourth key.
 */
package com.dorralor.kittygirl.adapters;

import android.view.View;
import android.widget.AdapterView;

class EmoticonItemClickListener implements AdapterView.OnItemClickListener {
    final EmoticonPagerAdapter adapter;
    final int groupPosition;

    EmoticonItemClickListener(EmoticonPagerAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index,
                            long id) {

        if (this.adapter.listener != null) {
            if (index == this.adapter.emoticonGroups.get(this.groupPosition).size()) {
                this.adapter.listener.onDeleteEmoticon();
            } else {
                this.adapter.listener.onClickEmoticonItem(this.adapter.emoticonGroups.get(this.groupPosition).get(index));
            }
        }
    }
}
