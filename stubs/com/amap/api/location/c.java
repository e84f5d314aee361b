// Stand-in for AMap's location options (AMapLocationClientOption); only interval, once and need-address act.
package com.amap.api.location;

public class c {
    public enum b_2 { Hight_Accuracy }
    public enum c_2 { HTTP }
    public enum e { DEFAULT }

    long interval = 2000;
    boolean once;
    boolean needAddress = true;

    public void L(b_2 mode) {}
    public void H(boolean value) {}
    public void I(long timeout) {}
    public void J(long interval) { this.interval = interval; }
    public void M(c_2 protocol) {}
    public void N(boolean needAddress) { this.needAddress = needAddress; }
    public void O(boolean once) { this.once = once; }
    public void P(boolean value) {}
    public void S(boolean value) {}
    public void T(boolean value) {}
    public void K(boolean value) {}
    public void G(e mode) {}
}
