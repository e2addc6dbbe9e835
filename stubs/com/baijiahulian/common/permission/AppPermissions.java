// Stand-in for the vendor permission library (com.baijiahulian.common.permission, closed, no
// registry serves it): asks Android's runtime permission through a headless fragment.
package com.baijiahulian.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public final class AppPermissions {
    private final Context context;

    private AppPermissions(Context context) {
        this.context = context;
    }

    public static AppPermissions newPermissions(Context context) {
        return new AppPermissions(context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The tips view is not shown here; see request(String...). */
    public Observable<Boolean> request(PermissionTipsView tipsView, String... permissions) {
        return request(permissions);
    }

    /**
     * Emits true once every permission is granted. Granted ones answer at once; otherwise an
     * activity asks the user, and any other context answers false.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isGranted(permission);
        }
        if (granted || !(context instanceof Activity)) {
            return Observable.just(granted);
        }
        RequestFragment fragment = new RequestFragment();
        android.app.FragmentManager manager = ((Activity) context).getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commit();
        manager.executePendingTransactions();
        fragment.requestPermissions(permissions, 1);
        return fragment.result;
    }

    /** Receives the answer of one request and removes itself. */
    public static final class RequestFragment extends Fragment {
        final AsyncSubject<Boolean> result = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
