/*
 * Builds the WeChat SDK API object for the fixed app id when the activity starts; api stays null
 * until init is called.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiMgr {
    public static final String APP_ID = "wx0000000000000000";
    public static IWXAPI api;

    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    }
}
