/*
 * Lets the user pick an avatar picture from the camera or the gallery, copies it to a temp file,
 * opens CropImageActivity on it and passes the cropped Uri to an OnCropImageSucessListener.
 * openImageCaptureMenu and openPhotoLibraryMenu start a picker with a request code. The host must
 * forward its onActivityResult to myOnActivityResult, which moves a camera or gallery result on to
 * CROP_PHOTO_WITH_DATA and then calls the listener. photoUri, mCropUri and the two temp Files are
 * rewritten at each step, so one instance handles one pick at a time. Two other constructors build
 * a Bitmap directly, report failure with a Handler message and expose the result through
 * getAvatar.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.home.CropImageActivity;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 头像修改
 */
public class PortraitModify {

    /**
     * Gets the cropped Uri. The menu methods and myOnActivityResult return at once while it is
     * null, so an instance built without a listener can never start or finish a pick.
     */
    private OnCropImageSucessListener mListener;

    /**
     * Message codes for m_handler; this class only ever sends HANDLER_ERROR.
     */
    public static final int HANDLER_SUCCESS = 1;
    public static final int HANDLER_ERROR = 0;
    public static final int HANDLER_FAILE = 2;

    /**
     * Set only by the two Bitmap-building constructors and null otherwise; every send checks it
     * for null first.
     */
    private Handler m_handler ;

    private Dialog mDialog;

    /**
     * Crop image listener
     */
    public interface OnCropImageSucessListener {
        void succeedCropImage(Uri cropURI);

    }

    /**
     * When non-null, startActivityForResult goes through this Fragment, so the result reaches the
     * Fragment's onActivityResult rather than the Activity's.
     */
    private Fragment mFragment;

    /**
     * Used to build intents and to reach the content resolver; the menus and myOnActivityResult
     * return early while it is null.
     */
    private Activity mContext;

    private static final String TAG = "PortraitModify";

    /**
     * Request codes passed to startActivityForResult and matched again in myOnActivityResult; the
     * host must hand them back unchanged.
     */
    public static final int CAMERA_PICKED_WITH_DATA = 1;
    public static final int PHOTO_PICKED_WITH_DATA = 2;

    public static final int CROP_PHOTO_WITH_DATA = 3;

    /** 设置我的头像尺寸 */
    public static int SIZE_FOR_MY_AVATAR = 640;
    /** 设置显示大头像暂用屏幕最大尺寸 */
    public static int MAX_SIZE_FOR_SHOWAVATAR = 1920;

    /**
     * Starts as the ".jpg" camera output named by openImageCaptureMenu and is later replaced by
     * the path of the picked or captured photo; the crop copy's extension is taken from it.
     */
    private File mOrginCameraFile = null;
    /**
     * Temp copy handed to the crop screen; deleTempCameraFile removes it.
     */
    private File mCropCameraFile = null;

    /**
     * Filled only by the Bitmap-building constructors and returned by getAvatar; a crop result
     * clears it.
     */
    private Bitmap mMyAvatar = null;

    private Uri photoUri = null; // 没有裁剪过的原图
    private Uri mCropUri = null; // 裁剪过的图
    private Uri mMyAvatarUri = null;

    /**
     * 拍照选头像
     * 
     * @param activity
     * @param dialog
     * @param listener
     * @param photoPathUri
     * @param cropPathUri
     */
    public PortraitModify(Activity activity, Dialog dialog, OnCropImageSucessListener listener,
            Uri photoPathUri, Uri cropPathUri) {
        mContext = activity;
        mListener = listener;
        mDialog = dialog;
        photoUri = photoPathUri;
        mCropUri = cropPathUri;
    }

    /**
     * 拍照选头像
     * 
     * @param fragment
     * @param listener
     * @param photoPathUri
     * @param cropPathUri
     */
    public PortraitModify(Fragment fragment, OnCropImageSucessListener listener,
            Uri photoPathUri, Uri cropPathUri) {
        // getActivity() is null while the Fragment is not attached, and a null mContext makes the
        // menus and myOnActivityResult do nothing.
        mContext = fragment.getActivity();
        mFragment = fragment;
        mListener = listener;
        photoUri = photoPathUri;
        mCropUri = cropPathUri;
    }

