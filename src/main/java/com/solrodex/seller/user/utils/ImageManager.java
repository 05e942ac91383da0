package com.solrodex.seller.user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solrodex.seller.user.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageManager {

    /**
     * 压缩图片: writes the image at path as a JPEG of at most maxKb kilobytes into the app's cache
     * dir and returns that file. The JPEG quality is lowered in steps of 10 until the size fits or
     * the quality reaches 10. When the image cannot be read or written, the original file is
     * returned.
     */
    public static File compressBiamp(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return new File(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(BaseApplication.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return new File(path);
        }
        return file;
    }
}
