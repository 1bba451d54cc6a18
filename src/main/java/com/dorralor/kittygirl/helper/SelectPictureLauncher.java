/*
 * Opens the picture selection screen for a result, passing limit under KEY_SELECTPIC_LIMIT. The
 * result returns to the given activity under REQUESTCODE_OPEN_SELECTPIC.
 */
package com.dorralor.kittygirl.helper;

import android.content.Intent;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.view.BaseActivity;
import com.dorralor.kittygirl.view.SelectPictureActivity;

import fast.library.util.AppUtil;

public class SelectPictureLauncher {

	public static void startSelectPicture(BaseActivity activity, int limit) {
		Intent intent = new Intent(AppUtil.getContext(), SelectPictureActivity.class);
		intent.putExtra(Constants.KEY_SELECTPIC_LIMIT, limit);
		activity.startActivityForResult(intent, Constants.REQUESTCODE_OPEN_SELECTPIC);
	}

}
