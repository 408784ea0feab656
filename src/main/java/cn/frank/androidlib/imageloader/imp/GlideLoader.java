/*
 * Turns a LoaderOptions into a Glide request bound to the application context, so requests follow
 * the application rather than an activity's lifecycle.
 */
package cn.frank.androidlib.imageloader.imp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import cn.frank.androidlib.imageloader.CommonImageLoader;

/**
 * 基于 Glide 的图片加载实现，使用 Application 的 Context。
 */
public class GlideLoader {

    private final Context mContext;

    public GlideLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public void loadImage(CommonImageLoader.LoaderOptions options, ImageView imageView) {
        RequestManager manager = Glide.with(mContext);
        // CommonImageLoader's load overloads give an Integer for a resource id and a String
        // otherwise; anything that is not an Integer is cast to String.
        RequestBuilder<Drawable> request = options.source instanceof Integer
                ? manager.load((Integer) options.source)
                : manager.load((String) options.source);
        // Zero is the unset default, so a request built without placeholder() gets no placeholder.
        if (options.placeholderResId != 0) {
            request = request.placeholder(options.placeholderResId);
        }
        if (options.errorResId != 0) {
            request = request.error(options.errorResId);
        }
        request.into(imageView);
    }
}
