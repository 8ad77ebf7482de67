// Stand-in for the lzy ImagePicker fork's IMGColorGroup: a radio group of pen colours; its IMGColorRadio
// children get the palette's colours in order (red first).
package com.lzy.imagepicker.editphoto.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {
    private static final int[] PALETTE = {Color.RED, Color.BLACK, Color.WHITE, Color.YELLOW, Color.GREEN,
            Color.BLUE, Color.MAGENTA};
    private int radios;

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof IMGColorRadio) {
            ((IMGColorRadio) child).setColor(PALETTE[radios++ % PALETTE.length]);
        }
    }

    /** The colour of the checked radio; red while none is checked. */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        return checked instanceof IMGColorRadio ? ((IMGColorRadio) checked).getColor() : PALETTE[0];
    }
}
