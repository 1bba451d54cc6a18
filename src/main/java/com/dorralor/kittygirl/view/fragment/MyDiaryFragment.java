/*
 * Lists the current user's diaries in a RecyclerView. getLoadState fetches one page into diaries,
 * and createContentView passes that list to MyDiaryAdapter, so the view depends on the fetch
 * having run first. When an edit screen returns RESULT_OK, the host activity is finished and a new
 * diary-list screen is started in its place.
 */
package com.dorralor.kittygirl.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;
import com.dorralor.kittygirl.view.MyLevel2Activity;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.Logger;
import fast.library.widget.LoadState;

import java.util.List;

public class MyDiaryFragment extends BaseLoadingFragment {

	private MyDiaryAdapter adapter;
	int page = 0 ; 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case Constants.REQUESTCODE_EDIT:
			if(resultCode == Activity.RESULT_OK){
				// getActivity() is still used just after the host is finished. finish only
				// schedules the close, so the activity can still serve as the context for the
				// start.
				finishHostActivity();
				MyLevel2Activity.start(getActivity(), Constants.FLAG_MY_DIARY);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private List<Diary> diaries ; 
	@Override
	protected LoadState getLoadState() {
		// The page index starts at 0, with MyDiaryAdapter.PAGE_SIZE items per page.
		diaries =  CloudApi.getDiaries(UserApi.getCurrentUser(), page, MyDiaryAdapter.PAGE_SIZE) ; 
		Logger.info(tag, " load datas >> "+diaries);
		return resolveState(diaries);
	}


	@Override
	protected View createContentView() {
		 RecyclerView listView = RecyclerViewFactory.createRecyclerView();
		 listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new MyDiaryAdapter(this, listView, diaries);
        listView.setAdapter(adapter);
        return listView ;
	}

}
