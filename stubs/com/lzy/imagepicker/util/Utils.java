// Stand-in for the lzy ImagePicker fork's util.Utils: saves an edited bitmap to a file.
package com.lzy.imagepicker.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Utils {
    /** Writes the bitmap as a JPEG into a new file in the temporary (cache) folder. */
    public static File saveBitmap(Bitmap bitmap) {
        try {
            File file = File.createTempFile("IMG_EDIT_", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException("cannot save the edited image", e);
        }
    }
}
