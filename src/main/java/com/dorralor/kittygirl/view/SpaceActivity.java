/*
 * Profile page for the user id passed in the launch intent. For the signed-in user, the header and
 * follow counts come from the cached current user. For anyone else, followers, the user record and
 * friendship counts are fetched through UserApi into listeners that wrap this activity. Both cases
 * then fetch the visitor count and the first page of dynamics into DynamicAdapter. Collapsing the
 * app bar shrinks and restores the floating button, and the follow button calls UserApi.follow
 * behind a progress dialog.
 */
package com.dorralor.kittygirl.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

/**
 * desc: 个人主页
 */
public class SpaceActivity extends BaseActivity implements android.support.design.widget.AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    DynamicAdapter adapter;
    private ImageView portraitView;
    private TextView nicknameView;
    /**
     * Assigned here only when viewing one's own profile.
     */
    MyUser user;

    TextView browserCountView;
    TextView followeeCountView;
    TextView followerCountView;

    String userId;
    private View fab;
    /**
     * Tracks the current button state, so each scale animation starts only once per crossing of
     * the threshold.
     */
    private boolean fabHidden;
    private boolean isSelf;
    /**
     * The app bar's scroll range, cached on the first offset callback that sees it still at 0.
     */
    private int appBarScrollRange;
    TextView followButton;
    int page = 0;

    /**
     * Refuses to open without a signed-in user: it shows a toast and starts nothing.
     */
    public static void start(Context context, String objectId) {
        if (UserApi.getCurrentUser() == null) {
            AppUtil.showToast("您还没有登录");
        } else {
            Intent intent = new Intent(context, SpaceActivity.class);
            intent.putExtra("KEY_USER_OBJECTID", objectId);
            context.startActivity(intent);
        }
    }

    private void loadData() {
        // The self branch reads user directly. It is non-null as long as the current user that
        // start() checked is still set.
        if (!isSelf) {
            UserApi.fetchFollowers(userId, new FollowStateListener(this));
            UserApi.fetchUserById(userId, new MyUserLoadListener(this));
            UserApi.fetchFriendship(userId, new CountsListener(this));
        } else {
            refreshUserInfo();
            followeeCountView.setText("" + user.getFollowees());
            followerCountView.setText("" + user.getFollowers());
            // The visit counter starts at "0" on one's own page. countVisitors is still called
            // below for both cases.
            browserCountView.setText("0");
        }

        UserApi.countVisitors(userId, new VisitCountCallback(this));
        // page starts at 0, and the page size comes from DynamicAdapter.
        CloudApi.findDynamicsAsync(userId, 0, page, DynamicAdapter.PAGE_SIZE, new DynamicListListener(this));
    }

    final void refreshUserInfo() {
        ImageLoader.loadAvatar(portraitView, user.getPortrait(), true);
        nicknameView.setText(user.getNickName());
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (appBarScrollRange == 0) {
            appBarScrollRange = appBarLayout.getTotalScrollRange();
        }
        // The offset is turned into a percentage of the range. With a range of 300, an offset of
        // -60 gives 20 and hides the button, while -57 gives 19 and shows it.
        int scroll = Math.abs(offset) * 100 / appBarScrollRange;
        if (scroll >= 20 && !fabHidden) {
            fabHidden = true;
            android.support.v4.view.ViewCompat.animate(fab).scaleX(0f).scaleY(0f).start();
        }
        if (scroll < 20 && fabHidden) {
            fabHidden = false;
            android.support.v4.view.ViewCompat.animate(fab).scaleX(1f).scaleY(1f).start();
        }
    }

    void followUser() {
        DialogUtils.showProgressDialog(null, getSupportFragmentManager());
        UserApi.follow(userId, new FollowActionListener(this));
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.space_follow:
                followUser();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_space);
        userId = getIntent().getStringExtra("KEY_USER_OBJECTID");
        // A blank id shows a toast and returns before any views are looked up.
        if (StringUtil.isBlank(userId)) {
            AppUtil.showToast("未获取到用户信息");
            finish();
            return;
        }
        // The comparison ignores case. A null current id makes equalsIgnoreCase return false, so
        // the page is treated as someone else's.
        if (userId.equalsIgnoreCase(UserApi.getObjectId())) {
            user = UserApi.getCurrentUser();
            isSelf = true;

            com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "space_browser_me");
        } else {
            com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "space_browser");
        }

        fab = findViewById(R.id.flexible_example_fab);
        portraitView = (ImageView) findViewById(R.id.portrait);
        nicknameView = (TextView) findViewById(R.id.nickname);
        browserCountView = (TextView) findViewById(R.id.space_browser);
        followeeCountView = (TextView) findViewById(R.id.space_followee);
        followerCountView = (TextView) findViewById(R.id.space_follower);
        followButton = (TextView) findViewById(R.id.space_follow);
        followButton.setOnClickListener(this);

        ((Toolbar) findViewById(R.id.flexible_example_toolbar)).setNavigationOnClickListener(new SpaceBackClickListener(this));
        ((AppBarLayout) findViewById(R.id.flexible_example_appbar)).addOnOffsetChangedListener(this);
        RecyclerView listView = (RecyclerView) findViewById(R.id.recycleView);
        RecyclerViewFactory.configureLinearLayout(listView);

        // The adapter starts with no data. The dynamics listener fills it.
        adapter = new DynamicAdapter(this, listView, null);
        listView.setAdapter(adapter);
        // Runs last, because the self branch writes into the views assigned above.
        loadData();
    }
}
