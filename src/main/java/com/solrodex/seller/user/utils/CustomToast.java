package com.solrodex.seller.user.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.solrodex.seller.user.base.BaseApplication;

/**
 * Toasts through the application context, so they can be shown from anywhere on the main thread.
 */
public class CustomToast {

    public static void makeAndShow(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same toast, shown in the middle of the screen.
     */
    public static void makeAndShowSuccess(String msg) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
