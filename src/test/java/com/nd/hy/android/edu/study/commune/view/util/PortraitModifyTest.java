/*
 * Robolectric tests that drive PortraitModify from a plain host Activity: a real CropImageActivity
 * crops a photo and its result intent goes through myOnActivityResult; a missing photo makes the
 * constructor queue an error message; openPhotoLibraryMenu starts a pick request for a result.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.home.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * NATIVE graphics make compress and decodeFile work on real pixel data, so the size checks below
 * measure an actual image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitModifyTest {

    @Test
    public void cropScreenReturnsASquareAvatarToTheListener() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(host.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 800x600 source is not square, so a square result can only come from the crop.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The extras give the crop screen its output width, its output height and the file to
        // crop.
        Intent crop = new Intent(host, CropImageActivity.class)
                .putExtra("outputX", PortraitModify.SIZE_FOR_MY_AVATAR)
                .putExtra("outputY", PortraitModify.SIZE_FOR_MY_AVATAR)
                .putExtra("mCropUri", Uri.fromFile(photo).toString());
        // The test expects the crop to finish during setup(), because the result code is checked
        // right after it with nothing else run.
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        final Uri[] cropped = new Uri[1];
        // The one-element array lets the lambda store the URI, since a lambda cannot assign a
        // local variable; its result intent is passed on unchanged.
        new PortraitModify(host, uri -> cropped[0] = uri, null, null).myOnActivityResult(
                PortraitModify.CROP_PHOTO_WITH_DATA, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The test expects the listener to get the picked file's own URI, and the square size read
        // back from that path shows the crop was written over it.
        assertEquals(Uri.fromFile(photo), cropped[0]);
        Bitmap avatar = BitmapFactory.decodeFile(photo.getPath());
        assertEquals(PortraitModify.SIZE_FOR_MY_AVATAR, avatar.getWidth());
        assertEquals(PortraitModify.SIZE_FOR_MY_AVATAR, avatar.getHeight());
    }

    @Test
    public void photoThatCannotBeDecodedIsReportedToTheHandler() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Uri missing = Uri.fromFile(new File(host.getCacheDir(), "missing.jpg"));
        Handler handler = new Handler(Looper.getMainLooper());
        // missing.jpg is never created. The error has to be queued by the constructor itself, with
        // no other call made.
        PortraitModify modify = new PortraitModify(host, missing, missing, handler);
        // The message is still in the queue because Robolectric's paused main looper only runs it
        // when idled.
        assertTrue(handler.hasMessages(PortraitModify.HANDLER_ERROR));
        assertNull(modify.getAvatar());
    }

    @Test
    public void galleryOpensFromAnInstanceBuiltOnAnActivity() {
        // External storage is reported as mounted before the gallery is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PortraitModify(host, uri -> { }, null, null).openPhotoLibraryMenu();
        // The request is recorded on the host activity, so the pick intent is started through that
        // activity for a result.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PortraitModify.PHOTO_PICKED_WITH_DATA, started.requestCode);
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
    }
}
