/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
