/*
 * Tag editing screen built around a TagGroup widget. Tag changes are reported to a
 * TagChangeListener that wraps this activity. The right navigation button returns the current tags
 * under "data" with RESULT_OK, and the left button closes without setting a result.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.NavigationBar;
import com.dorralor.kittygirl.view.widget.TagGroup;

import fast.library.util.Logger;

public class TagEditorActivity extends BaseActivity implements View.OnClickListener {
    private NavigationBar navigationBar;
    private TagGroup tagGroup;

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // No setResult call is made, so the caller receives RESULT_CANCELED.
            case R.id.navi_left_btn: {
                finish();
                break;
            }
            case R.id.navi_right_btn: {
                Intent result = new Intent();
                // The tags are read twice, once for the result and once for the log line below.
                result.putExtra("data", tagGroup.getTags());
                setResult(RESULT_OK, result);
                finish();
                // finish() does not stop the method, so this log line still runs.
                Logger.info(tag, " result   " + tagGroup.getTags());
                break;
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_editor);
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        // The back listener is this activity, so back taps arrive in onClick.
        navigationBar.setBackListener(this);
        navigationBar.setRightBtnOnClickListener(this);
        tagGroup = (TagGroup) findViewById(R.id.tag_group);
        tagGroup.setOnTagChangeListener(new TagChangeListener(this));
    }
}
