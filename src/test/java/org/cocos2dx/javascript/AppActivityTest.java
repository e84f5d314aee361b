package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ShadowLocationManager gps;

    @Before
    public void launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    }

    public static String logged(String tag) {
        ShadowLooper.idleMainLooper();
        StringBuilder told = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            told.append(item.msg).append('\n');
        }
        return told.toString();
    }

    private void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        gps.simulateLocation(fix);
    }

    @Test
    public void callJsFunctionHandsTheScriptToTheEngine() {
        AppActivity.callJsFunction("cc.log(1)");
        assertEquals("cc.log(1)\n", logged("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void aFixBecomesJsonAndCallsTheGame() throws Exception {
        AMapManager.startLocation();
        fix(31.25, 121.5);
        assertEquals("window.NativeUtil.onLocationCallback()\n", logged("Cocos2dxJavascriptJavaBridge"));
        JSONObject location = new JSONObject(AMapManager.getLocation());
        assertEquals(31.25, location.getDouble("latitude"), 1e-4);
        assertEquals(121.5, location.getDouble("longitude"), 1e-4);
    }

    @Test
    public void aFixAfterStopOrReleaseReachesNobody() {
        AMapManager.startLocation();
        AMapManager.stopLocation();
        fix(10, 20);
        AMapManager.startLocation();
        AMapManager.release();
        AMapManager.startLocation();
        fix(11, 21);
        assertEquals("", logged("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void gpsOffLeavesTheLocationAndTellsTheGameNothing() {
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        String before = AMapManager.getLocation();
        AMapManager.startLocation();
        assertEquals(before, AMapManager.getLocation());
        assertEquals("", logged("Cocos2dxJavascriptJavaBridge"));
        assertTrue(logged("定位失败:").startsWith("12,"));
    }
}
