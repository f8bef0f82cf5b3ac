/*
 * Builds a dependency-injection component that wires the user, article, course and talk services
 * into a DataLayer from a DataLayerModule, and injects that DataLayer into base activities,
 * fragments, dialog fragments and study progress upload tasks. The Builder supplies the module,
 * initialize creates every provider once in dependency order, and each inject call hands its
 * target to the matching members injector. Providers are cached per component instance, so all
 * targets injected by one component share the same DataLayer.
 */
package com.nd.hy.android.edu.study.commune.data.inject.compoent;

import android.app.Service;

import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.edu.study.commune.data.module.DataLayerModule;
import com.nd.hy.android.edu.study.commune.data.module.DataLayerModule_ProvideArticleServiceFactory;
import com.nd.hy.android.edu.study.commune.data.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.hy.android.edu.study.commune.data.module.DataLayerModule_ProvideUserServiceFactory;
import com.nd.hy.android.edu.study.commune.data.module.DataLayerModule_ProviderCourseServiceFactory;
import com.nd.hy.android.edu.study.commune.data.module.DataLayerModule_ProviderTalkServiceFactory;
import com.nd.hy.android.edu.study.commune.view.base.BaseActivity;
import com.nd.hy.android.edu.study.commune.view.base.BaseActivity_MembersInjector;
import com.nd.hy.android.edu.study.commune.view.base.BaseDialogFragment;
import com.nd.hy.android.edu.study.commune.view.base.BaseDialogFragment_MembersInjector;
import com.nd.hy.android.edu.study.commune.view.base.BaseFragment;
import com.nd.hy.android.edu.study.commune.view.base.BaseFragment_MembersInjector;
import com.nd.hy.android.edu.study.commune.view.base.BaseTwoActivity;
import com.nd.hy.android.edu.study.commune.view.base.BaseTwoActivity_MembersInjector;
import com.nd.hy.android.edu.study.commune.view.study.StudyProgressUploadTask;
import com.nd.hy.android.edu.study.commune.view.study.StudyProgressUploadTask_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  /**
   * Each provider field is set once in initialize and wraps a module factory in ScopedProvider,
   * which creates the value on the first get and returns that same instance afterwards.
   */
  private Provider<DataLayer.UserService> provideUserServiceProvider;

  private Provider<DataLayer.ArticleService> provideArticleServiceProvider;

  private Provider<DataLayer.CourseService> providerCourseServiceProvider;

  private Provider<DataLayer.TalkService> providerTalkServiceProvider;

  private Provider<DataLayer> provideDataLayerProvider;

  /**
   * Each members injector is given the DataLayer provider, so every target reads the one cached
   * DataLayer.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseTwoActivity> baseTwoActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<BaseDialogFragment> baseDialogFragmentMembersInjector;

  private MembersInjector<StudyProgressUploadTask> studyProgressUploadTaskMembersInjector;

  /**
   * Reads the module from a Builder whose build has already replaced a missing module, so it is
   * never null here.
   */
  private DaggerProAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Same as builder().build(), using a new default DataLayerModule.
   */
  public static ProAppComponent create() {  
    return builder().build();
  }

  private void initialize(final Builder builder) {  
  
    this.provideUserServiceProvider = ScopedProvider.create(DataLayerModule_ProvideUserServiceFactory.create(builder.dataLayerModule));
  
    this.provideArticleServiceProvider = ScopedProvider.create(DataLayerModule_ProvideArticleServiceFactory.create(builder.dataLayerModule));
  
    this.providerCourseServiceProvider = ScopedProvider.create(DataLayerModule_ProviderCourseServiceFactory.create(builder.dataLayerModule));
  
    this.providerTalkServiceProvider = ScopedProvider.create(DataLayerModule_ProviderTalkServiceFactory.create(builder.dataLayerModule));
  
    // Created last among the providers because it takes the four service providers as arguments;
    // assigning it earlier would pass null fields.
    this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule, provideUserServiceProvider, provideArticleServiceProvider, providerCourseServiceProvider, providerTalkServiceProvider));
  
    // A no-op injector is passed as the superclass step, so nothing is injected beyond what this
    // injector does with provideDataLayerProvider.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  
    this.baseTwoActivityMembersInjector = BaseTwoActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  
    this.baseDialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  
    this.studyProgressUploadTaskMembersInjector = StudyProgressUploadTask_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseTwoActivity baseTwoActivity) {  
    baseTwoActivityMembersInjector.injectMembers(baseTwoActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {  
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(BaseDialogFragment baseDialogFragment) {  
    baseDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
  }

  @Override
  public void inject(Service service) {  
    // Services get nothing injected: the no-op injector leaves the instance as it is.
    MembersInjectors.noOp().injectMembers(service);
  }

  @Override
  public void inject(StudyProgressUploadTask task) {  
    studyProgressUploadTaskMembersInjector.injectMembers(task);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;
  
    private Builder() {  
    }
  
    public ProAppComponent build() {  
      // An unset module falls back to a default DataLayerModule, so create() and a bare build()
      // behave the same.
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }
  
    public Builder dataLayerModule(DataLayerModule dataLayerModule) {  
      // A null module is rejected at once with a NullPointerException naming the argument.
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      // Returns the builder so the call can be chained before build().
      return this;
    }
  }
}
