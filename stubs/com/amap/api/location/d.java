// Stand-in for AMap's location listener (AMapLocationListener).
package com.amap.api.location;

public interface d {
    void a(a_2 location);
}
