/*
 * Callback for a chosen emoticon key, or for a tap on the grid's trailing delete cell.
 */
package com.dorralor.kittygirl.adapters;

public interface EmoticonClickListener {
    void onClickEmoticonItem(String emotion);
    void onDeleteEmoticon();
}
