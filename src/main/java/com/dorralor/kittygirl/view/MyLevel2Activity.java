/*
 * Hosts one of four personal lists, chosen by the KEY_FLAG extra that start sets: followers,
 * followees, goals or diaries. onCreate sets the title and adds the matching fragment into
 * R.id.content. That fragment is recorded as currentFragment, so Back key presses reach it first.
 * The diary case also shows a compose button whose WriteDiaryClickListener holds both this
 * activity and the fragment. Any other flag closes the screen.
 */
package com.dorralor.kittygirl.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.view.fragment.MyDiaryFragment;
import com.dorralor.kittygirl.view.fragment.MyFolloweeFragment;
import com.dorralor.kittygirl.view.fragment.MyFollowerFragment;
import com.dorralor.kittygirl.view.fragment.MyTodoListFragment;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.fragment.BaseFragment;

public class MyLevel2Activity extends BaseActivity {
    public static void start(Context context, int flag) {
        Intent i = new Intent(context, MyLevel2Activity.class);
        i.putExtra("KEY_FLAG", flag);
        context.startActivity(i);
    }

    fast.library.fragment.BackPressHandler currentFragment;

    /**
     * Commits an add into the content container, then records the fragment as the Back handler.
     * Passing a BaseFragment where a BackPressHandler is expected means BaseFragment must
     * implement that interface.
     */
    private void showFragment(BaseFragment fragment) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragment);
        transaction.commit();
        setCurrentFragment(fragment);
    }

    private void setCurrentFragment(fast.library.fragment.BackPressHandler fragment) {
        this.currentFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_mylevel2);

        NavigationBar nav = (NavigationBar) findViewById(R.id.navigation);
        nav.setDefaultBackListener(this);
        int flag = getIntent().getIntExtra("KEY_FLAG", 0);
        switch (flag) {
            case Constants.FLAG_MY_FOLLOWER:
                nav.setLeftText("我的粉丝");
                showFragment(new MyFollowerFragment());
                break;
            case Constants.FLAG_MY_FOLLOWEE:
                nav.setLeftText("我的关注");
                showFragment(new MyFolloweeFragment());
                break;
            case Constants.FLAG_MY_TODOLIST:
                nav.setLeftText("我的目标");
                showFragment(new MyTodoListFragment());
                break;
            // Only the diary list gets a right-hand compose button. It is shown after the fragment
            // is created so its listener can hold that fragment.
            case Constants.FLAG_MY_DIARY:
                nav.setLeftText("我的日记");
                nav.showDefaultRightBtn(R.drawable.send_topic);
                MyDiaryFragment myDiaryFragment = new MyDiaryFragment();
                showFragment(myDiaryFragment);
                nav.setRightBtnOnClickListener(new WriteDiaryClickListener(this, myDiaryFragment));
                break;
            // Flags other than these four finish the activity without adding a fragment.
            default:
                finish();
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike MainActivity, a Back press the fragment does not consume falls through to the
        // default handling, which closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null) {
                if(currentFragment.onBackPressed()) {
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
