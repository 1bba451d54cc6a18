/*
 * Hosts one fragment chosen by the "KEY_FLAG" extra. FLAG_MY_FOLLOWEE and FLAG_MY_DIARY both show
 * MyDiaryFragment, and any other value finishes at once. The back key is offered to that fragment
 * first.
 */
package com.dorralor.kittygirl.view;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.view.fragment.MyDiaryFragment;

import fast.library.fragment.BackPressHandler;
import fast.library.fragment.BaseFragment;

public class SpaceLevelTwoActivity extends BaseActivity {
    BackPressHandler currentFragment;

    /**
     * The fragment is added straight to the window's content container, since this activity sets
     * no layout of its own. It is then kept as the back handler.
     */
    private void showFragment(BaseFragment fragment) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, fragment);
        transaction.commit();
        setCurrentFragment(fragment);
    }

    private void setCurrentFragment(BackPressHandler fragment) {
        this.currentFragment = fragment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra reads as 0.
        int flag = getIntent().getIntExtra("KEY_FLAG", 0);

        switch (flag) {
            case Constants.FLAG_MY_FOLLOWEE:
            case Constants.FLAG_MY_DIARY:
                showFragment(new MyDiaryFragment());
                break;
            default:
                finish();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the fragment returns true it has consumed the back key, and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null && currentFragment.onBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
