/*
 * Fragment whose view is a LoadingPage that switches between loading, error, empty and content
 * views; the page's hooks are forwarded to this fragment's getLoadState, createContentView and
 * createEmptyView, so subclasses only supply the load result and the views.
 */
package fast.library.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fast.library.util.AppUtil;
import fast.library.util.ViewUtil;
import fast.library.widget.LoadState;
import fast.library.widget.LoadingPage;

import java.util.List;

public abstract class BaseLoadingFragment extends BaseFragment {
    protected LoadingPage loadingPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The page is built and loaded only once; when the view is recreated, the kept page is
        // passed to ViewUtil.removeFromParent and returned again, and no new load is started.
        if (loadingPage == null) {
            loadingPage = new FragmentLoadingPage(AppUtil.getContext());
            loadPage();
        } else {
            ViewUtil.removeFromParent(loadingPage);
        }
        return loadingPage;
    }

    public void loadPage() {
        if (loadingPage != null)
            loadingPage.load();
    }
    /**
     * Maps raw data to a state: null gives ERROR, an empty List such as a new ArrayList gives
     * EMPTY, and anything else, including a non-List object, gives SUCCEED.
     */
    public LoadState resolveState(Object data) {
        if (data == null) return LoadState.ERROR;
        if (data instanceof List<?> && ((List<?>) data).size() == 0) {
            return LoadState.EMPTY;
        } else {
            return LoadState.SUCCEED;
        }
    }
    protected abstract LoadState getLoadState();
    protected abstract View createContentView();
    protected View createEmptyView() {
        return null;
    }

    // Inner class so the enclosing fragment is already set when the
    // LoadingPage constructor calls createEmptyView().
    class FragmentLoadingPage extends LoadingPage {

        FragmentLoadingPage(Context context) {
            super(context);
        }

        @Override
        public LoadState getLoadState() {
            return BaseLoadingFragment.this.getLoadState();
        }

        @Override
        public View createContentView() {
            return BaseLoadingFragment.this.createContentView();
        }
        @Override
        protected View createEmptyView() {
            View view = BaseLoadingFragment.this.createEmptyView();
            // A null from the fragment falls back to the page's default empty layout.
            if (view == null) {
                return super.createEmptyView();
            } else {
                return view;
            }
        }
    }
}
