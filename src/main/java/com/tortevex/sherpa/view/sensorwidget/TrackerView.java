/*
 * Creates one Tracker in the constructor and forwards setValue to its advance method. The context
 * and image view arguments are not used, and the max, step and range setters do nothing.
 */
package com.tortevex.sherpa.view.sensorwidget;

import android.content.Context;
import android.widget.ImageView;

import com.tortevex.sherpa.view.sensor.Tracker;

public class TrackerView {
    Tracker tracker;


    public TrackerView(Context context, ImageView background){
        initTracker();
    }

    private void initTracker(){
        tracker = new Tracker();
    }

    public void setValue(int value){
        tracker.advance(value);
    }

    public void setMaxValue(int maxValue){
    }

    public void setStepSize(int stepSize){
    }

    public void setRange(int stepsTaken, int stepsTarget){
    }
}
