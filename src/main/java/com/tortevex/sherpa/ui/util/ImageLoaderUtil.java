/*
 * Sets options on the shared ImagePicker instance, either for a multi-select gallery without crop
 * or for a single-image pick with a rectangular crop. Neither method opens the picker, so one must
 * be called before the picker starts, and since both set the same fields the later call overrides
 * the earlier one.
 */
package com.tortevex.sherpa.ui.util;

import android.content.Context;

import com.tortevex.sherpa.display.ImageLoader2;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

public class ImageLoaderUtil {

    /**
     * The context argument is neither stored nor used.
     */
    public ImageLoaderUtil(Context context) {
    }

    /**
     * Passes maxNum to setSelectLimit, where the single-image variant passes 1. The two methods otherwise
     * differ only in the flags given to setMultiMode and setCrop.
     */
    public void openMultiImagePicker(int maxNum) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader2());   //设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);


        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxNum);

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        // The 800 by 800 focus box and the 1000 by 1000 output size match the single-image setup,
        // so both modes give the same crop geometry.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    public void openSingleImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader2());   //设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);

        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }
}
