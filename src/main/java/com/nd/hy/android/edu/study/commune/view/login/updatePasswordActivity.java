package com.nd.hy.android.edu.study.commune.view.login;

import android.app.Activity;

/** Target of the forgotten password check: opened with activeToken, mobile and unionid. */
public class updatePasswordActivity extends Activity {
}
