/*
 * Shows one follower as a row with avatar, nickname and a follow button. A tap on the button sends
 * a follow request for the row's user through UserApi, with this holder as the callback. The
 * outcome is only reported as a toast; the row's views are not changed either way.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.ImageLoader;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;

public class MyFollowerAdapter extends BaseHolder<MyUser> implements View.OnClickListener, ResultCallback{

    private ImageView avatarView;
    private TextView nicknameView;

    @Override
    protected View createView() {
        View view = AppUtil.inflateLayout(R.layout.item_my_follower);
        avatarView = (ImageView) view.findViewById(R.id.simpleDraweeView);
        nicknameView = (TextView) view.findViewById(R.id.nickname);

		View followButton = view.findViewById(R.id.follow);
        followButton.setOnClickListener(this);
        return view;
    }


    @Override
    public void updateView() {
        MyUser user =  getData();
        ImageLoader.loadAvatar(avatarView, user.getPortrait(), true);
        nicknameView.setText(user.getNickName());
    }



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.follow:
			// Uses the object id of the user bound when the tap happens.
			UserApi.follow(getData().getObjectId(),this);	
			break;

		default:
			break;
		}
		
	}


	@Override
	public void onSuccess(Object result, int flag) {
		// Both the result and the flag are ignored; only a message is shown.
		AppUtil.showToast("关注成功");
	}


	@Override
	public void onFailure(Exception e, int flag) {
		// The exception is not logged or shown, only the fixed failure message.
		AppUtil.showToast("关注失败");
	}

}
