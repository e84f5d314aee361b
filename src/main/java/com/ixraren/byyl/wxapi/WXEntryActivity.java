/*
 * Receives WeChat SDK results: onCreate passes the launching intent to the shared WXApiMgr.api,
 * which calls back onReq or onResp on this activity, and both callbacks finish it. A successful
 * auth response hands its code to JavaScript through window.NativeUtil.wxLoginCallback; every
 * other result is only logged.
 */
package com.ixraren.byyl.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.WXApiMgr;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The exception is only printed; neither callback runs when this throws, so nothing
            // here finishes the activity.
            WXApiMgr.api.handleIntent(getIntent(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("收到回调",baseResp.errCode + "-----------------------");

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only a SendAuth response carries a code, so other successful responses reach no
                // JavaScript call.
                if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String authCode = ((SendAuth.Resp)baseResp).code;
                    Log.e("微信授权码", authCode);
                    // The code is placed between double quotes in a JavaScript string literal, so
                    // a code of abc becomes window.NativeUtil.wxLoginCallback("abc").
                    AppActivity.callJsFunction("window.NativeUtil.wxLoginCallback(\"" + authCode + "\")");
                }
                break;
            // Cancel and denial are only logged; JavaScript receives no callback for them.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL "  );
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + baseResp.errCode);
        }
        // Runs after every error code, including unknown ones from the default branch.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
