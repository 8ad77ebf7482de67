package com.tortevex.sherpa.jgim.pickerimage.model;

/**
 * One action of the chat's attachment grid: its icon and its name.
 */
public class AppBean {
    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
