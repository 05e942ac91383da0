// Stand-in for GalleryFinal's GalleryFinal, written from this app's callers: there is no camera or gallery here.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solrodex.seller.user.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera draws a plain picture and keeps it as a JPEG in the photos folder of the app's cache
 * dir; the gallery hands back the newest picture of that folder, or a failure when it is empty.
 * Answers arrive on the main thread.
 */
public class GalleryFinal {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        File file = new File(photosDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x33, 0xB5, 0xE5));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            answer(requestCode, file, null, callback);
        } catch (IOException e) {
            answer(requestCode, null, "拍照失败", callback);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The config sets the gallery's look and options; the pick is the newest photo.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        File newest = null;
        File[] files = photosDir().listFiles();
        if (files != null) {
            for (File f : files) {
                if (newest == null || f.lastModified() > newest.lastModified()) {
                    newest = f;
                }
            }
        }
        answer(requestCode, newest, "相册中没有图片", callback);
    }

    private static File photosDir() {
        Context context = BaseApplication.getContext();
        File dir = new File(context.getCacheDir(), "photos");
        dir.mkdirs();
        return dir;
    }

    private static void answer(final int requestCode, final File photo, final String error,
                               final OnHanlderResultCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (photo == null) {
                    callback.onHanlderFailure(requestCode, error);
                    return;
                }
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(photo.getAbsolutePath());
                List<PhotoInfo> list = new ArrayList<>();
                list.add(info);
                callback.onHanlderSuccess(requestCode, list);
            }
        });
    }
}
