package com.solrodex.seller.user.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.solrodex.seller.user.R;

public class DialogUtil {

    /**
     * Some systems report the camera permission as granted and still refuse the camera: it is
     * opened once here to find out. False when it cannot be opened.
     */
    public static boolean isCameraEnable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Tells the user that permissionName is off and offers to open this app's page in the system
     * settings, where it can be turned on.
     */
    public static void showPermissionManagerDialog(final Context context, String permissionName) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.permission_dialog_title)
                .setMessage("请在设置-应用-权限中打开" + permissionName + "权限，以正常使用该功能")
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
