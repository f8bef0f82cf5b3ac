package com.nd.hy.android.edu.study.commune.view.home;

import android.app.Activity;

/** Target of the portrait crop intent. */
public class CropImageActivity extends Activity {
}
