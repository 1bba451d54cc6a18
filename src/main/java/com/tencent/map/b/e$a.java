/*
 * Listens to GPS fixes, GPS provider on/off and GPS status events for one e. It updates that e's
 * satellite counts, its status bits in i and its fix time in j. An accepted fix is wrapped with
 * those values in an e$b and sent to the callback in e.e; a provider change sends the new i alone.
 */
package com.tencent.map.b;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class e$a implements GpsStatus.Listener, LocationListener {
    private e a;

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Skip a known bogus coordinate, near-zero values and out-of-range coordinates
            if ((latitude != 29.999998211860657) && (longitude != 103.99999916553497)
                    && !(Math.abs(latitude) < 1.0E-8) && !(Math.abs(longitude) < 1.0E-8)
                    && !(latitude < -90.0) && !(latitude > 90.0) && !(longitude < -180.0) && !(longitude > 180.0)) {
                a.j = System.currentTimeMillis();
                // Satellite counts are refreshed before the snapshot, so l and m in it match this
                // fix.
                a.b();
                a.i |= 2;
                a.f = new e$b(a, location, a.l, a.m, a.i, a.j);
                if (a.e != null) {
                    a.e.a(a.f);
                }
            }
        }
    }

    @Override
    public final void onProviderDisabled(String s) {
        if (s != null) {
            try {
                if (!s.equals("gps")) {
                    return;
                }
            } catch (Exception exception) {
                return;
            }
            // Only the gps provider matters. Turning it off zeroes both satellite counts and the
            // status, then reports 0.
            a.m = 0;
            a.l = 0;
            a.i = 0;
            if (a.e != null) {
                a.e.a(a.i);
            }
        }
    }

    @Override
    public final void onProviderEnabled(String s) {
        if (s != null) {
            try {
                if (!s.equals("gps")) {
                    return;
                }
            } catch (Exception exception) {
                return;
            }
            a.i = 4;
            if (a.e != null) {
                a.e.a(a.i);
            }
        }
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public final void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                a.i |= 2;
                break;
            case GpsStatus.GPS_EVENT_STARTED:
                a.i |= 1;
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                a.i |= 0;
                break;
            default:
                break;
        }
        // Counts are recomputed after every status event, including the ones the switch ignores.
        a.b();
    }

    private e$a(e locator) {
        this.a = locator;
    }

    e$a(e locator, byte b) {
        this(locator);
    }
}
