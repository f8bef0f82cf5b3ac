package com.nd.hy.android.edu.study.commune.data.inject.compoent;

/**
 * The app component that DaggerProAppComponent generates.
 */
public interface ProAppComponent extends AppComponent {
}
