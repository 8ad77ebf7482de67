package com.tortevex.sherpa.ui.util;

import android.content.Context;

import com.tortevex.sherpa.display.ImageLoader2;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

public class ImageLoaderUtil {

    /**
     * The context is neither kept nor used.
     */
    public ImageLoaderUtil(Context context) {
    }

    /**
     * Passes maxNum to K, where the single-image variant passes 1. The two methods otherwise
     * differ only in the flags given to G and A.
     */
    public void openMultiImagePicker(int maxNum) {
        ImagePicker imagePicker = ImagePicker.k();
        imagePicker.setImageLoader(new ImageLoader2());   //设置图片加载器
        imagePicker.M(false);
        imagePicker.G(true);
        imagePicker.A(false);


        imagePicker.J(true);
        imagePicker.K(maxNum);

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        imagePicker.D(800);
        imagePicker.C(800);
        imagePicker.H(1000);
        imagePicker.I(1000);
    }

    /**
     * Each call sets a new ImageLoader2 and repeats every option, just as openMultiImagePicker
     * does.
     */
    public void openSingleImagePicker() {
        ImagePicker imagePicker = ImagePicker.k();
        imagePicker.setImageLoader(new ImageLoader2());   //设置图片加载器
        imagePicker.M(false);
        imagePicker.G(false);
        imagePicker.A(true);

        imagePicker.J(true);
        imagePicker.K(1);

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        imagePicker.D(800);
        imagePicker.C(800);
        imagePicker.H(1000);
        imagePicker.I(1000);
    }
}
