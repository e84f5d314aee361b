/*
 * Robolectric tests for the activity's script bridge and for AMapManager's location flow. Each
 * test starts AppActivity with fine location granted and feeds simulated GPS fixes to the shadow
 * LocationManager. It then reads what the game was told from the Cocos2dxJavascriptJavaBridge log
 * tag. The static logged helper polls that log and is also used by the other test classes.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Shadow of the system LocationManager: AMap's client registers its listeners here, and
     * simulateLocation delivers fixes to them.
     */
    private ShadowLocationManager gps;

    @Before
    public void launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Granted before startLocation so the client can listen on GPS; the failure test revokes
        // it again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // AMap's client gives no fix until the device has been up for one location interval
        ShadowLooper.idleMainLooper(150, TimeUnit.SECONDS);
    }

    // AMap's client hands a fix through its own thread; wait for that
    private static void await(BooleanSupplier done) {
        ShadowLooper.idleMainLooper();
        // Polls up to 30 times, 100 ms apart, for about three seconds in all, draining the main
        // looper after each pause. It returns when done holds or time runs out and never fails
        // itself, so the caller asserts on whatever has arrived.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(100000000);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Waits for a first entry under tag, then joins every message for that tag with a newline
     * after each. An empty string means nothing was logged within the wait.
     */
    public static String logged(final String tag) {
        await(() -> !ShadowLog.getLogsForTag(tag).isEmpty());
        StringBuilder told = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            told.append(item.msg).append('\n');
        }
        return told.toString();
    }

    private void fix(double latitude, double longitude) {
        // A simulated fix reaches only listeners already registered, so it waits for the client to
        // register one first.
        await(() -> !gps.getLocationUpdateListeners().isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // AMap takes a fix with no satellites and no height for a mock one
        fix.setAltitude(10);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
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
        fix(48.85, 2.35);
        // The callback carries no arguments; the game reads the fix back from getLocation as JSON
        // with latitude and longitude fields.
        assertEquals("window.NativeUtil.onLocationCallback()\n", logged("Cocos2dxJavascriptJavaBridge"));
        JSONObject location = new JSONObject(AMapManager.getLocation());
        assertEquals(48.85, location.getDouble("latitude"), 1e-4);
        assertEquals(2.35, location.getDouble("longitude"), 1e-4);
    }

    @Test
    public void aFixAfterStopOrReleaseReachesNobody() {
        AMapManager.startLocation();
        AMapManager.stopLocation();
        fix(10, 20);
        // After stopLocation a fix produces no callback.
        assertEquals("", logged("Cocos2dxJavascriptJavaBridge"));
        AMapManager.startLocation();
        AMapManager.release();
        AMapManager.startLocation();
        // After release, even a fresh startLocation brings no callback when a fix arrives.
        fix(11, 21);
        assertEquals("", logged("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void aFailedFixLeavesTheLocationAndTellsTheGameNothing() {
        // Without the permission the client cannot get a fix, so this startLocation fails.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String before = AMapManager.getLocation();
        AMapManager.startLocation();
        // The failure is logged under the '定位失败:' tag, with a message that begins '12,'.
        assertTrue(logged("定位失败:").startsWith("12,"));
        // A failed attempt leaves the stored location unchanged and calls no script.
        assertEquals(before, AMapManager.getLocation());
        assertEquals("", logged("Cocos2dxJavascriptJavaBridge"));
    }
}
