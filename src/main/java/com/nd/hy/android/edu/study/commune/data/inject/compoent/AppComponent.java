/*
 * Declares one inject method per target type and holds the app-wide component in a static slot,
 * which must be set through Instance.init before callers rely on Instance.get.
 */
package com.nd.hy.android.edu.study.commune.data.inject.compoent;

import android.app.Service;

import com.nd.hy.android.edu.study.commune.view.base.BaseActivity;
import com.nd.hy.android.edu.study.commune.view.base.BaseDialogFragment;
import com.nd.hy.android.edu.study.commune.view.base.BaseFragment;
import com.nd.hy.android.edu.study.commune.view.base.BaseTwoActivity;
import com.nd.hy.android.edu.study.commune.view.study.StudyProgressUploadTask;

public interface AppComponent {
  void inject(BaseActivity baseActivity);

  void inject(BaseTwoActivity baseTwoActivity);

  void inject(BaseFragment baseFragment);

  void inject(BaseDialogFragment baseDialogFragment);

  void inject(Service service);

  void inject(StudyProgressUploadTask task);

  class Instance {

    private static AppComponent sComponent;

    public static void init(AppComponent component) {
      sComponent = component;
    }

    /**
     * Returns null until init has run; a later init replaces the held component.
     */
    public static AppComponent get() {
      return sComponent;
    }

  }

}
