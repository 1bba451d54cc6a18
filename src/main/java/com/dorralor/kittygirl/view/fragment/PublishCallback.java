/*
 * Handles the result of publishing a recorded topic. On success it dismisses the progress dialog,
 * shows a toast whose dismissal hands control to PublishDismissListener, and deletes the temporary
 * recording file. On failure it dismisses the dialog and shows a notice.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.DialogUtils;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.io.File;

class PublishCallback implements ResultCallback<Topic> {
    final RecordUploadListener owner;

    PublishCallback(RecordUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Topic result, int requestCode) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToastWithDismiss("发布成功", new PublishDismissListener(this));
        File file = AudioRecorder.getInstance().getRecordFile();
        // The delete result is only logged; a file that cannot be removed does not change the
        // success flow.
        boolean delete = file.delete();
        Logger.info("RecordFragment", "删除临时文件 " + delete);
    }

    @Override
    public void onFailure(Exception e, int requestCode) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showNotice("发布失败");
        // On failure the recording file is kept and the save button is enabled again.
        owner.fragment.playbackPanel.enableSave();
    }
}
