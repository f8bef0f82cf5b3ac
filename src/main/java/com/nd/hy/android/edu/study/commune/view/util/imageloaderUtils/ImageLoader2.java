/*
 * Declares an image-loading facade as a single interface. Load methods combine a host (Context,
 * Activity or Fragment), a source (a URL string or a drawable resource id) and usually a target
 * ImageView. Optional extras include placeholder or error resource ids, sizes, Glide
 * transformations, a DiskCacheStrategy, TransitionOptions and the callback and listener types from
 * the listener and progress packages. Every load method returns void, so results land in the view
 * or in a callback. Only loadBitmapSync, getCacheDir and getDiskCacheFile hand back a value.
 * Region labels and method names do not always match the parameter lists, so pick a method by its
 * signature.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener.BitmapCallback;
import com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener.DrawableCallback;
import com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener.FullLoadListener;
import com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener.LoadListener;
import com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener.ResourceCallback;
import com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.progress.IndexedLoadListener;
import com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.progress.ProgressListener;

import java.io.File;

/**
 *
 * 功  能: 图片框架(接口)
 */
public interface ImageLoader2 {
    //region image+url
    void loadInto(Context context, String url, ImageView view);

    /**
     * Several URL methods share one exact signature per host: loadInto, loadUrlIntoView and
     * loadImage for Context, and two pairs for Fragment and Activity. The interface alone gives no
     * way to tell them apart, so read the implementation before swapping one for another.
     */
    void loadActivityUrl(Activity activity, String url, ImageView view);

    void loadFragmentInto(Fragment fragment, String url, ImageView view);

    void loadUrlIntoView(Context context, String url, ImageView view);

    void loadFragmentUrl(Fragment fragment, String url, ImageView view);

    void loadActivityPlain(Activity activity, String url, ImageView view);

    void loadImage(Context context, String url, ImageView view);

    void loadFragmentImage(Fragment fragment, String url, ImageView view);
    //endregion

    //region image+resId
    void loadResourceInto(Context context, int resourceId, ImageView view);

    void loadFragmentResource(Fragment fragment, int resourceId, ImageView view);

    void loadResourceSimple(Context context, int resourceId, ImageView view);

    void loadFragmentResourceSimple(Fragment fragment, int resourceId, ImageView view);

    void loadResource(Context context, int resourceId, ImageView view);

    /**
     * Adds an error resource id to the resource-id load; loadResourceWithError is the matching
     * Context form.
     */
    void loadFragmentResourceWithError(Fragment fragment, int resourceId, ImageView view, int errorResId);

    /**
     * Although listed under the resource-id region, this method and the next take a URL string and
     * a general Glide Transformation instead of a resource id.
     */
    void loadActivityWithTransform(Activity activity, String url, ImageView view, int placeholderResId, Transformation transformation);

    /**
     * Overloaded by the BitmapTransformation form of the same name further down. Glide's
     * BitmapTransformation implements Transformation, so Java binds a BitmapTransformation
     * argument to that more specific overload, and only other Transformation instances reach this
     * one.
     */
    void loadFragmentWithTransform(Fragment fragment, String url, ImageView view, int placeholderResId, Transformation transformation);

    void loadResourceWithError(Context context, int resourceId, ImageView view, int errorResId);
    //endregion

    //region image+url+placeholder
    void loadWithPlaceholder(Context context, String url, ImageView view, int placeholderResId);

    void loadFragmentPlaceholderOnly(Fragment fragment, String url, ImageView view, int placeholderResId);

    void loadPlaceholder(Context context, String url, ImageView view, int placeholderResId);

    void loadFragmentWithPlaceholder(Fragment fragment, String url, ImageView view, int placeholderResId);

    void loadResourceWithPlaceholder(Context context, int resourceId, ImageView view, int placeholderResId);
    //endregion

    //region image+url+size
    void loadWithSize(Context context, String url, ImageView view, int width, int height);

    void loadFragmentWithSize(Fragment fragment, String url, ImageView view, int width, int height);

    void loadSized(Context context, String url, ImageView view, int width, int height);

    void loadFragmentSized(Fragment fragment, String url, ImageView view, int width, int height);

    void loadWithSizeSimple(Context context, String url, ImageView view, int width, int height);

    void loadFragmentSizedSimple(Fragment fragment, String url, ImageView view, int width, int height);
    //endregion

    //region image+url+transformation
    void loadTransformed(Context context, String url, ImageView view, int placeholderResId, BitmapTransformation transformation);

    void loadFragmentTransformed(Fragment fragment, String url, ImageView view, int placeholderResId, BitmapTransformation transformation);

