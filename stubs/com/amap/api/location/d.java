// Stand-in for AMap's location listener (AMapLocationListener, obfuscated as d in this build).
package com.amap.api.location;

public interface d {
    void a(a_2 location);
}
