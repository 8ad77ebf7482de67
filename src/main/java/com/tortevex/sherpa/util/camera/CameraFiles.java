package com.tortevex.sherpa.util.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Files of the photos taken by CameraActivity.
 */
public class CameraFiles {

    /**
     * A new JPEG path in the app's pictures folder, named by the current time.
     */
    public static String createPhotoPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpg").getAbsolutePath();
    }

    /**
     * Writes the JPEG data of a shot to path. A front-camera shot is mirrored first, so the photo
     * looks like the preview did.
     */
    public static void savePhoto(Context context, String path, byte[] data, boolean frontCamera) {
        try (OutputStream out = new FileOutputStream(path)) {
            if (frontCamera) {
                Bitmap shot = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix mirror = new Matrix();
                mirror.preScale(-1, 1);
                Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), mirror, false)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
