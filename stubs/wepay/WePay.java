// Stand-in for WeChat Pay (its payment app and service, which can't be had here): it answers a
// payment as the payment client would, and the service remembers which orders were paid.
package wepay;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A payment is refused (the payer does not pay: ERR_USER_CANCEL) unless a test's own call says the
 * payer pays (setPays). The merchant's server (the stand-in live server) asks isPaid about its
 * orders, as WeChat Pay's payment notice would tell it.
 */
public final class WePay {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public interface Callback {
        void onResult(int errCode);
    }

    private static volatile boolean pays;
    private static final Set<String> PAID = Collections.synchronizedSet(new HashSet<>());

    private WePay() {
    }

    /** Whether the payer pays the payments from now on. */
    public static void setPays(boolean paysFromNow) {
        pays = paysFromNow;
    }

    /** Pays the order (or not), and answers on the main thread. */
    public static void pay(String orderId, long amount, Callback callback) {
        boolean paid = pays && amount > 0;
        if (paid) {
            PAID.add(orderId);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(paid ? ERR_OK : ERR_USER_CANCEL));
    }

    public static boolean isPaid(String orderId) {
        return PAID.contains(orderId);
    }
}
