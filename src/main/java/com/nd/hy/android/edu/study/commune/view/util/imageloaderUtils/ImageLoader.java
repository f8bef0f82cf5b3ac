/*
 * Sends the app's image requests through one shared object that holds a replaceable loading
 * strategy. Most public methods check that the strategy is set and pass their arguments to it
 * unchanged. While the strategy is null, those calls do nothing, and loadBitmapSync and the two
 * File getters return null. On top of this forwarding, a small set of integer type codes selects a
 * bundled placeholder drawable, and the type-based entry points turn a code into a call to
 * loadWithPlaceholder, loadWithFade or their Fragment counterparts. The strategy starts as
 * DefaultImageLoadStrategy, setDelegate can replace it, and release drops it together with the
 * shared instance.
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
import com.nd.hy.android.edu.study.commune.R;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implements ImageLoader2 itself so callers can hold it by the interface type while the work
 * happens in the delegate; any method added to that interface must also be added here as a
 * forwarding override, or this class stops compiling.
 */
public class ImageLoader implements ImageLoader2 {
    /**
     * Marker for the int type parameters below, kept only in source and dropped by the compiler;
     * it has no elements, so it does not limit which ints can be passed, and any value not matched
     * in the switches falls to their default branches.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DefaultImageType {
    }

    /*视频类型*/
    public static final int TYPE_VIDEO = 0;
    /*项目类型*/
    public static final int TYPE_PROJECT = 1;
    /*直播类型*/
    public static final int TYPE_LIVE = 2;
    /**
     * Shares its placeholder with TYPE_EXTRA_9 in every type switch below.
     */
    public static final int TYPE_COMMON = 3;
    /**
     * Selects wechat_default_head in the type switches.
     */
    public static final int TYPE_WECHAT_HEAD = 4;
    /*工作室默认图*/
    public static final int TYPE_STUDIO = 5;
    /*认证*/
    public static final int TYPE_CERTIFICATION = 6;

    /**
     * Handled by the same case labels as TYPE_VIDEO, so it gets the play_video_default placeholder
     * in every switch.
     */
    public static final int TYPE_VIDEO_ALT = 7;
    /**
     * No switch below has a case for 8, so this code takes the default branch, which passes -1 as
     * the placeholder id.
     */
    public static final int TYPE_EXTRA_8 = 8;
    /**
     * Falls through with TYPE_COMMON to bg_default_common in each switch.
     */
    public static final int TYPE_EXTRA_9 = 9;
    /**
     * Like TYPE_EXTRA_8, matched by no case, so it ends in the default branch with placeholder id
     * -1.
     */
    public static final int TYPE_EXTRA_10 = 10;

    /**
     * Receiver of every forwarded call; it becomes null after release or setDelegate(context,
     * null), and from then on the forwarding methods are silent no-ops; writes to it are neither
     * volatile nor locked.
     */
    private ImageLoader2 delegate;
    /**
     * volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees the object fully constructed, including its delegate field.
     */
    private static volatile ImageLoader instance;

    /**
     * Only getInstance calls this constructor; it installs DefaultImageLoadStrategy so loads work
     * without any setup call.
     */
    private ImageLoader() {
        delegate = new DefaultImageLoadStrategy();
    }

    /**
     * Lazily creates the shared object with double-checked locking; after release has cleared
     * instance, the next call builds a fresh object with a fresh default strategy.
     */
    public static ImageLoader getInstance() {
        // Unlocked first check, so the class lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block; without this, two
                // objects could be built.
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: the outgoing strategy gets restartRequests first, then the field is swapped,
     * and only a different incoming strategy has its disk cache cleared. Passing the current
     * strategy again restarts its requests but neither swaps nor clears. Passing null restarts the
     * old one and leaves the facade with no strategy, so later loads do nothing until another
     * non-null strategy is set. The method is not synchronized.
     */
    public void setDelegate(Context context, ImageLoader2 imageLoader) {
        if (this.delegate != null) {
            delegate.restartRequests(context);
        }
        // Reference comparison, so an equal but distinct strategy object still counts as a change
        // and triggers the cache clear.
        if(this.delegate != imageLoader){
            this.delegate = imageLoader;
            // Needed because the argument itself may be null, in which case there is nothing to
            // clear.
            if (delegate != null) {
                delegate.clearDiskCache(context);
            }
        }
    }

    /**
     * Has an empty body on the facade, so calling clearDiskCache here clears nothing; a strategy's
     * disk cache is cleared only when setDelegate installs it and calls this method on the
     * strategy directly.
     */
    @Override
    public void clearDiskCache(Context context) {

    }

    /**
     * Also called by setDelegate on the outgoing strategy before a swap.
     */
    @Override
    public void restartRequests(Context context) {
        if (delegate != null) {
            delegate.restartRequests(context);
        }
    }

    /**
     * Releases the strategy, drops it, then clears the static instance. A reference obtained
     * earlier still points at this object with a null delegate, so its calls do nothing and its
     * Bitmap and File getters return null. A later getInstance builds a new object. Nothing here
     * is synchronized with getInstance.
     */
    @Override
    public void release(Context context) {
        if (delegate != null) {
            delegate.release(context);
            delegate = null;
        }
        instance = null;
    }

    /**
     * Typical forwarding method: it does nothing when the delegate is null, and the strategy alone
     * decides what crossFade changes.
     */
    @Override
    public void loadWithCrossFade(Context context, String url, ImageView imageView, boolean crossFade) {
        if (delegate != null) {
            delegate.loadWithCrossFade(context, url, imageView, crossFade);
        }
    }

    /**
     * Target of loadDefaultByType, which passes either a bundled drawable id or -1; what the
     * strategy does with -1 is decided there, not here.
     */
    @Override
    public void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if (delegate != null) {
            delegate.loadWithPlaceholder(context, url, imageView, placeholderResId);
        }
    }

