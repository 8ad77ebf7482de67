/*
 * Configures Glide through the GlideModule hook: applyOptions replaces the default memory cache
 * and bitmap pool with LRU ones sized a tenth above what MemorySizeCalculator computes for the
 * device, and registerComponents adds nothing.
 */
package com.tortevex.sherpa.ui.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class GlideImgUtil implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        //自定义图片缓存
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        // The size is scaled by 1.1 and truncated to int, so a computed cache size of 10,000,000
        // bytes becomes 11,000,000.
        int defaultMemoryCacheSize = (int) (1.1 * memoryCacheSize);
        int defaultBitmapPoolSize = (int) (1.1 * bitmapPoolSize);
        glideBuilder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
        glideBuilder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

}
