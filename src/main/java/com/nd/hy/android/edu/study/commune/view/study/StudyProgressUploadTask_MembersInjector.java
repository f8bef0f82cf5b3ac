/*
 * Injects a StudyProgressUploadTask: rejects a null instance with NullPointerException, runs the
 * injector for the SafeAsyncTask supertype first, then sets mDataLayer from its provider, which is
 * asked for a value on each injection. create is a static factory that calls the same constructor.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StudyProgressUploadTask_MembersInjector implements MembersInjector<StudyProgressUploadTask> {
  private final MembersInjector<SafeAsyncTask<BaseEntry>> supertypeInjector;

  private final Provider<DataLayer> mDataLayerProvider;

  public StudyProgressUploadTask_MembersInjector(MembersInjector<SafeAsyncTask<BaseEntry>> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(StudyProgressUploadTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members come first so that the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    instance.mDataLayer = mDataLayerProvider.get();
  }

  // Same as calling the constructor; it holds both arguments as given.
  public static MembersInjector<StudyProgressUploadTask> create(MembersInjector<SafeAsyncTask<BaseEntry>> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {  
    return new StudyProgressUploadTask_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
