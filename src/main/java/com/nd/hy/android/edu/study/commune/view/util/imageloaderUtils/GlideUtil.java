/*
 * Static pass-throughs to Glide: access to the singleton and its photo cache directory, test-only
 * setup and teardown, and request managers for an Activity, a fragment, a Context or a View. Each
 * getRequestManager overload casts the RequestManager from Glide.with to GlideRequests, so the
 * cast succeeds only when Glide is set up to produce that type.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtil {

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private GlideUtil() {

    }


    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns Glide's default disk-cache folder for photos; per the annotation, the result may
        // be null.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheDirName) {
        return Glide.getPhotoCacheDir(context, cacheDirName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Meant for tests, and the lint warning on calling Glide's test-only API is suppressed
        // here.
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Resets the Glide singleton so that a test can start from a fresh instance.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        // Throws ClassCastException if Glide.with returns a manager that is not a GlideRequests.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
        // Overload for the platform android.app.Fragment, kept deprecated; the androidx Fragment
        // overload below is the alternative.
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull View view) {
        // Glide.with(View) ties the requests to the lifecycle of the fragment or activity that
        // holds the view.
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }
}
