/*
 * Shows one followed user as a row with avatar and nickname, and hands unfollow taps to the owning
 * MyFolloweeFragment. The fragment comes in through the constructor and then shows the unfollow
 * dialog. The user is read from the holder's bound data at click time, so a reused row always acts
 * on the user it currently shows.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.fragment.MyFolloweeFragment;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;

public class MyFolloweeAdapter extends BaseHolder<MyUser> implements View.OnClickListener{

    private ImageView avatarView;
    private TextView nicknameView;
    MyFolloweeFragment fragment;

    public MyFolloweeAdapter(MyFolloweeFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    protected View createView() {
        View view = AppUtil.inflateLayout(R.layout.item_my_followee);
        avatarView = (ImageView) view.findViewById(R.id.simpleDraweeView);
        nicknameView = (TextView) view.findViewById(R.id.nickname);

		 // Only the unfollow button gets this listener; the avatar and nickname do not react to
		 // taps.
		 view.findViewById(R.id.unfollow).setOnClickListener(this);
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
		case R.id.unfollow:
			// getData() is read at tap time rather than captured in createView, so rebinding the
			// row changes the target.
			fragment.showUnfollowDialog(getData());	
			break;

		default:
			break;
		}
		
	}

}
