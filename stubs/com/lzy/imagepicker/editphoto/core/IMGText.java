// Stand-in for the lzy ImagePicker fork's IMGText: a text sticker for IMGView.
package com.lzy.imagepicker.editphoto.core;

public class IMGText {
    private final String text;
    private final int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
