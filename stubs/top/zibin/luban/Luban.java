// Stand-in for Luban image compression: decodes the image scaled down so its longer side is at most
// MAX_SIDE px, writes it as JPEG into the target directory on a background thread, and reports the
// new file to the listener on the main thread. Files no larger than ignoreBy KB are passed on as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File source;
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            source = file;
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreByKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) {
                listener.onStart();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(result);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        });
                    }
                }
            }, "Luban").start();
        }

        private File compress() throws IOException {
            if (source == null || !source.isFile()) {
                throw new IOException("no image to compress: " + source);
            }
            if (source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            int longer = Math.max(options.outWidth, options.outHeight);
            if (longer <= 0) {
                throw new IOException("not an image: " + source);
            }
            int sample = 1;
            // This 1280 px cap is the stub's own rule, unlike real Luban, which picks its sample
            // size from the image's aspect ratio: a 4000 px side gives sample 2 (4000/4 = 1000 <
            // 1280 stops the loop), decodes at about 2000, then scales to 1280.
            while (longer / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longer;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream stream = new FileOutputStream(out);
            try {
                // Real Luban also rotates JPEGs by their EXIF orientation before writing them;
                // this stub writes the pixels as decoded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
