/*
 * Base fragment that reports each resume and pause to Umeng analytics as a page start and end
 * under the subclass's name, and lets subclasses opt into back-key handling by overriding
 * onBackPressed.
 */
package fast.library.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment implements BackPressHandler{
    /**
     * Runtime subclass's simple name, so each subclass passes its own name to MobclickAgent.onPageStart and onPageEnd.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * 关闭承载这个Fragment的Activity
     */
    public void finishHostActivity() {
        // Any exception, such as the null from getActivity when the fragment is detached, is
        // printed and swallowed.
        try {
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 当返回键按下时被调用，如果处理了后退键操作，那么应该返回true，否则返回false。
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(tag);
    }

}
