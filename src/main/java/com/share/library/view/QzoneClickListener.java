/*
 * Passes QZONE to the board's share listener and then dismisses the board, restoring the window
 * alpha. The listener must already be set.
 */
package com.share.library.view;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QzoneClickListener implements View.OnClickListener {
    final CustomShareBoard board;

    QzoneClickListener(CustomShareBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        board.listener.onSelect(SHARE_MEDIA.QZONE);
        board.dismiss();
    }
}
