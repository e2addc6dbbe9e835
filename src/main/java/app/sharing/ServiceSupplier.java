/*
 * Supplies one value per kind when invoked: the WeChat OAuth entry point, Provider instances,
 * playback plugin values, a random integer or external storage sizes.
 */
package app.sharing;

import android.os.Environment;
import android.os.StatFs;

import com.baijiayun.flutter.bjy_playbackui_flutter.BJYPlaybackUIFlutterPlugin;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;

import provider.Provider;

import random.Random2;
import random.RandomHolder;

import support.ConstructorMarker;

import zn.a_2;

public final class ServiceSupplier implements a_2 {

    /**
     * Picks the switch branch in invoke. Values 5 and 6 both give Provider(2), and values above 10
     * fall to Provider(4).
     */
    public final int kind;

    public ServiceSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DiffDevOAuthFactory.getDiffDevOAuth();
            case 1:
                return new Provider(0);
            case 2:
                return BJYPlaybackUIFlutterPlugin.d();
            case 3:
                return BJYPlaybackUIFlutterPlugin.e();
            case 4:
                return new Provider(1);
            case 5:
                return new Provider(2);
            case 6:
                return new Provider(2);
            case 7:
                Random2 source = RandomHolder.random;
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647, which never overflows and never falls below 65536.
                return Integer.valueOf(RandomHolder.random.get().nextInt(2147418112) + 65536);
            case 8:
                // Available external storage in MB
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Divides by 1048576 (1024 × 1024). For example, 4096-byte blocks × 262144 free
                // blocks is 1073741824 bytes, giving 1024.0. Dividing by a float makes the result
                // float-precision before it widens to Double.
                return Double.valueOf((statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong()) / 1048576.0f);
            case 9:
                // Total external storage in MB
                StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // The same formula as kind 8, but over all blocks rather than available ones.
                return Double.valueOf((statFs2.getBlockSizeLong() * statFs2.getBlockCountLong()) / 1048576.0f);
            case 10:
                return new Provider(3);
            default:
                return new Provider(4);
        }
    }

    /**
     * The marker only tells this overload apart; it is not stored.
     */
    public ServiceSupplier(ConstructorMarker marker, int i) {
        this.kind = i;
    }
}
