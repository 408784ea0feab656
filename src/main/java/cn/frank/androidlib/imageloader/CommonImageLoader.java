/*
 * Builds image requests through a process-wide singleton: load(...) wraps a URL, file path or
 * resource id in a LoaderOptions, the chained placeholder and error calls record resource ids, and
 * into() hands the options to the shared GlideLoader. That loader can be supplied once through
 * setGlobalImageLoader. If it is still unset at the first into(), one is created from the target
 * view's application context and kept for every later request.
 */
package cn.frank.androidlib.imageloader;

import android.widget.ImageView;

import cn.frank.androidlib.imageloader.imp.GlideLoader;

/**
 * 图片加载入口：Application 中设置全局加载器，之后
 * {@code CommonImageLoader.getInstance().load(url).error(res).placeholder(res).into(imageView)}。
 */
public class CommonImageLoader {

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CommonImageLoader sInstance;

    private GlideLoader mGlobalImageLoader;

    private CommonImageLoader() {
    }

    public static CommonImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (CommonImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new CommonImageLoader();
                }
            }
        }
        return sInstance;
    }

    public void setGlobalImageLoader(GlideLoader loader) {
        mGlobalImageLoader = loader;
    }

    /**
     * 网络地址或本地文件路径
     */
    public LoaderOptions load(String url) {
        return new LoaderOptions(url);
    }

    /**
     * 图片资源 id
     */
    public LoaderOptions load(int resId) {
        return new LoaderOptions(resId);
    }

    /**
     * 一次加载请求：图片来源、占位图、失败图和目标 ImageView。
     */
    public class LoaderOptions {
        public final Object source;
        /**
         * 0 is the field default and means "not set"; GlideLoader skips the placeholder or error
         * image when the id is 0.
         */
        public int placeholderResId;
        public int errorResId;

        LoaderOptions(Object source) {
            this.source = source;
        }

        public LoaderOptions placeholder(int resId) {
            placeholderResId = resId;
            return this;
        }

        public LoaderOptions error(int resId) {
            errorResId = resId;
            return this;
        }

        public void into(ImageView imageView) {
            if (mGlobalImageLoader == null) {
                mGlobalImageLoader = new GlideLoader(imageView.getContext().getApplicationContext());
            }
            mGlobalImageLoader.loadImage(this, imageView);
        }
    }
}
