/*
 * Shows one topic group: a collapsing header with the group's name, cover image and owner avatar,
 * its description, and a list of its topics. The TopicGroup arrives as a parcelable extra set by
 * start and read in onCreate. initViews must run before fillGroupInfo so there are views to fill;
 * loadData then shows a progress dialog and hands a TopicGroupTopicsLoader to the thread pool. The
 * edit menu item lets a logged-in, unmuted user open the new-topic popup.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.helper.PopupWindows;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;
import fast.library.analytics.AnalyticsUtil;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

/**
 * 圈子详情页面
 *
 */
public class TopicGroupDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;
    private ImageView placeholderImage;

    private CollapsingToolbarLayout collapsingToolbar;
    // 分类名称
    private TextView titleView;

    private ImageView userIconView;
    private TextView contentView;
    private RecyclerView recyclerView;
    private Toolbar toolbar;

    /**
     * These three fields are package-private, so classes in this package that are given this
     * activity can reach them.
     */
    TopicGroup topicGroup;
    TopicGroupTopicAdapter adapter;
    int pageIndex = 0;

    /**
     * A null group is ignored silently. The extra key must match the one onCreate reads, and the
     * request code lets the caller's onActivityResult recognize this page's result.
     */
    public static void start(Activity activity, TopicGroup topicGroup) {
        if (topicGroup != null) {
            Intent intent = new Intent(activity, TopicGroupDetailActivity.class);
            intent.putExtra("KEY_PARCERBLE_TOPIC_GROUP", topicGroup);
            activity.startActivityForResult(intent, Constants.REQUESTCODE_OPEN_TOPIC_GROUP_DETAIL);
        }
    }

    /**
     * Fills the header from topicGroup, which must be non-null; onCreate only calls this after its
     * null check. The cover is requested at full screen width by 130 dp, with radius 0 and
     * R.drawable.pink as the placeholder.
     */
    private void fillGroupInfo() {

        // 设置标题
        collapsingToolbar.setTitle(topicGroup.getName());
        // The collapsing toolbar's title shows only when collapsed, because initViews makes its
        // expanded color transparent; titleView gets the same name.
        titleView.setText(topicGroup.getName());

        // 设置封面图和头像
        ImageLoader.loadImageWithRadiusAndPlaceholder(placeholderImage, ImageUrlBuilder.buildUrl(topicGroup.getPhoto(), AppUtil.getScreenWidth(), AppUtil.dpToPx
                (130), true, 1), 0, R.drawable.pink);
        // A group without a pubUser yields a null portrait, and loadAvatar is still called with
        // that null rather than skipped.
        MyUser user = topicGroup.getPubUser();
        String portrait = user != null ? user.getPortrait() : null;
        ImageLoader.loadAvatar(userIconView, portrait, true);


        // 设置内容
        contentView.setText(topicGroup.getDes());
    }

    /**
     * The progress dialog is shown on the calling thread before the loading work moves to the
     * shared pool; the loader is given this activity.
     */
    private void loadData() {
        DialogUtils.showProgressDialog(null, getSupportFragmentManager());
        ThreadPoolHolder.getPool().execute(new TopicGroupTopicsLoader(this));
    }

    /**
     * Looks up every view and wires the toolbar, the header and the list. The adapter is created
     * with a null list.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new TopicGroupCloseListener(this));

        appBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.main_collapsing);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        placeholderImage = (ImageView) findViewById(R.id.main_imageview_placeholder);
        userIconView = (ImageView) findViewById(R.id.user_icon);

        // White when collapsed and transparent when expanded, so the toolbar title appears only as
        // the header collapses.
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        appBarLayout.addOnOffsetChangedListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        RecyclerViewFactory.configureLinearLayout(recyclerView);
        adapter = new TopicGroupTopicAdapter(this, recyclerView, null);
        recyclerView.setAdapter(adapter);
    }

    private void adjustImageRatio() {
        // The cast requires placeholderImage's layout params to be CollapsingToolbarLayout's. The
        // parallax multiplier is set to 0.9 and the params are then reapplied.
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) placeholderImage.getLayoutParams();
        params.setParallaxMultiplier(0.9f);
        placeholderImage.setLayoutParams(params);
    }

    /**
     * offset is zero or negative while scrolling up. For example, offset = -150 with a range of
     * 300 gives progress 0.5, from 0 (expanded) to 1 (collapsed).
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        final float progress = (float) Math.abs(offset) / (float) totalScrollRange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_group_detail);
        initViews();
        adjustImageRatio();

        // The intent is read only after initViews and adjustImageRatio, so the layout is already
        // inflated when a missing group triggers the toast and finish. Nothing is loaded in that
        // case.
        topicGroup = getIntent().getParcelableExtra("KEY_PARCERBLE_TOPIC_GROUP");
        Logger.info(tag, " topic group >>> " + topicGroup);
        if (topicGroup == null) {
            AppUtil.showToast("圈子失去连接");
            finish();
        } else {
            fillGroupInfo();
            loadData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;
        // action_edit is reported as handled even when the login check fails or the user is muted.
        // Only other items fall through to the base class.
        switch (item.getItemId()) {
            case R.id.action_edit:
                if (LoginActivity.checkLoggedIn(this)) {

                    if (UserApi.isForbidden()) {
                        AppUtil.showToast("您已被禁言，请等待解禁");
                        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "topic_forward_forbid");
                    } else {
                        // The popup is anchored to the toolbar, and its choices go to a
                        // GroupTopicOptionListener that receives this activity.
                        PopupWindows.showTopicPopup(toolbar, new GroupTopicOptionListener(this));
                        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "topic_forward_new");
                        AnalyticsUtil.trackEvent("圈子-发帖");
                    }

                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


}
