// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions), not served by Maven Central:
// request(..) emits true at once when every permission is already granted; otherwise a headless fragment added to
// the Activity asks the system (requestPermissions) and emits whether all were granted from its
// onRequestPermissionsResult. The Activity must be a FragmentActivity (every screen of the app is an AppCompat one).
// Written from the app's callers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** Emits once: true when every one of the permissions is granted, false otherwise; then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                // An empty permissions list passes this check and emits true, unlike the library,
                // which throws IllegalArgumentException because it needs at least one permission.
                if (isGranted(permissions)) {
                    log("already granted " + Arrays.toString(permissions));
                    return Observable.just(true);
                }
                log("requesting " + Arrays.toString(permissions));
                return getFragment().request(permissions);
            }
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getFragment() {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("RxPermissions asks through a FragmentActivity: " + activity);
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // Not commitNow: a request may come while the fragment manager runs a transaction (a fragment's
            // lazy load); the fragment asks once it is created.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        fragment.logging = logging;
        return fragment;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    /** The headless fragment that asks the system and hears its answer. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
        /** Requests made before the fragment was created, by request code. */
        private final SparseArray<String[]> notAsked = new SparseArray<>();
        private int nextRequestCode = 1;
        boolean logging;

        public PermissionsFragment() {
        }

        /** The answer may come before the caller subscribes (the system answers a second request at once). */
        Observable<Boolean> request(String[] permissions) {
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            int requestCode = nextRequestCode++;
            pending.put(requestCode, subject);
            if (isAdded()) {
                requestPermissions(permissions, requestCode);
            } else {
                notAsked.put(requestCode, permissions);
            }
            return subject;
        }

        /**
         * Unlike the library's fragment, which calls setRetainInstance(true) when it is created,
         * this one is not retained across a configuration change of its Activity.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (int i = 0; i < notAsked.size(); i++) {
                requestPermissions(notAsked.valueAt(i), notAsked.keyAt(i));
            }
            notAsked.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            AsyncSubject<Boolean> subject = pending.get(requestCode);
            if (subject == null) {
                return;
            }
            pending.remove(requestCode);
            // An empty answer means the request was interrupted: nothing was granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (logging) {
                Log.d(TAG, "answer " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