    /**
     * Maps a type code to a placeholder drawable and loads the url through loadWithPlaceholder.
     * For example, type 7 (TYPE_VIDEO_ALT) falls through with TYPE_VIDEO to play_video_default,
     * while type 8 reaches default and passes -1. The parameter order is view, type, url, unlike
     * the public overload.
     */
    private void loadDefaultByType(Context context, ImageView imageView, @DefaultImageType int type, String url) {
        switch (type) {
            // Consecutive case labels with no statement between them let two codes share one
            // branch.
            case TYPE_VIDEO:
            case TYPE_VIDEO_ALT:
                loadWithPlaceholder(context, url, imageView, R.drawable.play_video_default);
                break;
            case TYPE_PROJECT:
                loadWithPlaceholder(context, url, imageView, R.drawable.project_default);
                break;
            case TYPE_LIVE:
                loadWithPlaceholder(context, url, imageView, R.drawable.live_default);
                break;
            case TYPE_COMMON:
            case TYPE_EXTRA_9:
                loadWithPlaceholder(context, url, imageView, R.drawable.bg_default_common);
                break;
            case TYPE_WECHAT_HEAD:
                loadWithPlaceholder(context, url, imageView, R.drawable.wechat_default_head);
                break;
            case TYPE_STUDIO:
                loadWithPlaceholder(context, url, imageView, R.drawable.studio_default);
                break;
            case TYPE_CERTIFICATION:
                loadWithPlaceholder(context, url, imageView, R.drawable.certification_default);
                break;
            // Catches 8, 10 and any other int, including negatives, so unknown codes still start a
            // load, just with placeholder id -1.
            default:
                loadWithPlaceholder(context, url, imageView, -1);
                break;
        }
    }

    /**
     * Public entry with url before view and type last; it only reorders arguments for the private
     * switch, and the two overloads differ only in parameter order.
     */
    public void loadDefaultByType(Context context, String url, ImageView imageView, @DefaultImageType int type) {
        loadDefaultByType(context, imageView, type, url);
    }

    /**
     * Same code-to-drawable mapping as loadDefaultByType, but each matched branch calls
     * loadWithFade and passes the cached flag along with the drawable.
     */
    private void loadDefaultByTypeCached(Context context, ImageView imageView, @DefaultImageType int type, String url, boolean cached) {
        switch (type) {
            case TYPE_VIDEO:
            case TYPE_VIDEO_ALT:
                loadWithFade(context, url, imageView, R.drawable.play_video_default, cached);
                break;
            case TYPE_PROJECT:
                loadWithFade(context, url, imageView, R.drawable.project_default, cached);
                break;
            case TYPE_LIVE:
                loadWithFade(context, url, imageView, R.drawable.live_default, cached);
                break;
            case TYPE_COMMON:
            case TYPE_EXTRA_9:
                loadWithFade(context, url, imageView, R.drawable.bg_default_common, cached);
                break;
            case TYPE_WECHAT_HEAD:
                loadWithFade(context, url, imageView, R.drawable.wechat_default_head, cached);
                break;
            case TYPE_STUDIO:
                loadWithFade(context, url, imageView, R.drawable.studio_default, cached);
                break;
            case TYPE_CERTIFICATION:
                loadWithFade(context, url, imageView, R.drawable.certification_default, cached);
                break;
            // The default branch calls loadWithPlaceholder with -1 and does not pass cached, so
            // for unmatched codes the flag has no effect.
            default:
                loadWithPlaceholder(context, url, imageView, -1);
                break;
        }
    }

    /**
     * The TransitionOptions is passed as a raw type, so no generic check ties it to the resource
     * type the strategy loads.
     */
    @Override
    public void loadWithTransition(Context context, String url, TransitionOptions transitionOptions, ImageView imageView) {
        if (delegate != null) {
            delegate.loadWithTransition(context, url, transitionOptions, imageView);
        }
    }

