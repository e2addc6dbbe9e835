/*
 * Exposes the shared WakelockApiSetup singleton as the constant api to implementers such as
 * WakelockPlugin.
 */
package wakelock;

public interface ApiHolder {

    WakelockApiSetup api = WakelockApiSetup.INSTANCE;
}
