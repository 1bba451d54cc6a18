/*
 * Container activity driven by the "KEY_FLAG" extra. Only FLAG_HOME_APPLY is handled: it titles
 * the bar and shows a PhotoDiaryApplyFragment given the image path from the "KEY_CROP_IMAGE"
 * extra. Any other flag finishes immediately. The back key goes to the current fragment before the
 * default handling.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.view.fragment.PhotoDiaryApplyFragment;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.fragment.BackPressHandler;
import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

public class StackActivity extends BaseActivity {
    /**
     * Sets only the flag. A caller that wants the apply page to receive an image must add
     * "KEY_CROP_IMAGE" to the intent itself. The intent is built on the application context.
     */
    public static Intent createIntent(int flag) {
        Intent intent = new Intent(AppUtil.getContext(), StackActivity.class);
        intent.putExtra("KEY_FLAG", flag);
        return intent;
    }

    BackPressHandler currentFragment;

    private void showFragment(BaseFragment fragment) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment goes into the R.id.content view of the a_stack layout, below the navigation
        // bar.
        transaction.add(R.id.content, fragment);
        transaction.commit();
        setCurrentFragment(fragment);
    }

    private void setCurrentFragment(BackPressHandler fragment) {
        this.currentFragment = fragment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_stack);
        NavigationBar navigation = (NavigationBar) findViewById(R.id.navigation);
        navigation.setDefaultBackListener(this);

        int flag = getIntent().getIntExtra("KEY_FLAG", 0);

        switch (flag) {
            case Constants.FLAG_HOME_APPLY:
                navigation.setLeftText("首页申请");

                showFragment(new PhotoDiaryApplyFragment()
                        .setImagePath(getIntent().getStringExtra("KEY_CROP_IMAGE")));

                break;
            default:
                finish();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when the fragment returns true. Otherwise the activity handles it
        // normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null && currentFragment.onBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