    /**
     * The float size factor is forwarded as is; this class does no range checking.
     */
    @Override
    public void loadThumbnail(Context context, String url, float sizeThumbnail, ImageView imageView) {
        if (delegate != null) {
            delegate.loadThumbnail(context, url, sizeThumbnail, imageView);
        }
    }

    /**
     * Plain url-into-view load with no options of its own.
     */
    @Override
    public void loadUrlIntoView(Context context, String imgUrl, ImageView iv) {
        if (delegate != null) {
            delegate.loadUrlIntoView(context, imgUrl, iv);
        }
    }

    /**
     * Takes a drawable resource id instead of a url; the next two methods have the same signature,
     * and only the strategy's implementations tell them apart.
     */
    @Override
    public void loadResourceInto(Context context, int resId, ImageView view) {
        if (delegate != null) {
            delegate.loadResourceInto(context, resId, view);
        }
    }

    @Override
    public void loadResourceSimple(Context context, int resId, ImageView view) {
        if (delegate != null) {
            delegate.loadResourceSimple(context, resId, view);
        }
    }

    @Override
    public void loadResource(Context context, int resId, ImageView view) {
        if (delegate != null) {
            delegate.loadResource(context, resId, view);
        }
    }

    /**
     * Width and height go to the strategy unvalidated; loadSized and loadWithSize below share this
     * exact signature.
     */
    @Override
    public void loadWithSizeSimple(Context context, String url, ImageView imageView, int imageWidth, int imageHeight) {
        if (delegate != null) {
            delegate.loadWithSizeSimple(context, url, imageView, imageWidth, imageHeight);
        }
    }

    @Override
    public void loadSized(Context context, String url, ImageView imageView, int width, int height) {
        if (delegate != null) {
            delegate.loadSized(context, url, imageView, width, height);
        }
    }

    @Override
    public void loadWithSize(Context context, String url, ImageView imageView, int width, int height) {
        if (delegate != null) {
            delegate.loadWithSize(context, url, imageView, width, height);
        }
    }

    /**
     * Carries both a Glide Transformation and a second resource id, passed in that order; mixing
     * up the two int ids compiles without error.
     */
    @Override
    public void loadTransformedResource(Context context, int resId, ImageView imageView, Transformation bitmapTransformation, int defaultResId) {
        if (delegate != null) {
            delegate.loadTransformedResource(context, resId, imageView, bitmapTransformation, defaultResId);
        }
    }

