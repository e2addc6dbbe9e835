// Stand-in for the vendor image picker and cropper (com.baijiahulian.common.cropperv2, closed, no
// registry serves it): picks one image with the system picker and returns it as a file, uncropped.
package com.baijiahulian.common.cropperv2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public final class BJCommonImageCropHelper {
    private BJCommonImageCropHelper() {
    }

    public enum PhotoCropType {
        None
    }

    public interface OnHandlerResultCallback {
        void onHandlerSuccess(List<PhotoInfo> resultList);

        void onHandlerFailure(String message);
    }

    /** context must be an Activity; a cancelled pick calls back nothing. */
    public static void openImageSingleAblum(Context context, PhotoCropType cropType, ThemeConfig themeConfig,
                                            OnHandlerResultCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        android.app.FragmentManager manager = ((Activity) context).getFragmentManager();
        manager.beginTransaction().add(fragment, PickFragment.class.getName()).commit();
        manager.executePendingTransactions();
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    /** Receives the picked image, copies it to the cache folder and removes itself. */
    public static final class PickFragment extends Fragment {
        OnHandlerResultCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis());
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                callback.onHandlerFailure(e.getMessage());
                return;
            }
            callback.onHandlerSuccess(Collections.singletonList(new PhotoInfo(file.getPath())));
        }
    }
}
