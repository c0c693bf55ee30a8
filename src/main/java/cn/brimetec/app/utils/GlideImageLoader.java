/*
 * Adapts the banner library's image loader to LoadImageUtil: an Integer path goes to the resource
 * overload, and anything else is turned into text and loaded as an address.
 */
package cn.brimetec.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.yang.base.utils.LoadImageUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载：图片地址（String）或本地资源id（Integer）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            LoadImageUtil.load(context, (Integer) path, imageView);
        } else {
            // String.valueOf turns a null path into the text null.
            LoadImageUtil.load(context, String.valueOf(path), imageView);
        }
    }
}
