/*
 * The game's main activity keeps itself in a static field and hands its context to the voice,
 * WeChat and map managers on creation, so Java code can send script to the game engine.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.alvivan.voiceengine.mgr.AlviVanManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        AlviVanManager.init(this);
        WXApiMgr.init(this);
        AMapManager.init(this);
    }

    /**
     * Needs onCreate to have run first, because app is set only there; the script itself runs
     * through the engine's runOnGLThread.
     */
    public static void callJsFunction(final String value) {
        app.runOnGLThread(new Runnable()
        {
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString(value);
            }
        });
    }
}
