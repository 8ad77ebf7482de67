/*
 * Paints the mask colour everywhere except a circle whose diameter is the frame's width, then
 * strokes a white two-pixel outline on that circle.
 */
package com.tortevex.sherpa.view.clipphoto.core.clippath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import com.tortevex.sherpa.view.clipphoto.core.BaseLayerView;

/**
 * Layer that masks everything but the circle inscribed in the frame, and outlines that circle.
 */
public class ClipPathLayerView extends BaseLayerView {
    private final Path path = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPathLayerView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xffffffff);
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        // The path is rebuilt on each draw because the frame follows the view's size.
        path.reset();
        path.addCircle(frame.exactCenterX(), frame.exactCenterY(), frame.width() / 2f, Path.Direction.CW);
        canvas.save();
        // DIFFERENCE limits the fill to outside the circle; restoring before stroking keeps the
        // outline from being clipped away.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(mask);
        canvas.restore();
        canvas.drawPath(path, linePaint);
    }
}
