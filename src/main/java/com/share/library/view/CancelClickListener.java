/*
 * Closes the share board when its cancel button is tapped, which also restores the window
 * brightness.
 */
package com.share.library.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CustomShareBoard board;

    CancelClickListener(CustomShareBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        board.dismiss();
    }
}
