// Stand-in for the Easemob IM SDK (com.easemob.util.EMLog): the SDK's log, sent to android.util.Log.
package com.easemob.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
