/*
 * Reads device identifiers from system services through the application context. Each method
 * returns null when the context is null or the lookup throws. The exception is passed to Logger,
 * which stays silent unless enabled.
 */
package fast.library.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * device util,用于获取设备信息
 */
public class DeviceUtil {

    public static String getImei() {
        Context context = AppUtil.getContext();
        String imei = null;
        if (context != null) {
            try {
                TelephonyManager telephoneManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // Without phone-state permission this throws SecurityException, which is caught
                // below and leaves null.
                imei = telephoneManager.getDeviceId();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return imei;
    }

    public static String getMacAddress() {
        Context context = AppUtil.getContext();
        String mac = null;
        if (context != null) {
            try {
                WifiManager wifimanager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);

                WifiInfo info = wifimanager.getConnectionInfo();
                mac = info.getMacAddress();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return mac;
    }

}