    /**
     * 拍照选头像
     * 
     * @param activity
     * @param listener
     * @param photoPathUri
     * @param cropPathUri
     */
    public PortraitModify(Activity activity, OnCropImageSucessListener listener,
            Uri photoPathUri, Uri cropPathUri) {
        mContext = activity;
        mListener = listener;
        photoUri = photoPathUri;
        mCropUri = cropPathUri;
    }

    /**
     * 从图片地址解码头像
     * 
     * @param context
     * @param photoPathUri
     * @param cropPathUri
     * @param handler
     */
    public PortraitModify(Activity context, Uri photoPathUri, Uri cropPathUri, Handler handler) {
        // mListener stays null in this constructor, so the instance only decodes; its menus and
        // myOnActivityResult return at once.
        m_handler = handler;
        mContext = context;
        // If either Uri is null, or the photo cannot be decoded, the handler gets HANDLER_ERROR
        // and no avatar is built, so getAvatar() returns null.
        if (photoPathUri == null || cropPathUri == null) {
            if (m_handler != null) {
                m_handler.sendEmptyMessage(HANDLER_ERROR);
            }
            return;
        }
        // Reads through the content resolver and gets null if the stream cannot be opened or
        // decoded, which leads to HANDLER_ERROR.
        Bitmap avartBitmap = decodeUriAsBitmap(photoPathUri);
        if (avartBitmap == null) {
            if (m_handler != null) {
                m_handler.sendEmptyMessage(HANDLER_ERROR);
            }
            return;
        }

        mMyAvatar = Bitmap.createBitmap(avartBitmap);
    }

    /**
     * 从位图创建头像
     * 
     * @param context
     * @param listener
     * @param originBitmap
     * @param thumbnail
     * @param handler 
     */
    public PortraitModify(Activity context, OnCropImageSucessListener listener, Bitmap originBitmap,
            Bitmap thumbnail , Handler handler) {
        m_handler = handler;
        // On this early return mContext and mListener also stay null, so the instance is inert
        // apart from getAvatar returning null.
        if (originBitmap == null || originBitmap.getHeight() < 0) {
            if (m_handler != null) {
                m_handler.sendEmptyMessage(HANDLER_ERROR);
            }
            return;
        }
        mContext = context;
        mListener = listener;
        mMyAvatar = Bitmap.createBitmap(originBitmap);
    }

    /**
     * delete temp
     * 
     */
    public void deleTempCameraFile() {
        // Only the crop copy is deleted; the camera output in mOrginCameraFile is left in place.
        if (mCropCameraFile != null) {
            Ln.v(TAG, "mCropCameraFile is delete ");
            mCropCameraFile.delete();
        }
    }

    private void initHeadImage() {
        mMyAvatar = null;
    }

    /**
     * Builds the crop request: the target width and height go in as "outputX"/"outputY" and the
     * crop destination as the string extra "mCropUri". mCropUri must already be set, because
     * toString is called on it; callers run this inside a try that deletes the temp copy on
     * failure.
     */
    private Intent getCropImageIntent(int x, int y) {
        Intent intent = new Intent();
        intent.setClass(mContext, CropImageActivity.class);
        intent.putExtra("outputX", x);
        intent.putExtra("outputY", y);
        intent.putExtra("mCropUri", mCropUri.toString());
        return intent;
    }

