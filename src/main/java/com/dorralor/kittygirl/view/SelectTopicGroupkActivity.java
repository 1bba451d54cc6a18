/*
 * Topic group chooser. It shows a progress dialog and loads groups on the shared thread pool
 * through LoadTopicGroupsTask. A chosen TopicGroup goes back to the caller as a parcelable extra
 * with a custom success result code. The right navigation button opens NewTopicGroupActivity. If
 * that screen returns RESULT_OK, the group in its static lastGroup field is returned as the
 * selection.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.manager.ThreadPoolHolder;

import java.util.List;

public class SelectTopicGroupkActivity extends BaseActivity implements View.OnClickListener {
    TopicGroupAdapter groupAdapter;
    ListView groupListView;
    List<TopicGroup> topicGroups;
    int page = 0;

    /**
     * The caller must compare against RESULTCODE_SELECT_TOPICGROUP_SUCCESS, not RESULT_OK. The
     * group is stored under "KEY_PARCERBLE_TOPIC_GROUP".
     */
    void finishWithGroup(TopicGroup topicGroup) {
        Intent result = new Intent();
        result.putExtra("KEY_PARCERBLE_TOPIC_GROUP", topicGroup);
        setResult(Constants.RESULTCODE_SELECT_TOPICGROUP_SUCCESS, result);
        finish();
    }

    protected void loadGroups() {
        DialogUtils.showProgressDialog(null, getSupportFragmentManager());
        ThreadPoolHolder.getPool().execute(new LoadTopicGroupsTask(this));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUESTCODE_NEW_TOPIC_GROUP:
                if (resultCode == RESULT_OK) {
                    // The new group is read from the static field, not from the returned intent.
                    finishWithGroup(NewTopicGroupActivity.lastGroup);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_right_btn:

                NewTopicGroupActivity.startActivityForResultCompat(this, NewTopicGroupActivity.class, Constants.REQUESTCODE_NEW_TOPIC_GROUP);

                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_select_group);
        NavigationBar navi = (NavigationBar) findViewById(R.id.navigation);
        navi.setDefaultBackListener(this);
        navi.setRightBtnOnClickListener(this);

        groupListView = (ListView) findViewById(R.id.f_select_group_listview);
        loadGroups();
    }

    /**
     * Only delegates. Back keys get the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
