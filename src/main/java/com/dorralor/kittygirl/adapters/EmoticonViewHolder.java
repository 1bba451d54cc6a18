/*
 * Keeps a cell's image view in its tag so EmoticonAdapter skips the lookup when a cell is reused.
 */
package com.dorralor.kittygirl.adapters;

import android.widget.ImageView;

class EmoticonViewHolder {
    ImageView imageView;
}
