/*
 * Static helpers that decode a local image file downsampled toward 600 pixels, fetch and decode an
 * image from a URL, render a detached View into a bitmap, and write a bitmap as a full-quality
 * JPEG into PicPath.picDir. The methods are independent of each other, and CustomizeMarkerIcon
 * uses toBitmap to turn inflated marker layouts into icons.
 */
package com.tortevex.sherpa.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtil {

    /**
     * 先只加载图片尺寸到内存中，并返回采样率，再按照采样率加载入bitmap
     * @param filePath 图片路径
     * @return 加载好的bitmap
     * @throws IOException
     */
    public static Bitmap loadSampledBitmap(String filePath) throws IOException {

        int MAX_HEIGHT = 600;   // 希望bitmap的最大宽高
        int MAX_WIDTH = 600;

        File imageFile = new File(filePath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, and the
        // stream is then closed and reopened because the first decode consumed it.
        options.inJustDecodeBounds = true;

        // inJustDecodeBounds设置为true只返回尺寸信息，然后用返回的尺寸去计算采样率
        FileInputStream fis = new FileInputStream(imageFile);
        BitmapFactory.decodeStream(fis, null, options);
        fis.close();

        int scale = 1;
        if (options.outHeight > MAX_HEIGHT || options.outWidth > MAX_WIDTH) {
            // The exponent is the log base 0.5 of 600 over the longer side, rounded: 2400 by 1800
            // gives exponent 2 and scale 4, while a 1400-pixel side gives 1.22, rounded to 1,
            // scale 2 and 700 pixels, still above 600.
            scale = (int)Math.pow(2, (int) Math.round(Math.log(MAX_HEIGHT / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
        }

        // 设置好缩放比例后，加载图片进内存
        options = new BitmapFactory.Options();
        // A fresh Options object clears inJustDecodeBounds, so this pass decodes real pixels.
        options.inSampleSize = scale;
        fis = new FileInputStream(imageFile);
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
        fis.close();

        return bitmap;
    }

    public static Bitmap downloadBitmap(String url) {
        // Stays null if the URL is malformed, the stream fails or the data cannot be decoded, and
        // the errors are only printed.
        Bitmap resultBt = null;
        try {
            URL mImageUrl = new URL(url);
            InputStream in = mImageUrl.openStream();//download image
            resultBt = BitmapFactory.decodeStream(in);//transfer the stream to the bitmap
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultBt;
    }

    /**
     * Draws a view that is not on screen, at its own wrap-content size, into a bitmap.
     */
    public static Bitmap toBitmap(View view) {
        // UNSPECIFIED specs let the view take the size it wants, and layout must run before draw
        // so the children have positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File saveBitmapToFile(Bitmap bitmap) {

        File files = null;


        String timeStamp = System.currentTimeMillis() + "";
        String filePath = "/mnt/sdcard/sherpa" + timeStamp + ".jpg";

        try {
            // Both branches create the same file under PicPath.picDir, named by the current
            // milliseconds, and create the directory first if it is missing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){  // for 24

                File filed = new File(PicPath.picDir);
                if(!filed.exists()){
                    filed.mkdirs();
                }
                files = new File(filed.getPath() + "/" + timeStamp + ".jpg");
                files.createNewFile();

            }else{

                File dir = new File(PicPath.picDir);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                files = new File(dir.getPath() + "/" + timeStamp + ".jpg");
                files.createNewFile();
            }

            FileOutputStream fOut = new FileOutputStream(files);

            // Quality 100 is the highest JPEG setting, and after an I/O failure the returned File
            // may exist but be empty or partial.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            Log.d("xys", "success");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return files;

    }

}
