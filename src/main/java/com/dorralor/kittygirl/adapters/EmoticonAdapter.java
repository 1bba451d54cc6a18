/*
 * Grid adapter for one page of emoticons: one cell per emoticon key plus a trailing delete cell.
 * getView reuses recycled cells through an EmoticonViewHolder kept in the view tag. It shows the
 * delete drawable in the last cell and the key's drawable, looked up through EmotionHandler, in
 * every other cell.
 */
package com.dorralor.kittygirl.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.EmotionHandler;

import java.util.ArrayList;

/**
 * 表情item
 */

public class EmoticonAdapter extends BaseAdapter {

    private ArrayList<String> emoticons;
    private Context context;


    public EmoticonAdapter(Context context, ArrayList<String> emoticons) {
        this.emoticons = emoticons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One extra cell for delete: 20 keys give 21 cells, with position 20 as the delete cell. A
        // null list gives no cells.
        return emoticons != null ? emoticons.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no object or id; EmoticonItemClickListener resolves taps by index instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The fresh holder is kept only for new views; a recycled view swaps in the holder from
        // its tag.
        EmoticonViewHolder holder = new EmoticonViewHolder();
        if (convertView == null){
            convertView = View.inflate(context, R.layout.emoticon_item, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.emoticon_item_image);

            convertView.setTag(holder);
        }else{
            holder = (EmoticonViewHolder) convertView.getTag();
        }

        // The index just past the list is the delete cell counted in getCount.
        if (position == emoticons.size()) {
            holder.imageView.setImageResource(R.drawable.delete_emoticon);
        } else {
            holder.imageView.setImageResource(EmotionHandler.getEmojiResId(emoticons.get(position)));
        }


        return convertView;
    }
}
