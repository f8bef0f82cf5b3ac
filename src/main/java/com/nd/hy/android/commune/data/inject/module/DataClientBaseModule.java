/*
 * Supplies the shared parts that DataClientModule assembles into Retrofit REST adapters: a client,
 * a request interceptor, a logcat logger, a JSON converter and an error handler, each scoped by
 * @Singleton. Every provider builds its object with no arguments. The interceptor does not copy
 * cookie values when it is built; it reads them from the login cache and auth provider singletons
 * on every request.
 */
package com.nd.hy.android.commune.data.inject.module;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;
import com.nd.hy.android.commune.data.common.BasicErrorHandler;
import com.nd.hy.android.commune.data.common.JsonConverter;

import dagger.Provides;

import java.lang.reflect.Field;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;

@dagger.Module
public class DataClientBaseModule {

    private static final int TYPE_LOGIN = 1;
    private static final int TYPE_TOKEN_REFRESH = 2;
    private static Class CLS_BUILDER;

    @Provides
    @Singleton
    public Client provideClient() {
        return new OkClient();
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            // Runs before each request the adapter sends, so headers reflect the cookie values
            // cached at that moment.
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("User-Agent", "demoapp,android");
                request.addHeader("Referer", "http://studyapp.example/login.do");

                String loginMasuss = UserLoginCacheWrapper.INSTANCE.getLoginMasuss();
                // TextUtils.isEmpty treats null and empty alike, so with no cached login no MASUSS
                // cookie is sent.
                if (!TextUtils.isEmpty(loginMasuss))
                    request.addHeader("Cookie", "MASUSS=" + loginMasuss);

                String videoCookie = AuthProvider.INSTANCE.getVideoCookie();
                // If both values exist, two separate Cookie headers are added, the MASUSS one
                // first.
                if (!TextUtils.isEmpty(videoCookie))
                    request.addHeader("Cookie", videoCookie);
            }
        };
    }

    private int requestType(RequestInterceptor.RequestFacade request) {
        Class clsBuilder = CLS_BUILDER;
        if (request.getClass().equals(clsBuilder)) {
            String relativeUrl = getField(clsBuilder, request, "relativeUrl");

            if (relativeUrl == null) {
            }

        }
        return 0;
    }

    /**
     * Finds only fields declared directly on clz, not inherited ones, and makes private ones
     * readable. A missing or unreadable field prints its stack trace and yields null. The cast is
     * unchecked, so a wrong T fails at the caller.
     */
    private static <T> T getField(Class clz, Object object, String fieldName) {
        try {
            Field field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Provides
    @Singleton
    public RestAdapter.Log providerLog() {
        return new RestAdapter.Log() {
            @Override
            public void log(String message) {
                // Every adapter log line goes to logcat at debug level under this one tag.
                Log.d("data--log", message);
            }
        };
    }

    @Provides
    @Singleton
    public Converter provideConverter() {
        return new JsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }

}
