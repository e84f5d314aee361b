// Stand-in for the voice engine's native library: it logs the callback events sent to it.
package com.alvivan.voiceengine;

import android.util.Log;

public class NativeEngine {
    public static void SendCbEvent(int event, int code, String param1, String param2) {
        Log.d("NativeEngine", event + "," + code + "," + param1 + "," + param2);
    }
}
