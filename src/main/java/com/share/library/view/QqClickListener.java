/*
 * Passes QQ to the board's share listener, then dismisses the board. The listener must already be
 * set.
 */
package com.share.library.view;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqClickListener implements View.OnClickListener {
    final CustomShareBoard board;

    QqClickListener(CustomShareBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        board.listener.onSelect(SHARE_MEDIA.QQ);
        board.dismiss();
    }
}
