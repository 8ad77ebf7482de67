package com.tortevex.sherpa.jgim.model;

public class Constants {
    /**
     * Action type of a click on a big (image) emoticon.
     */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
