/*
 * Shows a confirm dialog on the main thread and reports the user's answer to native code as
 * callback event 79. showRecordAlert posts work to the singleton Handler, so callers on any thread
 * can use it, and the dialog method then checks its inputs, builds and shows the dialog. Result 0
 * is sent for the positive button, -206 for the negative button or a cancel, and -2 when the
 * dialog cannot be shown.
 */
package com.alvivan.voiceengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvivan.voiceengine.mgr.AlviVanManager;

public class YMAlert extends Handler{
    private static final YMAlert instance = new YMAlert();

    /**
     * Binding to the main looper makes every posted runnable run on the UI thread, where the
     * dialog must be built and shown.
     */
    private YMAlert() {
        super(Looper.getMainLooper());
    }

    public static YMAlert getInstance() {
        return instance;
    }

    static void showRecordAlert(final Context context, final String title, final String msg, final String okbtn, final String cancelbtn)
    {
        // Posting returns at once; the caller gets the answer later through SendCbEvent, never as
        // a return value.
        getInstance().post(new Runnable()
        {
            public void run()
            {
                getInstance().showRecordAlertDialog(context,title,msg,okbtn,cancelbtn);
            }
        });

    }

    private void showRecordAlertDialog(Context context,String title,String msg, String okbtn, String cancelbtn)
    {
        try {
            if (context == null) {
                // The fallback context must still be an Activity, or the check below reports -2.
                context = AlviVanManager.getContext();
            }
            // cancelbtn may be null, but title, msg and okbtn are required.
            if (!(context instanceof Activity)
                    || null == title || null == msg || null == okbtn ) {
                NativeEngine.SendCbEvent(79, -2, "", "");
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg).setTitle(title);
            builder.setPositiveButton(okbtn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Log.d("RecordAlert","ok");
                    NativeEngine.SendCbEvent(79, 0, "", "");
                }
            });
            // A null or empty label leaves only the positive button, yet a cancel still reports
            // -206 through the listener below.
            if (null != cancelbtn && !cancelbtn.isEmpty()) {
                builder.setNegativeButton(cancelbtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d("RecordAlert", "Cancel");
                        NativeEngine.SendCbEvent(79, -206, "", "");
                    }
                });
            }
            // A cancel reports the same -206 as the negative button, so native code cannot tell
            // the two apart.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    NativeEngine.SendCbEvent(79, -206, "", "");
                }
            });
            AlertDialog ad = builder.create();
            ad.show();
        }
        catch (Exception e)
        {
            // Any exception while building or showing the dialog is reported like invalid input,
            // as -2.
            Log.d("YMAlert"," show RecordAlertDialog  catch Exception");
            NativeEngine.SendCbEvent(79, -2, "", "");
        }
    }

}