    /**
     * Argument order differs from most neighbours: the Transformation comes before
     * placeholderResId here, as in loadActivityTransformedResource and
     * loadFragmentWithTransformation.
     */
    void loadTransformedResource(Context context, int resourceId, ImageView view, Transformation transformation, int placeholderResId);

    void loadFragmentTransformedResource(Fragment fragment, int resourceId, ImageView view, int placeholderResId, BitmapTransformation transformation);

    void loadResourceTransformed(Context context, int resourceId, ImageView view, int placeholderResId, BitmapTransformation transformation);

    /**
     * Takes no placeholder id, unlike loadResourceTransformed; loadResourceTransformedSimple is
     * the Context form with the same shape.
     */
    void loadFragmentResourceTransformed(Fragment fragment, int resourceId, ImageView view, BitmapTransformation transformation);

    void loadResourceTransformedSimple(Context context, int resourceId, ImageView view, BitmapTransformation transformation);
    //endregion

    //region image+url+placeholder+transformation
    void loadWithTransform(Context context, String url, ImageView view, int placeholderResId, BitmapTransformation transformation);

    void loadFragmentWithTransform(Fragment fragment, String url, ImageView view, int placeholderResId, BitmapTransformation transformation);

    void loadActivityTransformedResource(Activity activity, int resourceId, ImageView view, Transformation transformation, int placeholderResId);

    void loadWithTransformation(Context context, String url, ImageView view, int placeholderResId, Transformation transformation);

    /**
     * Despite sitting in the URL region, this takes a resource id rather than a URL string.
     */
    void loadFragmentWithTransformation(Fragment fragment, int resourceId, ImageView view, Transformation transformation, int placeholderResId);
    //endregion

    //region image+url+thumbnail
    void loadThumbnail(Context context, String url, float thumbnailSize, ImageView view);

    /**
     * The thumbnail size is a float, unlike the int width and height of the size region; its unit
     * and accepted range are set by the implementation.
     */
    void loadFragmentThumbnail(Fragment fragment, String url, float thumbnailSize, ImageView view);

    void loadActivityThumbnail(Activity activity, String url, float thumbnailSize, ImageView view);
    //endregion

    //region image+url+error
    void loadWithFallback(Context context, String url, String errorUrl, ImageView view);

    /**
     * The error region takes a second URL, errorUrl, as the fallback source.
     * loadActivityWithFallbackError also takes an errorResId, and the two ...FallbackSized methods
     * take a placeholder id but no size, despite their names.
     */
    void loadFragmentWithFallback(Fragment fragment, String url, String errorUrl, ImageView view);

    void loadActivityWithFallback(Activity activity, String url, String errorUrl, ImageView view);

    void loadWithFallbackSized(Context context, String url, String errorUrl, int placeholderResId, ImageView view);

    void loadFragmentWithFallbackSized(Fragment fragment, String url, String errorUrl, int placeholderResId, ImageView view);

    void loadActivityWithFallbackError(Activity activity, String url, String errorUrl, int errorResId, ImageView view);
    //endregion

    //region image+url+strategy
    void loadWithStrategy(Context context, String url, DiskCacheStrategy strategy, ImageView view);

    /**
     * DiskCacheStrategy is Glide's own type, so callers pass its constants such as
     * DiskCacheStrategy.ALL or NONE directly.
     */
    void loadFragmentWithStrategy(Fragment fragment, String url, DiskCacheStrategy strategy, ImageView view);

    void loadActivityWithStrategy(Activity activity, String url, DiskCacheStrategy strategy, ImageView view);
    //endregion

    //region image+callback
    void loadWithCallback(Context context, String url, ImageView view, int placeholderResId, ResourceCallback callback);

    void loadFragmentWithCallback(Fragment fragment, String url, ImageView view, int placeholderResId, ResourceCallback callback);

    /**
     * This method and the next take no ImageView, so the loaded Drawable or Bitmap has no view to
     * land in and reaches the caller through onDrawableLoaded or onBitmapLoaded.
     */
    void loadWithDrawableCallback(Context context, String url, int placeholderResId, DrawableCallback callback);

    void loadWithBitmapCallback(Context context, String url, BitmapCallback callback);
    //endregion

    //region image+listener
    void loadWithListener(Context context, String url, ImageView view, LoadListener listener);

    void loadFragmentWithListener(Fragment fragment, String url, ImageView view, int placeholderResId, LoadListener listener);

    /**
     * No target view is passed here, so the outcome reaches the caller only through the
     * LoadListener.
     */
    void loadWithListenerOnly(Context context, String url, LoadListener listener);