    /**
     * loadInto and loadSimple below share this signature and differ only in the strategy's code.
     */
    @Override
    public void loadInto(Context context, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadInto(context, url, imageView);
        }
    }

    @Override
    public void loadSimple(Context context, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadSimple(context, url, imageView);
        }
    }

    /**
     * The int here is an error image id, not a placeholder, even though it sits where
     * loadWithPlaceholder takes its placeholder.
     */
    @Override
    public void loadWithErrorImage(Context context, String url, ImageView imageView, int resId) {
        if (delegate != null) {
            delegate.loadWithErrorImage(context, url, imageView, resId);
        }
    }

    /**
     * Fragment counterparts start here; they take a Fragment instead of a Context, and what that
     * changes is up to the strategy.
     */
    @Override
    public void loadFragmentInto(Fragment fragment, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentInto(fragment, url, imageView);
        }
    }

    @Override
    public void loadFragment(Fragment fragment, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragment(fragment, url, imageView);
        }
    }

    @Override
    public void loadFragmentUrl(Fragment fragment, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentUrl(fragment, url, imageView);
        }
    }

    /**
     * loadImageId is a drawable resource id, as in loadResourceSimple.
     */
    @Override
    public void loadFragmentResourceSimple(Fragment fragment, int loadImageId, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentResourceSimple(fragment, loadImageId, imageView);
        }
    }

    @Override
    public void loadFragmentSized(Fragment fragment, String url, ImageView imageView, int imageWidth, int imageHeight) {
        if (delegate != null) {
            delegate.loadFragmentSized(fragment, url, imageView, imageWidth, imageHeight);
        }
    }

    @Override
    public void loadFragmentSizedSimple(Fragment fragment, String url, ImageView imageView, int imageWidth, int imageHeight) {
        if (delegate != null) {
            delegate.loadFragmentSizedSimple(fragment, url, imageView, imageWidth, imageHeight);
        }
    }

    /**
     * Same argument order as loadTransformedResource: transformation, then default resource id.
     */
    @Override
    public void loadFragmentWithTransformation(Fragment fragment, int resId, ImageView imageView, Transformation bitmapTransformation, int defaultResId) {
        if (delegate != null) {
            delegate.loadFragmentWithTransformation(fragment, resId, imageView, bitmapTransformation, defaultResId);
        }
    }

    /**
     * Returns null when no strategy is set, so callers must handle null both for that case and for
     * whatever the strategy itself returns.
     */
    @Override
    public Bitmap loadBitmapSync(Context context, String url) {
        if (delegate != null) {
            return delegate.loadBitmapSync(context, url);
        }
        return null;
    }

    /**
     * pauseRequests, cancelRequests and resumeRequests forward unchanged; this class keeps no
     * record of the paused state, so a call made while the delegate is null is lost.
     */
    @Override
    public void pauseRequests(Context context) {
        if (delegate != null) {
            delegate.pauseRequests(context);
        }
    }

    @Override
    public void cancelRequests(Context context) {
        if (delegate != null) {
            delegate.cancelRequests(context);
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (delegate != null) {
            delegate.resumeRequests(context);
        }
    }

    /**
     * Activity lifecycle hooks; like the rest, they are skipped while the delegate is null.
     */
    @Override
    public void resumeActivity(Activity activity) {
        if (delegate != null) {
            delegate.resumeActivity(activity);
        }
    }

    @Override
    public void pauseActivity(Activity activity) {
        if (delegate != null) {
            delegate.pauseActivity(activity);
        }
    }

    @Override
    public void loadActivityUrl(Activity activity, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadActivityUrl(activity, url, imageView);
        }
    }

    /**
     * clearFragmentRequests and pauseFragmentRequests pass the Fragment through for the strategy
     * to act on.
     */
    @Override
    public void clearFragmentRequests(Fragment fragment) {
        if (delegate != null) {
            delegate.clearFragmentRequests(fragment);
        }
    }

    @Override
    public void pauseFragmentRequests(Fragment fragment) {
        if (delegate != null) {
            delegate.pauseFragmentRequests(fragment);
        }
    }

    /**
     * Clears a single view's request, scoped by Fragment; clearView and clearActivityView below do
     * the same with a Context or an Activity.
     */
    @Override
    public void clearFragmentView(Fragment fragment, ImageView imageView) {
        if (delegate != null) {
            delegate.clearFragmentView(fragment, imageView);
        }
    }

    @Override
    public void clearView(Context context, ImageView imageView) {
        if (delegate != null) {
            delegate.clearView(context, imageView);
        }
    }

    @Override
    public void clearActivityView(Activity activity, ImageView imageView) {
        if (delegate != null) {
            delegate.clearActivityView(activity, imageView);
        }
    }

    /**
     * The listener is handed to the strategy; while the delegate is null it is never called, so a
     * caller waiting on it gets no signal.
     */
    @Override
    public void loadWithErrorCallback(Context context, String url, ImageView imageView, ImageLoadCallbacks.LoadListener listener) {
        if (delegate != null) {
            delegate.loadWithErrorCallback(context, url, imageView, listener);
        }
    }

    @Override
    public void loadFragmentWithErrorListener(Fragment fragment, String url, ImageView imageView, ImageLoadCallbacks.LoadListener listener) {
        if (delegate != null) {
            delegate.loadFragmentWithErrorListener(fragment, url, imageView, listener);
        }
    }

    /**
     * Target of the cached type switch; placeholderResId comes from that switch, and cached is
     * forwarded unchanged.
     */
    @Override
    public void loadWithFade(Context context, String url, ImageView imageView, int placeholderResId, boolean cached) {
        if (delegate != null) {
            delegate.loadWithFade(context, url, imageView, placeholderResId, cached);
        }
    }

    /**
     * Both urls go to the strategy; any choice between them is made there.
     */
    @Override
    public void loadWithFallback(Context context, String url, String fallbackUrl, ImageView imageView) {
        if (delegate != null) {
            delegate.loadWithFallback(context, url, fallbackUrl, imageView);
        }
    }


    /**
     * Fragment version of the cached type switch. Matched codes go to loadFragmentWithFade with
     * the drawable and the cached flag, and the default branch calls loadFragmentPlaceholderOnly
     * with -1 and drops cached.
     */
    private void loadFragmentDefaultByTypeCached(Fragment fragment, ImageView imageView, @DefaultImageType int type, String url, boolean cached) {
        switch (type) {
            case TYPE_VIDEO:
            case TYPE_VIDEO_ALT:
                loadFragmentWithFade(fragment, url, imageView, R.drawable.play_video_default, cached);
                break;
            case TYPE_PROJECT:
                loadFragmentWithFade(fragment, url, imageView, R.drawable.project_default, cached);
                break;
            case TYPE_LIVE:
                loadFragmentWithFade(fragment, url, imageView, R.drawable.live_default, cached);
                break;
            case TYPE_COMMON:
            case TYPE_EXTRA_9:
                loadFragmentWithFade(fragment, url, imageView, R.drawable.bg_default_common, cached);
                break;
            case TYPE_WECHAT_HEAD:
                loadFragmentWithFade(fragment, url, imageView, R.drawable.wechat_default_head, cached);
                break;
            case TYPE_STUDIO:
                loadFragmentWithFade(fragment, url, imageView, R.drawable.studio_default, cached);
                break;
            case TYPE_CERTIFICATION:
                loadFragmentWithFade(fragment, url, imageView, R.drawable.certification_default, cached);
                break;
            default:
                loadFragmentPlaceholderOnly(fragment, url, imageView, -1);
                break;
        }
    }

    /**
     * Fragment version of the non-cached mapping. It calls loadFragmentPlaceholderOnly, not
     * loadFragmentWithPlaceholder, so a change to placeholder handling must cover both that method
     * and loadWithPlaceholder used by the Context path.
     */
    private void loadFragmentDefaultByType(Fragment fragment, ImageView imageView, @DefaultImageType int type, String url) {
        switch (type) {
            case TYPE_VIDEO:
            case TYPE_VIDEO_ALT:
                loadFragmentPlaceholderOnly(fragment, url, imageView, R.drawable.play_video_default);
                break;
            case TYPE_PROJECT:
                loadFragmentPlaceholderOnly(fragment, url, imageView, R.drawable.project_default);
                break;
            case TYPE_LIVE:
                loadFragmentPlaceholderOnly(fragment, url, imageView, R.drawable.live_default);
                break;
            case TYPE_COMMON:
            case TYPE_EXTRA_9:
                loadFragmentPlaceholderOnly(fragment, url, imageView, R.drawable.bg_default_common);
                break;
            case TYPE_WECHAT_HEAD:
                loadFragmentPlaceholderOnly(fragment, url, imageView, R.drawable.wechat_default_head);
                break;
            case TYPE_STUDIO:
                loadFragmentPlaceholderOnly(fragment, url, imageView, R.drawable.studio_default);
                break;
            case TYPE_CERTIFICATION:
                loadFragmentPlaceholderOnly(fragment, url, imageView, R.drawable.certification_default);
                break;
            default:
                loadFragmentPlaceholderOnly(fragment, url, imageView, -1);
                break;
        }
    }

    /**
     * Not reached from the type switches, which use loadFragmentPlaceholderOnly instead.
     */
    @Override
    public void loadFragmentWithPlaceholder(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (delegate != null) {
            delegate.loadFragmentWithPlaceholder(fragment, url, imageView, placeholderResId);
        }
    }

    /**
     * Receives every call from loadFragmentDefaultByType and the default branch of
     * loadFragmentDefaultByTypeCached.
     */
    @Override
    public void loadFragmentPlaceholderOnly(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (delegate != null) {
            delegate.loadFragmentPlaceholderOnly(fragment, url, imageView, placeholderResId);
        }
    }

    /**
     * Public Fragment entry that reorders arguments for loadFragmentDefaultByType.
     */
    public void loadFragmentDefault(Fragment fragment, String url, ImageView imageView, @DefaultImageType int type) {
        loadFragmentDefaultByType(fragment, imageView, type, url);
    }

    /**
     * Target of the matched branches of loadFragmentDefaultByTypeCached.
     */
    @Override
    public void loadFragmentWithFade(Fragment fragment, String url, ImageView imageView, int placeholderResId, boolean cached) {
        if (delegate != null) {
            delegate.loadFragmentWithFade(fragment, url, imageView, placeholderResId, cached);
        }
    }

    /**
     * Public Fragment entry for the cached mapping; for codes with no case, cached does not reach
     * the strategy.
     */
    public void loadFragmentDefaultCached(Fragment fragment, String url, ImageView imageView, @DefaultImageType int type, boolean cached) {
        loadFragmentDefaultByTypeCached(fragment, imageView, type, url, cached);
    }

    /**
     * The parameter name differs from loadWithTransition, but the raw TransitionOptions is
     * forwarded the same way.
     */
    @Override
    public void loadFragmentWithTransition(Fragment fragment, String url, TransitionOptions drawableTransitionOptions, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentWithTransition(fragment, url, drawableTransitionOptions, imageView);
        }
    }

    @Override
    public void loadFragmentThumbnail(Fragment fragment, String url, float sizeThumbnail, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentThumbnail(fragment, url, sizeThumbnail, imageView);
        }
    }

    @Override
    public void loadFragmentResource(Fragment fragment, int loadImageId, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentResource(fragment, loadImageId, imageView);
        }
    }

    @Override
    public void loadFragmentWithSize(Fragment fragment, String url, ImageView imageView, int imageWidth, int imageHeight) {
        if (delegate != null) {
            delegate.loadFragmentWithSize(fragment, url, imageView, imageWidth, imageHeight);
        }
    }

    /**
     * The int comes before the BitmapTransformation here, the reverse of
     * loadFragmentWithTransformation, so argument order matters when switching between the two.
     */
    @Override
    public void loadFragmentTransformedResource(Fragment fragment, int resId, ImageView imageView, int placeholderResId, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadFragmentTransformedResource(fragment, resId, imageView, placeholderResId, transformation);
        }
    }

    @Override
    public void loadFragmentWithFallback(Fragment fragment, String url, String fallbackUrl, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentWithFallback(fragment, url, fallbackUrl, imageView);
        }
    }

    /**
     * imageSize is a single int applied to the fallback load by the strategy; nothing here checks
     * it.
     */
    @Override
    public void loadFragmentWithFallbackSized(Fragment fragment, String primaryUrl, String fallbackUrl, int imageSize, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentWithFallbackSized(fragment, primaryUrl, fallbackUrl, imageSize, imageView);
        }
    }

    /**
     * Both flags are forwarded by position, so their meaning is fixed by the strategy's parameter
     * order.
     */
    @Override
    public void loadFragmentCrossFade(Fragment fragment, String url, ImageView imageView, boolean crossFade, boolean forceBitmap) {
        if (delegate != null) {
            delegate.loadFragmentCrossFade(fragment, url, imageView, crossFade, forceBitmap);
        }
    }

    @Override
    public void loadFragmentResourceWithError(Fragment fragment, int resourceId, ImageView imageView, int errorResId) {
        if (delegate != null) {
            delegate.loadFragmentResourceWithError(fragment, resourceId, imageView, errorResId);
        }
    }

    /**
     * Builds the url by joining a fixed host prefix, File.separator (a slash on Android) and
     * nickName, with no scheme, then maps the type as loadDefaultByType does. For example,
     * nickName "abc" becomes the prefix followed by "/abc". A null nickName is concatenated as the
     * text "null".
     */
    public void loadRelativeDefault(Context context, String nickName, ImageView imageView, @DefaultImageType int type) {
        loadDefaultByType(context, imageView, type, "www.edu-portal.example" + File.separator + nickName);
    }

    /**
     * Fragment counterpart that builds the url the same way but goes through
     * loadFragmentDefaultByType, so placeholders are set by loadFragmentPlaceholderOnly.
     */
    public void loadFragmentRelativeDefault(Fragment fragment, String nickName, ImageView imageView, @DefaultImageType int type) {
        loadFragmentDefaultByType(fragment, imageView, type, "www.edu-portal.example" + File.separator + nickName);
    }

    /**
     * Takes both an error image id and a listener; both are forwarded unchanged.
     */
    @Override
    public void loadFragmentWithErrorCallback(Fragment fragment, String url, ImageView imageView, int errorResId, ImageLoadCallbacks.LoadListener listener) {
        if (delegate != null) {
            delegate.loadFragmentWithErrorCallback(fragment, url, imageView, errorResId, listener);
        }
    }

    /**
     * The indexed listener variants for Fragment, Activity and Context take the same arguments
     * apart from the first.
     */
    @Override
    public void loadFragmentSizedWithListener(Fragment fragment, String url, ImageView imageView, int imageWidth, int imageHeight, ImageSizeOptions.IndexedLoadListener listener) {
        if (delegate != null) {
            delegate.loadFragmentSizedWithListener(fragment, url, imageView, imageWidth, imageHeight, listener);
        }
    }

    @Override
    public void loadActivitySizedWithListener(Activity activity, String url, ImageView imageView, int imageWidth, int imageHeight, ImageSizeOptions.IndexedLoadListener listener) {
        if (delegate != null) {
            delegate.loadActivitySizedWithListener(activity, url, imageView, imageWidth, imageHeight, listener);
        }
    }

    @Override
    public void loadSizedWithListener(Context context, String url, ImageView imageView, int imageWidth, int imageHeight, ImageSizeOptions.IndexedLoadListener listener) {
        if (delegate != null) {
            delegate.loadSizedWithListener(context, url, imageView, imageWidth, imageHeight, listener);
        }
    }

    /**
     * The ResourceCallback is not called here when the delegate is null.
     */
    @Override
    public void loadWithCallback(Context context, String url, ImageView imageView, int placeholderResId, ImageLoadCallbacks.ResourceCallback callback) {
        if (delegate != null) {
            delegate.loadWithCallback(context, url, imageView, placeholderResId, callback);
        }
    }

    @Override
    public void loadFragmentWithCallback(Fragment fragment, String url, ImageView imageView, int placeholderResId, ImageLoadCallbacks.ResourceCallback callback) {
        if (delegate != null) {
            delegate.loadFragmentWithCallback(fragment, url, imageView, placeholderResId, callback);
        }
    }

    /**
     * Progress listener variants; whether and how often the listener fires is decided by the
     * strategy.
     */
    @Override
    public void loadWithSizeCallback(Context context, String url, ImageView imageView, int imageWidth, int imageHeight, ImageSizeOptions.ProgressListener listener) {
        if (delegate != null) {
            delegate.loadWithSizeCallback(context, url, imageView, imageWidth, imageHeight, listener);
        }
    }

    @Override
    public void loadFragmentWithSizeCallback(Fragment fragment, String url, ImageView imageView, int imageWidth, int imageHeight, ImageSizeOptions.ProgressListener listener) {
        if (delegate != null) {
            delegate.loadFragmentWithSizeCallback(fragment, url, imageView, imageWidth, imageHeight, listener);
        }
    }

    @Override
    public void loadActivityWithSizeCallback(Activity activity, String url, ImageView imageView, int imageWidth, int imageHeight, ImageSizeOptions.ProgressListener listener) {
        if (delegate != null) {
            delegate.loadActivityWithSizeCallback(activity, url, imageView, imageWidth, imageHeight, listener);
        }
    }

    @Override
    public void loadWithTransformation(Context context, String url, ImageView imageView, int placeholderResId, Transformation bitmapTransformation) {
        if (delegate != null) {
            delegate.loadWithTransformation(context, url, imageView, placeholderResId, bitmapTransformation);
        }
    }

    /**
     * Takes no ImageView; the result reaches the caller only through the DrawableCallback, so
     * while the delegate is null the caller gets nothing.
     */
    @Override
    public void loadWithLoadCallback(Context context, String url, int placeholderResId, ImageLoadCallbacks.DrawableCallback callback) {
        if (delegate != null) {
            delegate.loadWithLoadCallback(context, url, placeholderResId, callback);
        }
    }

    /**
     * The boolean is forwarded along with the full listener, in the same position as in
     * loadWithFade.
     */
    @Override
    public void loadWithProgress(Context context, String url, ImageView imageView, int placeholderResId, boolean cached, ImageLoadCallbacks.FullLoadListener listener) {
        if (delegate != null) {
            delegate.loadWithProgress(context, url, imageView, placeholderResId, cached, listener);
        }
    }

    /**
     * Takes only a url and a BitmapCallback; despite the name, no placeholder id is passed.
     */
    @Override
    public void loadWithPlaceholderCallback(Context context, String url, ImageLoadCallbacks.BitmapCallback callback) {
        if (delegate != null) {
            delegate.loadWithPlaceholderCallback(context, url, callback);
        }
    }

    @Override
    public void loadFragmentWithTransform(Fragment fragment, String url, ImageView imageView, int placeholderResId, Transformation bitmapTransformation) {
        if (delegate != null) {
            delegate.loadFragmentWithTransform(fragment, url, imageView, placeholderResId, bitmapTransformation);
        }
    }

    /**
     * Takes no view; the LoadListener is the only output.
     */
    @Override
    public void loadWithErrorOnly(Context context, String url, ImageLoadCallbacks.LoadListener listener) {
        if (delegate != null) {
            delegate.loadWithErrorOnly(context, url, listener);
        }
    }

    @Override
    public void loadFragmentWithProgress(Fragment fragment, String url, ImageView imageView, int placeholderResId, boolean cached, ImageLoadCallbacks.FullLoadListener listener) {
        if (delegate != null) {
            delegate.loadFragmentWithProgress(fragment, url, imageView, placeholderResId, cached, listener);
        }
    }

    /**
     * Two boolean flags forwarded by position, matching loadFragmentCrossFade's order.
     */
    @Override
    public void loadWithCrossFadeBoth(Context context, String url, ImageView imageView, boolean cached, boolean forceBitmap) {
        if (delegate != null) {
            delegate.loadWithCrossFadeBoth(context, url, imageView, cached, forceBitmap);
        }
    }

    @Override
    public void loadFragmentTransformedUrl(Fragment fragment, String url, ImageView imageView, int placeholderResId, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadFragmentTransformedUrl(fragment, url, imageView, placeholderResId, transformation);
        }
    }

    @Override
    public void loadFragmentTransformed(Fragment fragment, String url, ImageView imageView, int placeholderResId, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadFragmentTransformed(fragment, url, imageView, placeholderResId, transformation);
        }
    }

    @Override
    public void loadFragmentResourceTransformed(Fragment fragment, int resId, ImageView imageView, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadFragmentResourceTransformed(fragment, resId, imageView, transformation);
        }
    }

    /**
     * Resource-id loads with a placeholder, an error image or a transformation, forwarded
     * unchanged.
     */
    @Override
    public void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeholderResId) {
        if(delegate != null) {
            delegate.loadResourceWithPlaceholder(context, resId, imageView, placeholderResId);
        }
    }

    @Override
    public void loadResourceWithError(Context context, int resId, ImageView imageView, int errorResId) {
        if (delegate != null) {
            delegate.loadResourceWithError(context, resId, imageView, errorResId);
        }
    }

    @Override
    public void loadResourceTransformed(Context context, int resId, ImageView imageView, int placeholderResId, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadResourceTransformed(context, resId, imageView, placeholderResId, transformation);
        }
    }

    @Override
    public void loadResourceWithTransformation(Context context, int resId, ImageView imageView, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadResourceWithTransformation(context, resId, imageView, transformation);
        }
    }

    /**
     * Activity version of loadTransformedResource, with the same argument order.
     */
    @Override
    public void loadActivityTransformedResource(Activity activity, int resId, ImageView imageView, Transformation bitmapTransformation, int defaultResId) {
        if (delegate != null) {
            delegate.loadActivityTransformedResource(activity, resId, imageView, bitmapTransformation, defaultResId);
        }
    }

    @Override
    public void loadWithPlaceholderErrorCallback(Context context, String url, ImageView imageView, int placeholderResId, ImageLoadCallbacks.LoadListener listener) {
        if (delegate != null) {
            delegate.loadWithPlaceholderErrorCallback(context, url, imageView, placeholderResId, listener);
        }
    }

    /**
     * loadTransformed and loadWithTransform below share this exact signature; only the strategy
     * distinguishes them.
     */
    @Override
    public void loadTransformed(Context context, String url, ImageView imageView, int placeholderResId, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadTransformed(context, url, imageView, placeholderResId, transformation);
        }
    }


    /**
     * Placeholder plus full listener, without the cached flag that loadWithProgress takes.
     */
    @Override
    public void loadWithPlaceholderProgress(Context context, String url, ImageView imageView, int placeholderResId,
                                            ImageLoadCallbacks.FullLoadListener listener) {
        if (delegate != null) {
            delegate.loadWithPlaceholderProgress(context, url, imageView, placeholderResId, listener);
        }
    }

    /**
     * Returns null when no strategy is set, so callers must handle a null directory before
     * building paths from it.
     */
    @Override
    public File getCacheDir(Context context) {
        if (delegate != null) {
            return delegate.getCacheDir(context);
        }
        return null;
    }

    /**
     * Also null without a strategy; any other null result comes from the strategy.
     */
    @Override
    public File getDiskCacheFile(Context context, String url) {
        if (delegate != null) {
            return delegate.getDiskCacheFile(context, url);
        }
        return null;
    }

    @Override
    public void loadWithTransform(Context context, String url, ImageView imageView, int placeholderResId, BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadWithTransform(context, url, imageView, placeholderResId, transformation);
        }
    }

    @Override
    public void loadWithFallbackSized(Context context, String primaryUrl, String fallbackUrl, int imageSize, ImageView imageView) {
        if (delegate != null) {
            delegate.loadWithFallbackSized(context, primaryUrl, fallbackUrl, imageSize, imageView);
        }
    }

    /**
     * The DiskCacheStrategy is forwarded to the strategy as is; the Context and Fragment overloads
     * follow.
     */
    @Override
    public void loadActivityWithStrategy(Activity activity, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (delegate != null) {
            delegate.loadActivityWithStrategy(activity, url, strategy, imageView);
        }
    }

    @Override
    public void loadWithStrategy(Context context, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (delegate != null) {
            delegate.loadWithStrategy(context, url, strategy, imageView);
        }
    }

    @Override
    public void loadFragmentWithStrategy(Fragment fragment, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (delegate != null) {
            delegate.loadFragmentWithStrategy(fragment, url, strategy, imageView);
        }
    }

    @Override
    public void loadActivityWithTransition(Activity activity, String url, TransitionOptions transitionOptions, ImageView imageView) {
        if (delegate != null) {
            delegate.loadActivityWithTransition(activity, url, transitionOptions, imageView);
        }
    }

    /**
     * The second flag is named clearCache here but sits where the other cross-fade methods take
     * forceBitmap; it is forwarded by position, so the strategy's parameter decides its meaning.
     */
    @Override
    public void loadActivityCrossFade(Activity activity, String url, ImageView imageView, boolean crossFade, boolean clearCache) {
        if (delegate != null) {
            delegate.loadActivityCrossFade(activity, url, imageView, crossFade, clearCache);
        }
    }

    @Override
    public void loadActivityWithFallback(Activity activity, String primaryUrl, String fallbackUrl, ImageView imageView) {
        if (delegate != null) {
            delegate.loadActivityWithFallback(activity, primaryUrl, fallbackUrl, imageView);
        }
    }

    @Override
    public void loadActivityTransformed(Activity activity, String url, ImageView imageView, int placeholderResId, Transformation transformation) {
        if (delegate != null) {
            delegate.loadActivityTransformed(activity, url, imageView, placeholderResId, transformation);
        }
    }

    @Override
    public void loadActivityPlain(Activity activity, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadActivityPlain(activity, url, imageView);
        }
    }

    /**
     * Carries two urls and an error image id; the fallback order is handled in the strategy.
     */
    @Override
    public void loadActivityWithFallbackError(Activity activity, String primaryUrl, String fallbackUrl, int errorResId, ImageView imageView) {
        if (delegate != null) {
            delegate.loadActivityWithFallbackError(activity, primaryUrl, fallbackUrl, errorResId, imageView);
        }
    }

    /**
     * Activity version of loadThumbnail; the scale factor is forwarded without checks.
     */
    @Override
    public void loadActivityThumbnail(Activity activity, String url, float scaleFactor, ImageView imageView) {
        if (delegate != null) {
            delegate.loadActivityThumbnail(activity, url, scaleFactor, imageView);
        }
    }
}
