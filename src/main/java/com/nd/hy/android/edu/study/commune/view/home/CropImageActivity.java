/*
 * Does all its work in onCreate and finishes without showing a layout. Any exception on the way,
 * such as a Uri that can't be opened or an image that doesn't decode, ends in RESULT_CANCELED.
 */
package com.nd.hy.android.edu.study.commune.view.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop screen of PortraitModify: crops the image at "mCropUri" to its centred square, scales it to
 * outputX x outputY, writes it back to that Uri and returns the Uri.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cropUri = getIntent().getStringExtra("mCropUri");
        Uri uri = Uri.parse(cropUri);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                source = BitmapFactory.decodeStream(in);
            }
            // Largest centred square: an 800 x 600 image gives side 600, x offset (800 - 600) / 2
            // = 100 and y offset 0.
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            // A missing extra falls back to the square's side, so without both extras the square
            // is not resized.
            Bitmap scaled = Bitmap.createScaledBitmap(square, getIntent().getIntExtra("outputX", side),
                    getIntent().getIntExtra("outputY", side), true);
            // Overwrites the source Uri; the input stream is already closed by its
            // try-with-resources block.
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("mCropUri", cropUri));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
