package com.nd.hy.android.edu.study.commune.view.login;

import android.app.Activity;

/** Target of the phone check: opened with realName, mobile and unionid. */
public class RegisterActivity extends Activity {
}
