/*
 * Declares a package-private IntentFilter subclass that adds no behaviour of its own.
 */
package com.hpplay.sdk.source.usb;

import android.content.IntentFilter;

class UsbIntentFilter extends IntentFilter {
}
