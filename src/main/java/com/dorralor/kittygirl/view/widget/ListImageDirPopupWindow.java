/*
 * Builds a focusable popup over a given content view whose list shows one line per folder. A tap
 * looks up the folder at the tapped position and hands it to the registered listener. The folders
 * list must keep its order and size after construction, since the labels are copied once here.
 */
package com.dorralor.kittygirl.view.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.helper.MediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of image folders (name and count); a tap hands the folder to the listener.
 */
public class ListImageDirPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface OnImageDirSelectedListener {
        void selected(MediaFolder folder);
    }

    private final List<MediaFolder> folders;
    private OnImageDirSelectedListener listener;

    public ListImageDirPopupWindow(int width, int height, List<MediaFolder> folders, View contentView) {
        // The last argument makes the popup focusable, so it takes key events while it is shown.
        super(contentView, width, height, true);
        this.folders = folders;
        setOutsideTouchable(true);
        List<String> names = new ArrayList<>();
        // Labels follow the folders' order, for example "Camera (12)", so a list position is also
        // an index into folders.
        for (MediaFolder folder : folders) names.add(folder.getName() + " (" + folder.getCount() + ")");
        ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(new ArrayAdapter<>(contentView.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    public void setOnImageDirSelectedListener(OnImageDirSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap does nothing.
        if (listener != null) listener.selected(folders.get(position));
    }
}
