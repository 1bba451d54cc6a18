/*
 * Receives the platform a user picks on the custom share board.
 */
package com.share.library.view;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareSelectListener {
    void onSelect(SHARE_MEDIA shareMedia);
}
