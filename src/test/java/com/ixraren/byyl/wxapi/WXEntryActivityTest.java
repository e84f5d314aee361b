/*
 * Checks that WXEntryActivity, launched the way the WeChat SDK delivers a login reply, passes an
 * approved auth code on to the game as script. It also checks that a cancelled reply sends
 * nothing, and that the activity finishes itself in both cases.
 */
package com.ixraren.byyl.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Builds a SendAuth reply carrying errCode and a fixed code, and sends it through the SDK's
     * message channel to this app's package. It then starts the activity that the send asked for
     * and returns the script logged for the game.
     */
    private String answer(int errCode) {
        Application app = Robolectric.buildActivity(AppActivity.class).setup().get().getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "0a1b2c";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.ixraren.byyl";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The entry activity must close itself once it has handled the reply, whatever the code.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());
        return AppActivityTest.logged("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void anAuthCodeReachesTheGame() {
        // With ERR_OK the game gets wxLoginCallback with the code as a quoted string.
        assertEquals("window.NativeUtil.wxLoginCallback(\"0a1b2c\")\n", answer(BaseResp.ErrCode.ERR_OK));
    }

    @Test
    public void aCancelTellsTheGameNothing() {
        // With a user cancel no script is run at all.
        assertEquals("", answer(BaseResp.ErrCode.ERR_USER_CANCEL));
    }
}
