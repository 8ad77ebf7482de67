/*
 * Keeps one lazily created instance that holds the application context. Each uri goes to Glide,
 * with the assets scheme first mapped to Android's asset file path.
 */
package com.tortevex.sherpa.jgim.util.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Loads emoticon images (file paths, urls, or "assets://name" for files in the app's assets) into
 * image views.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first call creates the instance; contexts passed in later calls are ignored.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) throws IOException {
        // A null uri throws IOException instead of loading anything.
        if (uri == null) {
            throw new IOException("no image uri");
        }
        String source = uri.startsWith("assets://") ? "file:///android_asset/" + uri.substring("assets://".length()) : uri;
        Glide.with(context).load(source).into(imageView);
    }
}
