/*
 * Holds one shared Context: init stores it, getContext returns it, and it is null until init runs.
 */
package com.alvivan.voiceengine.mgr;

import android.content.Context;

public class AlviVanManager {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }
}
