// Stand-in for AndroidPicker's LogUtils: only the member this app calls, written from its callers.
package cn.addapp.pickers.util;

import android.util.Log;

public class LogUtils {

    public static void debug(String message) {
        Log.d("pickers", message);
    }
}
