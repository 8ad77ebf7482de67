// Stand-in for the lzy ImagePicker fork's photo-editor mode (IMGView.setMode / getMode).
package com.lzy.imagepicker.editphoto.core;

public enum IMGMode {
    NONE, DOODLE, MOSAIC, CLIP
}
