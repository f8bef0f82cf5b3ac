package com.nd.hy.android.commune.data.inject.component;

/**
 * The data component that DaggerProDataComponent generates.
 */
public interface ProDataComponent extends DataComponent {
}
