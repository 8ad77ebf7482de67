// Stand-in for the lzy ImagePicker fork's IMGDecoder: decodes an image source with the given options.
package com.lzy.imagepicker.editphoto.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class IMGDecoder {
    public abstract Bitmap decode(BitmapFactory.Options options);
}
