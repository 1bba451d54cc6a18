/*
 * Hosts a WriteFragment in the window's content area and lets it handle the back key first. The
 * fragment is kept as a BackPressHandler so that onKeyDown can ask it.
 */
package com.dorralor.kittygirl.view;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.dorralor.kittygirl.view.fragment.WriteFragment;
import fast.library.fragment.BackPressHandler;

public class WriteActivity extends BaseActivity {
    BackPressHandler fragment;

    private void setFragment(BackPressHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WriteFragment fragment = new WriteFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // There is no setContentView; the fragment is placed straight into android.R.id.content.
        ft.add(android.R.id.content, fragment);
        ft.commit();

        setFragment(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when a fragment exists and its onBackPressed returns true. Any
        // other key, or a false result, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.onBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
