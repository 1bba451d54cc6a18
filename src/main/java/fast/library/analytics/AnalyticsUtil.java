/*
 * Wraps the analytics SDK. init starts codeless tracking, identifyUser attaches profile fields to
 * a user id, and the track methods send named events with no property or with one property. The
 * track methods use the application context from AppUtil.
 */
package fast.library.analytics;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

import fast.library.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计类
 */
public class AnalyticsUtil {

    public static void init(Context context) {
        ZhugeSDK.getInstance().codelessInit(context, false);
    }

    /**
     * 用户身份设置
     * @param context
     * @param openId
     * @param name
     * @param level
     * @param imgUrl
     */
    public static void identifyUser(Context context, String openId, String name, int level, String imgUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("avatar", imgUrl);
            json.put("name", name);
            // The profile has fixed keys: avatar, name and a level entry.
            json.put("等级", level);
            ZhugeSDK.getInstance().identify(context, openId, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event is sent with an empty property object.
     */
    public static void trackEvent(String type) {
        JSONObject json = new JSONObject();
        ZhugeSDK.getInstance().track(AppUtil.getContext(), type, json);
    }

    /**
     * Sends one string property; an exception from put or track is printed and swallowed.
     */
    public static void trackEventProperty(String type, String key, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(key, value);
            ZhugeSDK.getInstance().track(AppUtil.getContext(), type, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
