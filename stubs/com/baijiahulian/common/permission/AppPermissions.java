// Stand-in for the closed vendor library com.baijiahulian.common.permission (runtime permission
// requests as an Rx stream). It asks nothing: it reports whether the permissions are granted now.
package com.baijiahulian.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class AppPermissions {

    private final Activity activity;

    private AppPermissions(Activity activity) {
        this.activity = activity;
    }

    public static AppPermissions newPermissions(Activity activity) {
        return new AppPermissions(activity);
    }

    /**
     * Emits once: true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
