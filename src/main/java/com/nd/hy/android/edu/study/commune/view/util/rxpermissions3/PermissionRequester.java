/*
 * Turns runtime permission requests into an Observable<Boolean>. When all permissions are already
 * granted it answers at once. Otherwise it adds a headless RequestFragment that asks the system
 * and pushes the single answer through its PublishSubject, then removes itself.
 */
package com.nd.hy.android.edu.study.commune.view.util.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Runtime permissions as an RxJava 3 stream: request emits true once every permission is granted.
 */
public class PermissionRequester {

    private static final String TAG = PermissionRequester.class.getName();
    private final FragmentActivity mActivity;

    public PermissionRequester(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // An empty permissions array leaves granted true, so request() with no arguments emits
            // true at once.
            granted &= isGranted(permission);
        }
        if (granted) {
            // Emits true and completes without adding any fragment.
            return Observable.just(true);
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray(TAG, permissions);
        fragment.setArguments(args);
        // The commit runs later, so the subject is returned before the system dialog shows.
        // Because it is a PublishSubject, a subscriber that arrives after the answer gets only the
        // completion, not the value.
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment.mResult;
    }

    /** Headless fragment that asks the system and hands the answer on. */
    public static class RequestFragment extends Fragment {

        final PublishSubject<Boolean> mResult = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A single fixed request code is enough, since each fragment makes exactly one
            // request.
            requestPermissions(requireArguments().getStringArray(TAG), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array means the request was interrupted, and it counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // One value, then completion, so subscribers never see a second answer.
            mResult.onNext(granted);
            mResult.onComplete();
            // The fragment removes itself so it does not stay attached after answering.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
