// Stand-in for AMap's location client (AMapLocationClient), on Android's LocationManager and Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class b_2 {
    private static boolean agreed, shown;
    private final Context context;
    private final LocationManager manager;
    private c option = new c();
    private d listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            a_2 result = new a_2(fix, 0, "");
            if (option.needAddress) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        result.address = found.get(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (option.once) {
                f();
            }
            listener.a(result);
        }
    };

    public static void h(Context context, boolean agree) {
        agreed = agree;
    }

    public static void i(Context context, boolean contains, boolean show) {
        shown = contains && show;
    }

    public b_2(Context context) throws Exception {
        if (!agreed || !shown) {
            throw new Exception("privacy policy not agreed");
        }
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void d(c option) {
        this.option = option;
    }

    public void c(d listener) {
        this.listener = listener;
    }

    public void e() {
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.a(new a_2(new Location(LocationManager.GPS_PROVIDER), 12, "GPS provider is off"));
            return;
        }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, updates, Looper.getMainLooper());
    }

    public void f() {
        manager.removeUpdates(updates);
    }

    public void b() {
        f();
        listener = null;
    }
}