    /**
     * myOnActivityResult
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and leave the temp
        // files alone.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (mListener == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        switch (requestCode) {
            case CAMERA_PICKED_WITH_DATA:
                if (photoUri == null)
                    return;
                try {
                    StringBuilder path = new StringBuilder();
                    // A fresh GUID names the crop copy, so repeated picks never overwrite an
                    // earlier temp file.
                    String cropTempFileName = PhotoUtil.GetGUID();
                    // The crop copy's extension is read from mOrginCameraFile before the
                    // assignment below replaces it, so it comes from the ".jpg" file that
                    // openImageCaptureMenu created.
                    if (PhotoUtil.getTempPath(path) == 0) {
                        mCropCameraFile = new File(path.append(cropTempFileName).append(".")
                                .append(PhotoUtil.getFileExt(mOrginCameraFile)).toString());
                    }

                    // The camera was told to write to photoUri. If nothing is at that path, the
                    // Uri returned in the result intent is resolved through MediaStore instead.
                    mOrginCameraFile = new File(photoUri.getPath());

                    if (!mOrginCameraFile.exists()) {
                        if (data.getData() == null) {
                            break;
                        }
                        photoUri = data.getData();
                        ContentResolver cr = mContext.getContentResolver();
                        // The DATA column gives the file path to copy. Without that column the
                        // break skips the crop screen entirely.
                        Cursor cursor = cr.query(photoUri, null, null, null, null);
                        try {
                            cursor.moveToFirst();
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (idx >= 0) {
                                String newPhotoUrl = cursor.getString(idx);
                                PhotoUtil.CopyFile(new File(newPhotoUrl), mCropCameraFile);
                                mCropUri = Uri.fromFile(mCropCameraFile);
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {

                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else {
                        PhotoUtil.CopyFile(mOrginCameraFile, mCropCameraFile);
                        mCropUri = Uri.fromFile(mCropCameraFile);
                    }
                    // photoUri is reset to the camera file, so getPhotoUri reports that file after
                    // this step.
                    photoUri = Uri.fromFile(mOrginCameraFile);
                    // The crop output is square: SIZE_FOR_MY_AVATAR is 640, so the crop screen is
                    // asked for 640 by 640.
                    int size = SIZE_FOR_MY_AVATAR;
                    // Started from the Fragment or, without one, from the Activity. Any exception
                    // here is caught below and the temp copy is deleted.
                    startActivityForResult(getCropImageIntent(size, size),
                            CROP_PHOTO_WITH_DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                    deleTempCameraFile();
                }
                break;
            case PHOTO_PICKED_WITH_DATA:
                try {
                    // The gallery hands back a Uri that PhotoUtil turns into a local path. A
                    // missing Uri ends the step without a crop.
                    photoUri = data.getData();
                    if (photoUri == null) {
                        break;
                    }
                    String photoPath = PhotoUtil.getImgLocalPathByUri(mContext, photoUri);

                    Ln.v(TAG, "photo path: " + photoPath);

                    mOrginCameraFile = new File(photoPath);
                    if (!mOrginCameraFile.exists()) {
                        ToastUtils.toast(R.string.mine_pic_please_select_image_file);
                        break;
                    }

                    StringBuilder path = new StringBuilder();
                    String cropTempFileName = PhotoUtil.GetGUID();
                    // getTempPath returns 0 and appends the temp directory to path on success; any
                    // other result is passed to ToastUtils.toast and the pick stops.
                    int result = PhotoUtil.getTempPath(path);
                    if (result != 0) {
                        ToastUtils.toast(result);
                        break;
                    }
                    // The copy is named from the temp directory, the new GUID and the picked
                    // file's extension, so a picked ".png" gives a ".png" crop copy.
                    mCropCameraFile = new File(path.append(cropTempFileName).append(".")
                            .append(PhotoUtil.getFileExt(mOrginCameraFile)).toString());
                    if (PhotoUtil.CopyFile(mOrginCameraFile, mCropCameraFile) == false) {
                        // Nothing was copied to crop, so no crop screen is started.
                        deleTempCameraFile();
                        break;
                    }

                    mCropUri = Uri.fromFile(mCropCameraFile);
                    int size1 = SIZE_FOR_MY_AVATAR;
                    startActivityForResult(getCropImageIntent(size1, size1),
                            CROP_PHOTO_WITH_DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                    deleTempCameraFile();
                }
                break;
            case CROP_PHOTO_WITH_DATA: {
                try {
                    // Clears mMyAvatar, so after a crop getAvatar returns null and the result
                    // travels only as the Uri.
                    initHeadImage();
                    // CropImageActivity returns its output as the string extra "mCropUri". A
                    // result without it reports nothing.
                    if (data.hasExtra("mCropUri")) {
                        mCropUri = Uri.parse(data.getStringExtra("mCropUri"));
                         
                        if (mListener != null) {
                            mListener.succeedCropImage(mCropUri);
                        }
                       
                    } else {
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    deleTempCameraFile();
                } finally {
                    // finally also runs on the break above, so the temp copy is removed on every
                    // crop outcome.
                    deleTempCameraFile();
                }

                break;
            }
            default:
                // An unknown request code with RESULT_OK also removes the temp copy.
                deleTempCameraFile();
                break;
        }
    }

    /**
     * Returns null when the Uri cannot be opened; BitmapFactory also yields null for data it
     * cannot decode.
     */
    public Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Non-null only after a Bitmap-building constructor succeeded and before any crop result has
     * cleared it.
     */
    public Bitmap getAvatar() {
        return mMyAvatar;
    }

