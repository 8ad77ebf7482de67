// Stand-in for the lzy ImagePicker fork's IMGFileDecoder: decodes the file a file Uri (or path) names.
package com.lzy.imagepicker.editphoto.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class IMGFileDecoder extends IMGDecoder {
    private final Uri uri;

    public IMGFileDecoder(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }
}
