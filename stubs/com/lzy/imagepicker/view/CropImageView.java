// Stand-in for the lzy ImagePicker fork's CropImageView: only its crop style is used by the app.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
