/*
 * Home screen with four bottom tabs over a HackyViewPager whose pages come from MainPagerAdapter.
 * The tab and page listeners are both built with this activity. previousTab lets onActivityResult
 * reselect the earlier tab when the write screen or the login screen (request code 5001) returns.
 * The Back key goes first to currentFragment; if not consumed, it sends the whole task to the
 * background instead of finishing. onCreate also starts an app update check over any network.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.TabItemFactory;
import com.dorralor.kittygirl.view.widget.HackyViewPager;
import com.zhuge.analysis.stat.ZhugeSDK;

import fast.library.util.Logger;

public class MainActivity extends BaseActivity {
    HackyViewPager contentPager;
    private TabLayout tabLayout;

    /**
     * Fragment that gets the first chance at Back key presses; null means none is registered.
     */
    fast.library.fragment.BackPressHandler currentFragment;
    void setCurrentFragment(fast.library.fragment.BackPressHandler fragment) {
        this.currentFragment = fragment;
    }

    private void setupListeners() {
        tabLayout.setOnTabSelectedListener(new MainTabSelectedListener(this));
        contentPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * Tab reselected when the write or login flows return; onActivityResult skips it while null.
     */
    android.support.design.widget.TabLayout.Tab previousTab;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Both the write-screen code and login code 5001 from LoginActivity.checkLoggedIn
            // restore previousTab, so the tab shown before the flow is selected again.
            case Constants.REQUESTCODE_OPEN_WRITE:
                if(previousTab != null) {
                    previousTab.select();
                }
                break;
            case 5001:
                if (previousTab != null) {
                        previousTab.select();
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(tag, "onCreate");
        setContentView(R.layout.activity_main);
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        // Four tabs with custom icon-and-label views are added in a fixed order.
        tabLayout.addTab(tabLayout.newTab().setCustomView(TabItemFactory.createTabView(R.drawable.selector_tab1, "姐妹说")));
        tabLayout.addTab(tabLayout.newTab().setCustomView(TabItemFactory.createTabView(R.drawable.selector_tab2, "发现")));
        tabLayout.addTab(tabLayout.newTab().setCustomView(TabItemFactory.createTabView(R.drawable.selector_tab3, "消息")));
        tabLayout.addTab(tabLayout.newTab().setCustomView(TabItemFactory.createTabView(R.drawable.selector_tab5, "我")));

        contentPager = (HackyViewPager)findViewById(R.id.content_viewpage);
        contentPager.setLocked(true);
        // An offscreen limit of 3 with four pages keeps all of them created at once.
        contentPager.setOffscreenPageLimit(3);
        contentPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));

        setupListeners();

        // The update check runs on any network, not only on Wi-Fi.
        com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
        com.umeng.update.UmengUpdateAgent.update(this);
        com.umeng.update.UpdateConfig.setDebug(true);
    }

    @Override
    protected void onDestroy() {
        Logger.info(tag, "onDestroy");
        super.onDestroy();
        ZhugeSDK.getInstance().flush(getApplicationContext());

    }

    @Override
    protected void onNewIntent(Intent intent){
        Logger.info(tag, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the current fragment does not consume Back, moveTaskToBack keeps this activity alive
        // in the background rather than finishing it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null) {
                if(currentFragment.onBackPressed()) {
                    return true;
                }
            }

            return moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
