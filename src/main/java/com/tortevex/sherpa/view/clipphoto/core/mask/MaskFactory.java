package com.tortevex.sherpa.view.clipphoto.core.mask;

/**
 * Makes the mask a layer view lays over the picture outside the clip shape.
 */
public class MaskFactory {

    /**
     * A translucent black mask colour.
     */
    public static int createMask() {
        return 0x99000000;
    }
}
