// Stand-in for the app's renamed hellocharts copy's Line: lecho hellocharts' Line plus the copy's extra
// members (its highest and lowest points, and switching off the label of a selected point).
package demo.lib.hellocharts.model;

import lecho.lib.hellocharts.model.PointValue;

import java.util.List;

public class Line extends lecho.lib.hellocharts.model.Line {
    private boolean pointSelectionDisabled;

    public Line(List<PointValue> values) {
        super(values);
    }

    /** Gives the line's point at the same place the label of the given point (e.g. its time). */
    public Line setMaxPoint(PointValue point) {
        copyLabel(point);
        return this;
    }

    public Line setMinPoint(PointValue point) {
        copyLabel(point);
        return this;
    }

    private void copyLabel(PointValue point) {
        for (PointValue value : getValues()) {
            if (value.getX() == point.getX() && value.getY() == point.getY()) {
                value.setLabel(point.getLabelAsChars());
            }
        }
    }

    /** With selection disabled, a selected point shows no label. */
    public Line setPointSelectionDisabled(boolean disabled) {
        pointSelectionDisabled = disabled;
        return this;
    }

    @Override
    public boolean hasLabelsOnlyForSelected() {
        return !pointSelectionDisabled && super.hasLabelsOnlyForSelected();
    }
}
