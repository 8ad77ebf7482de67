package com.tortevex.sherpa.util.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where CameraActivity's shots go, and writing them.
 */
public class CameraFiles {

    /**
     * A new JPEG path in the app's picture folder, named by the current time.
     */
    public static String createPhotoPath(Context context) {
        File dir = new File(context.getExternalFilesDir(null) == null ? context.getFilesDir() : context.getExternalFilesDir(null), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Writes the JPEG data to path. The camera rotates every shot by 90 degrees, which turns a
     * front-camera shot upside down and unmirrored, so that one is flipped to look like the preview.
     */
    public static void savePhoto(Context context, String path, byte[] data, boolean frontCamera) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!frontCamera) {
                out.write(data);
                return;
            }
            Bitmap shot = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.postScale(1, -1);
            Bitmap flipped = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), matrix, true);
            flipped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
