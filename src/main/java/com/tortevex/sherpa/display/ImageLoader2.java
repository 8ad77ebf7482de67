/*
 * Image loader for the picker library: both display methods load a local file path through Glide
 * into an ImageView, using one placeholder drawable for loading and errors and full disk caching.
 * compressBitmap separately decodes a file at reduced resolution and writes it back out as a
 * temporary PNG.
 */
package com.tortevex.sherpa.display;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tortevex.sherpa.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageLoader2 implements ImageLoader {
    public static File compressBitmap(final String path) {
        // Bitmap pre-processing
        File file = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves width and height, so a 4000x3000 photo decodes as 2000x1500.
        options.inSampleSize = 2;

        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        try {
            // Created in the default temp directory with a generated name; if creation or writing
            // throws, the stack trace is printed and the returned file may be null or incomplete.
            file = File.createTempFile("compressed", ".png");
            final FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        com.bumptech.glide.DrawableTypeRequest requestBuilder = Glide.with(activity)
                .load(Uri.fromFile(new File(path)));
        requestBuilder.placeholder(R.drawable.place_holder);//placeHolder
        requestBuilder.error(R.drawable.place_holder);//error
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        com.bumptech.glide.DrawableTypeRequest requestBuilder = Glide.with(activity)
                .load(Uri.fromFile(new File(path)));
        requestBuilder.placeholder(R.drawable.place_holder);//placeHolder
        requestBuilder.error(R.drawable.place_holder);//error
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