    /**
     * 打开拍照菜单
     */
    public void openImageCaptureMenu() {
        if (mListener == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Both menus need mounted external storage for the temp files; otherwise they show a toast
        // and start nothing.
        String cardStatus = Environment.getExternalStorageState();
        if (!cardStatus.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.toast(R.string.no_sdcard_found);
            return;
        }

        try {
            StringBuilder path = new StringBuilder();
            int result = PhotoUtil.getTempPath(path);

            if (result == 0) {
                String oriTempFileName = PhotoUtil.GetGUID();
                // The camera writes its full-size image to temp directory + GUID + ".jpg", passed
                // as EXTRA_OUTPUT; the CAMERA_PICKED_WITH_DATA step reads it back from photoUri.
                mOrginCameraFile = new File(path.append(oriTempFileName).append(".jpg").toString());
                photoUri = Uri.fromFile(mOrginCameraFile);
                Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(imageCaptureIntent, CAMERA_PICKED_WITH_DATA);
            } else {
                ToastUtils.toast(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册菜单
     */
    public void openPhotoLibraryMenu() {
        if (mListener == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        String cardStatus = Environment.getExternalStorageState();
        if (!cardStatus.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.toast(R.string.no_sdcard_found);
            return;
        }

        boolean flag = true;
        try {
            Intent photo_pick = new Intent(Intent.ACTION_PICK);
            photo_pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "vnd.android.cursor.dir/image");
            startActivityForResult(photo_pick, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }

        if (!flag) {
            try {
                Intent photo_pick = new Intent();
                photo_pick.setType("image/*");
                photo_pick.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(photo_pick, PHOTO_PICKED_WITH_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts from the Fragment when built with one, so its onActivityResult gets the result;
     * otherwise from the Activity.
     */
    private void startActivityForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Follows the pick steps: after a camera result it is the camera file's Uri, after a gallery
     * pick it is the Uri the gallery returned.
     */
    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * After a successful crop it holds the Uri from the crop screen; before that it is the temp
     * copy's file Uri, or the Uri given to the constructor.
     */
    public Uri getCropUri() {
        return mCropUri;
    }

    /**
     * 解析图片获得图片旋转角度
     * @param path
     * @return
     */
    private int getDegree(String path) {
        // Maps the EXIF orientation tag to degrees. For example ORIENTATION_ROTATE_90 gives 90,
        // while any read failure, an undefined tag or a flip value gives 0.
        ExifInterface ei;
        int orientation = 0;
        try {
            ei = new ExifInterface(path);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        } catch (Exception e) {
        }

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 旋转图片
     * @param bitmap
     * @param degrees 旋转角度
     * @return
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // On success the input bitmap is recycled and the rotated one returned. An
        // OutOfMemoryError returns the input unrotated, and 0 degrees returns the same instance
        // untouched.
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            try {
                Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        m, true);
                bitmap.recycle();
                bitmap = b;
            } catch (OutOfMemoryError ex) {
            }
        }
        return bitmap;
    }

}
