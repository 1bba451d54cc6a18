/*
 * Loading fragment whose content is a single add button that opens AddTodoActivity for a result.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.view.AddTodoActivity;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.widget.LoadState;

/**
 * 记事提问
 */
public class TodoAddFragment extends BaseLoadingFragment implements View.OnClickListener {

    /**
     * Nothing is fetched, so the success state is returned at once and the content shows straight
     * away.
     */
    @Override
    protected LoadState getLoadState() {
        return LoadState.SUCCEED;
    }

    @Override
    protected View createContentView() {
        View view = AppUtil.inflateLayout(R.layout.f_todo_add);
        view.findViewById(R.id.f_todo_add).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.f_todo_add:
                // The activity is started with REQUESTCODE_OPEN_ADD_TODO. onActivityResult below
                // has no case for that code and hands every result to super.
                startActivityForResult(new Intent(AppUtil.getContext(), AddTodoActivity.class), Constants.REQUESTCODE_OPEN_ADD_TODO);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
