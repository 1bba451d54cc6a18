/*
 * Manages GPS updates for one caller. a(callback, context) registers an e$a as the location and
 * GPS status listener, a() removes it, and b() recounts satellites for that listener. A lock on h
 * guards registration, and g records whether updates are active. The status i, the counts l and m,
 * the fix time j and the last fix f are shared with e$a. The LocationManager in b is static, so
 * every instance shares it.
 */
package com.tencent.map.b;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.Iterator;

public final class e {
    private static float d = 0.0F;
    private boolean g = false;
    private Context a = null;
    private e$a c = null;

    private static LocationManager b = null;
    private byte[] h = new byte[0];
    int i = 1024;
    long j = 0L;
    private boolean k = false;
    e$c e = null;
    e$b f = null;
    int l = 0;
    int m = 0;

    // Counts visible satellites (l) and those used in the current fix (m)
    final void b() {
        // Example: 7 satellites listed with 4 used in the fix gives l = 7 and m = 4. The loop also
        // stops once l passes getMaxSatellites(). It needs b to have been set by a(callback,
        // context) first.
        m = 0;
        l = 0;
        GpsStatus gpsStatus = b.getGpsStatus((GpsStatus) null);
        if (gpsStatus != null) {
            int maxSatellites = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> gpsSatellite = gpsStatus.getSatellites().iterator();
            if (gpsSatellite != null) {
                while (gpsSatellite.hasNext() && l <= maxSatellites) {
                    l++;
                    GpsSatellite gpss = (GpsSatellite) gpsSatellite.next();
                    if (gpss.usedInFix()) {
                        m++;
                    }
                }
            }
        }
    }

    public final void a() {
        synchronized (h) {
            // This only acts while registered, so calling it twice or before registering does
            // nothing. Clearing g lets a later a(callback, context) register again.
            if (g) {
                if (b != null && c != null) {
                    b.removeGpsStatusListener(c);
                    b.removeUpdates(c);
                }
                g = false;
            }
        }
    }

    public final boolean a(e$c locationCallback, Context applicationContext) {
        boolean flag = true;
        byte[] buffer = h;
        synchronized (buffer) {
            // If already registered, it returns true at once and keeps the earlier context and
            // callback.
            if (g) {
                return flag;
            }
            if ((applicationContext != null) && (locationCallback != null)) {
                a = applicationContext;
                e = locationCallback;
                e$a gpsListener;
                try {
                    b = (LocationManager) a.getSystemService("location");
                    c = new e$a(this, (byte) 0);
                    if (b == null) {
                        return false;
                    }
                    gpsListener = c;
                } catch (Exception exception) {
                    return false;
                }
                if (gpsListener != null) {
                    try {
                        // This asks for GPS fixes at most every 1000 ms with no minimum distance.
                        // The status i then starts at 4 if GPS is on and at 0 if it is off.
                        b.requestLocationUpdates("gps", 1000L, 0.0F, c);
                        b.addGpsStatusListener(c);
                        if (b.isProviderEnabled("gps")) {
                            i = 4;
                        } else {
                            i = 0;
                        }
                    } catch (Exception exception1) {
                        // Updates may already be registered; removed here, as a() would not.
                        b.removeUpdates(c);
                        return false;
                    }
                    g = flag;
                    return g;
                }
            }
            return false;
        }
    }
}
