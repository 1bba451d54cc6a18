/*
 * Passes WEIXIN_CIRCLE to the board's share listener before dismissing the board, so the selection
 * runs while the board is still showing.
 */
package com.share.library.view;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatCircleClickListener implements View.OnClickListener {
    final CustomShareBoard board;

    WechatCircleClickListener(CustomShareBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        board.listener.onSelect(SHARE_MEDIA.WEIXIN_CIRCLE);
        board.dismiss();
    }
}
