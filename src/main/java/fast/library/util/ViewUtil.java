/*
 * View helpers: list views without scrollbars or overscroll and with a thin divider, removing a
 * view from its parent, setting up a WebView, and building a swipe-refresh layout with fixed
 * colors. The WebView setup enables JavaScript and DOM storage and caches into StorageUtil's cache
 * directory.
 */
package fast.library.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import cn.brarelix.mmbeauty.R;

public class ViewUtil {

    public static ListView createDefaultListView(Context context) {
        // Default list: no scrollbars, transparent selector, no overscroll, and a 1-pixel divider
        // from a color resource.
        return createListView(context, false, android.R.color.transparent,
                ListView.OVER_SCROLL_NEVER, 1,
                context.getResources().getDrawable(R.color.color_f1f1f1));
    }

    public static ListView createListView(Context context, boolean scrollBar, int selector,
                                          int overscroll, int dividerHeight, Drawable divider) {
        final ListView listView = new ListView(context);
        // A hint of 0 turns off the cached-background drawing optimization, so rows draw correctly
        // over non-solid backgrounds.
        listView.setCacheColorHint(0);
        listView.setHorizontalScrollBarEnabled(scrollBar);
        listView.setVerticalScrollBarEnabled(scrollBar);
        listView.setSelector(selector);
        listView.setOverScrollMode(overscroll);
        listView.setDivider(divider);
        // Must follow setDivider, which resets the height to the drawable's intrinsic height.
        listView.setDividerHeight(dividerHeight);
        return listView;
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            // Any other parent type, or no parent, leaves the view in place.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        // Cached resources are used even when expired, and the network only serves resources that
        // are not cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSavePassword(false);
        settings.setSaveFormData(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        Logger.info("webview", "cacheDirPath=" + StorageUtil.getCacheDir());
        // The database and app cache share one directory. getCacheDir returns null when that
        // directory cannot be created.
        settings.setDatabasePath(StorageUtil.getCacheDir());
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(StorageUtil.getCacheDir());
    }

    public static SwipeRefreshLayout createRefreshLayout(Context context) {
        final SwipeRefreshLayout srl = new SwipeRefreshLayout(context);
        // The four colors the refresh spinner cycles through.
        srl.setColorSchemeColors(Color.parseColor("#FD9C9C"),
                Color.parseColor("#72BEFF"), Color.parseColor("#FFA410"),
                Color.parseColor("#f88089"));
        return srl;
    }

}
