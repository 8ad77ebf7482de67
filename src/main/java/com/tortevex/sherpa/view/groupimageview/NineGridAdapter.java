package com.tortevex.sherpa.view.groupimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Tells a NineGridImageView how to make its cells and how to show one item in a cell.
 */
public abstract class NineGridAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
