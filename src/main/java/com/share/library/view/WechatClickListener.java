/*
 * Passes WEIXIN to the board's share listener and then dismisses the board, which resets the host
 * window alpha to 1.0.
 */
package com.share.library.view;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatClickListener implements View.OnClickListener {
    final CustomShareBoard board;

    WechatClickListener(CustomShareBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        board.listener.onSelect(SHARE_MEDIA.WEIXIN);
        board.dismiss();
    }
}