    void loadFragmentListener(Fragment fragment, String url, ImageView view, LoadListener listener);

    void loadWithListenerPlaceholder(Context context, String url, ImageView view, int placeholderResId, LoadListener listener);

    /**
     * FullLoadListener adds onLoadCleared to the ready and failed callbacks. crossFade is a plain
     * flag, and loadWithFullListenerOnly is the form without it.
     */
    void loadWithFullListener(Context context, String url, ImageView view, int placeholderResId, boolean crossFade, FullLoadListener listener);

    void loadFragmentWithFullListener(Fragment fragment, String url, ImageView view, int placeholderResId, boolean crossFade, FullLoadListener listener);

    void loadWithFullListenerOnly(Context context, String url, ImageView view, int placeholderResId, FullLoadListener listener);
    //endregion

    //region image+url+progress
    void loadWithProgress(Context context, String url, ImageView view, int width, int height, ProgressListener progressListener);

    /**
     * Width and height travel with the ProgressListener. Each onProgress event carries the url, so
     * one listener can tell several downloads apart.
     */
    void loadFragmentWithProgress(Fragment fragment, String url, ImageView view, int width, int height, ProgressListener progressListener);

    void loadActivityWithProgress(Activity activity, String url, ImageView view, int width, int height, ProgressListener progressListener);
    //endregion

    //region image+url+index
    void loadWithIndexListener(Context context, String url, ImageView view, int width, int height, IndexedLoadListener listener);

    /**
     * IndexedLoadListener reports an index and a success flag but no URL, and no argument here
     * supplies the index, so its value comes from the implementation.
     */
    void loadFragmentWithIndexListener(Fragment fragment, String url, ImageView view, int width, int height, IndexedLoadListener listener);

    void loadActivityWithIndexListener(Activity activity, String url, ImageView view, int width, int height, IndexedLoadListener listener);
    //endregion

    //region image+url+transition
    void loadWithTransition(Context context, String url, TransitionOptions transitionOptions, ImageView view);

    /**
     * TransitionOptions is used as a raw type, so drawable or bitmap transition options both
     * compile against these methods without a generic check.
     */
    void loadFragmentWithTransition(Fragment fragment, String url, TransitionOptions transitionOptions, ImageView view);

    void loadActivityWithTransition(Activity activity, String url, TransitionOptions transitionOptions, ImageView view);
    //endregion

    //region image+url+fade
    void loadWithCrossFade(Context context, String url, ImageView view, boolean withThumbnail);

    /**
     * The Context form loadWithCrossFade takes only withThumbnail; loadWithCrossFadeBoth is the
     * Context form that also takes withPlaceholder.
     */
    void loadFragmentCrossFade(Fragment fragment, String url, ImageView view, boolean withPlaceholder, boolean withThumbnail);

    void loadActivityCrossFade(Activity activity, String url, ImageView view, boolean withPlaceholder, boolean withThumbnail);

    void loadWithCrossFadeBoth(Context context, String url, ImageView view, boolean withPlaceholder, boolean withThumbnail);

    void loadWithFade(Context context, String url, ImageView view, int placeholderResId, boolean withFade);

    void loadFragmentFade(Fragment fragment, String url, ImageView view, int placeholderResId, boolean withFade);
    //endregion

    //region image+life_cycle

    void pauseFragmentRequests(Fragment fragment);

    /**
     * Hosts do not get every lifecycle action. Fragment has pause, clear-requests and clear-view
     * but no resume. Activity has pause, resume and clear-view. Cancel, restart and
     * clearMemoryCache exist only for Context.
     */
    void resumeActivity(Activity activity);

    void clearView(Context context, ImageView view);

    void clearMemoryCache(Context context);

    void cancelRequests(Context context);

    void pauseActivity(Activity activity);

    void clearActivityView(Activity activity, ImageView view);

    void pauseRequests(Context context);

    void restartRequests(Context context);

    void clearFragmentRequests(Fragment fragment);

    void resumeRequests(Context context);

    void clearFragmentView(Fragment fragment, ImageView view);
    //endregion

    //region 其它
    void clearDiskCache(Context context);

    /**
     * Unlike the load methods, this hands back the Bitmap as its return value instead of through a
     * view or callback.
     */
    Bitmap loadBitmapSync(Context context, String url);

    File getCacheDir(Context context);

    /**
     * Takes a URL and returns a File, whereas getCacheDir takes only a Context.
     */
    File getDiskCacheFile(Context context, String url);
    //endregion
}
