// Stand-in for the app's renamed hellocharts copy's LineChartData: lecho hellocharts' LineChartData, built
// from a list of the copy's Line.
package demo.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class LineChartData extends lecho.lib.hellocharts.model.LineChartData {
    public LineChartData(List<? extends lecho.lib.hellocharts.model.Line> lines) {
        super(new ArrayList<lecho.lib.hellocharts.model.Line>(lines));
    }
}
