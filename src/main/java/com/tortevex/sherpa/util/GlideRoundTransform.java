/*
 * Glide bitmap transformation that copies each image onto a same-size canvas with rounded corners,
 * with the radius fixed in pixels when the object is built.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {
    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Converted with the system display density, so 4 dp at density 3.0 gives a 12-pixel
        // radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp){

        if (bmp == null){
            return null;
        }

        Bitmap result;
        // When pool.get returns null, a new ARGB_8888 bitmap of the source size is created instead.
        result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader supplies the source pixels and drawRoundRect limits them to the rounded
        // shape, so the corners outside it are not drawn.
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output keeps the input's size.
        return roundBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // The rounded pixel radius is part of the cache key, so a 12-pixel instance and a 16-pixel
        // instance cache their results separately.
        return getClass().getName() + Math.round(radius);
    }

}
