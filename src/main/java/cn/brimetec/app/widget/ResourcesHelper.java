/*
 * Looks up strings, colors, color lists, drawables and dimensions through the application
 * context's Resources, using the themed overloads on API 23 and later.
 */
package cn.brimetec.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class ResourcesHelper {

    public static Resources getResources(Context context) {
        // Going through the application context means lookups ignore any Resources the caller's
        // own context carries.
        return context.getApplicationContext().getResources();
    }

    public static String getString(Context context, @StringRes int id) {
        return getResources(context).getString(id);
    }

    public static int getColor(Context context, @ColorRes int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The theme comes from the passed context, which may be an activity theme, while the
            // Resources object is always the application's.
            return getResources(context).getColor(id, context.getTheme());
        } else {
            // Before API 23, the overload without a theme is used.
            return getResources(context).getColor(id);
        }
    }
    public static ColorStateList getColorStateList(Context context, @ColorRes int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return getResources(context).getColorStateList(id, context.getTheme());
        } else {
            return getResources(context).getColorStateList(id);
        }
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return getResources(context).getDrawable(id, context.getTheme());
        } else {
            return getResources(context).getDrawable(id);
        }
    }

    public static float getDimen(Context context, @DimenRes int id) {
        // getDimension applies display metrics without rounding: 16dp at density 2.0 returns
        // 32.0f.
        return getResources(context).getDimension(id);
    }

}
