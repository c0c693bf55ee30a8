/*
 * Thin static helpers that hand an image to Glide for loading into an ImageView, either from a URL
 * or path string or from a drawable resource id.
 */
package com.yang.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * desc   : Glide加载图片
 */
public class LoadImageUtil {

    /**
     * 加载网络图片或本地文件路径
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
