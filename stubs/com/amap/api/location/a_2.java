// Stand-in for AMap's location result (AMapLocation): a fix and its address.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

import java.util.Locale;

public class a_2 extends Location {
    private final int code;
    private final String info;
    Address address = new Address(Locale.getDefault());

    a_2(Location fix, int code, String info) {
        super(fix);
        this.code = code;
        this.info = info;
    }

    public int D() { return code; }
    public String E() { return info; }
    public String A() { return address.getCountryName(); }
    public String x() { return address.getLocality(); }
    public String M() { return address.getThoroughfare(); }
    public String u() { return address.getAddressLine(0); }
    public String C() { return address.getSubLocality(); }
}
