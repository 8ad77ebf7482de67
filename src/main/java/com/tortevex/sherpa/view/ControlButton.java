/*
 * The constructor builds all three children in code, with no layout file. The getters hand out the
 * live views, and callers change their colour, image and progress directly.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Round control button of the home page: a coloured bag (rlBag, whose background is a
 * GradientDrawable the terminal pages recolour), a state image in its middle and a battery bar
 * (0 to 100) along its bottom.
 */
public class ControlButton extends FrameLayout {
    private RelativeLayout rlBag;
    private ImageView bagImage;
    private ProgressBar progressBar;

    public ControlButton(Context context) {
        this(context, null);
    }

    public ControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The oval with its default colour is rlBag's background. Callers recolour it through
        // getRlBag().getBackground().
        GradientDrawable bag = new GradientDrawable();
        bag.setShape(GradientDrawable.OVAL);
        bag.setColor(0xff62c9c1);
        rlBag = new RelativeLayout(context);
        rlBag.setBackground(bag);
        // The bag fills the whole button.
        addView(rlBag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bagImage = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The state image keeps its own size and sits in the bag's centre.
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlBag.addView(bagImage, imageParams);

        // The horizontal style makes it a bar rather than a spinner, and the max of 100 fits a 0
        // to 100 battery level.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Added after rlBag, so the bar is drawn above the bag at the bottom, across the full
        // width.
        addView(progressBar, barParams);
    }

    public RelativeLayout getRlBag() {
        return rlBag;
    }

    public ImageView getBagImage() {
        return bagImage;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
