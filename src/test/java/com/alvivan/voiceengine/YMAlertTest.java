/*
 * Robolectric tests for YMAlert's record-permission dialog. Each test starts the game activity and
 * shows the dialog. It then checks the dialog's title and message, and which event and code are
 * sent to NativeEngine for OK, cancel, back and a missing title, reading them from that class's
 * log tag.
 */
package com.alvivan.voiceengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YMAlertTest {
    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private AlertDialog show(String title) {
        YMAlert.showRecordAlert(null, title, "允许录音?", "好", "取消");
        // Lets the posted dialog appear before the latest one is fetched; the result is null when
        // no dialog was shown.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void theDialogsButtonsAndBackReportOkAndCancel() {
        AlertDialog dialog = show("录音权限");
        assertEquals("录音权限", shadowOf(dialog).getTitle().toString());
        assertEquals("允许录音?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        show("录音权限").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        show("录音权限").onBackPressed();
        // One line per dialog, in the order they were shown: event 79 with code 0 for the positive
        // button, and -206 for both the negative button and back.
        assertEquals("79,0,,\n79,-206,,\n79,-206,,\n", AppActivityTest.logged("NativeEngine"));
    }

    @Test
    public void aMissingTitleReportsFailureWithoutADialog() {
        // A null title sends code -2 and opens no dialog, so getLatestDialog gives null.
        assertNull(show(null));
        assertEquals("79,-2,,\n", AppActivityTest.logged("NativeEngine"));
    }
}
