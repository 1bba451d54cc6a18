package com.obralin.fly.baselibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obralin.fly.baselibrary.utils.ViewFactory;
import com.obralin.fly.baselibrary.utils.ViewParentUtils;
import com.obralin.fly.baselibrary.widget.LoadingPage;
import com.obralin.fly.baselibrary.widget.PageState;

import java.util.List;

public abstract class BaseLoadingFragment extends BaseFragment {
    public final String tag2 = getClass().getSimpleName();
    protected LoadingPage loadingPage;

    protected abstract View createContentView();

    protected abstract PageState getPageStatus();

    protected View createEmptyView() {
        return null;
    }

    public void reloadPage() {
        if (loadingPage != null) {
            loadingPage.load();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (loadingPage == null) {
            loadingPage = new FragmentLoadingPage(this, ViewFactory.getContext());
            reloadPage();
        } else {
            ViewParentUtils.removeFromParent(loadingPage);
        }
        return loadingPage;
    }

    @SuppressWarnings({"unused","rawtypes", "unchecked"})
    public PageState resolveState(Object obj) {
        if (obj == null) {
            return PageState.ERROR;
        }
        if ((obj instanceof List) && ((List) obj).size() == 0) {
            return PageState.EMPTY;
        }
        return PageState.SUCCEED;
    }
}
