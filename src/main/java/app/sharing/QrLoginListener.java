/*
 * Forwards WeChat QR-code login callbacks to the state's channel as named calls with argument
 * maps.
 */
package app.sharing;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.util.Collections;

import core.Entry;

import app.util2.Maps;

public final class QrLoginListener implements OAuthListener {
    public final QrLoginState state;

    public QrLoginListener(QrLoginState qrLoginState) {
        this.state = qrLoginState;
    }

    @Override
    public final void onAuthFinish(OAuthErrCode oAuthErrCode, String str) {
        // A null error code fails here with NullPointerException before anything is sent.
        oAuthErrCode.getClass();
        // The numeric code from OAuthErrCode is sent, not the enum itself, and authCode may be
        // null.
        this.state.channel.a("onAuthByQRCodeFinished", Maps.ofEntries(new Entry("errCode", Integer.valueOf(oAuthErrCode.getCode())), new Entry("authCode", str)), null);
    }

    @Override
    public final void onAuthGotQrcode(String str, byte[] bArr) {
        // Rejects null image bytes. On success, errCode 0 is sent with the raw QR image bytes.
        bArr.getClass();
        this.state.channel.a("onAuthGotQRCode", Maps.ofEntries(new Entry("errCode", 0), new Entry("qrCode", bArr)), null);
    }

    @Override
    public final void onQrcodeScanned() {
        // A scan has no payload, so only errCode 0 is sent.
        this.state.channel.a("onQRCodeScanned", Collections.singletonMap("errCode", 0), null);
    }
}
