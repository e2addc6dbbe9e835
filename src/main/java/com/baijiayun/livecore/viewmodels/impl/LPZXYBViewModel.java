package com.baijiayun.livecore.viewmodels.impl;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import lk.ScanDevice;

/**
 * The room's handwriting board: scans for boards over Bluetooth, connects one, and tells its
 * connect status; the boards connected before stay listed, the latest first.
 */
public class LPZXYBViewModel {

    private final PublishSubject<Boolean> scanStatus = PublishSubject.create();
    private final PublishSubject<ScanDevice> scanDevice = PublishSubject.create();
    private final PublishSubject<LPConstants.ZXYBConnectStatus> connectStatusSubject = PublishSubject.create();
    private final List<ScanDevice> recentBleDevices = new ArrayList<>();
    private LPConstants.ZXYBConnectType connectType = LPConstants.ZXYBConnectType.TYPE_BLE;
    private LPConstants.ZXYBConnectStatus connectStatus = LPConstants.ZXYBConnectStatus.CONNECT_STATUS_UNKOWN;
    private ScanDevice connectedDevice;
    private boolean workState = true;

    /**
     * Starts a Bluetooth scan, which runs apart from the caller: its start is told at once, each
     * board found and then its end on the main thread.
     */
    public void initZXYB(Context context) {
        connectType = LPConstants.ZXYBConnectType.TYPE_BLE;
        scanStatus.onNext(true);
        Observable.fromCallable(ScanDevice::scan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    for (ScanDevice each : found) {
                        scanDevice.onNext(each);
                    }
                    scanStatus.onNext(false);
                });
    }

    /** Connects the board picked from a scan. */
    public void connectBle(ScanDevice device) {
        setStatus(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_CONNECTING);
        if (!device.connect()) {
            setStatus(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_FAIL);
            return;
        }
        connectedDevice = device;
        for (int i = recentBleDevices.size() - 1; i >= 0; i--) {
            if (recentBleDevices.get(i).getAddress().equals(device.getAddress())) {
                recentBleDevices.remove(i);
            }
        }
        recentBleDevices.add(0, device);
        setStatus(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS);
    }

    /**
     * Connects again the Bluetooth board connected last. A wired board (USB or serial port) has no
     * link here, so its connect fails, as one with no board connected before does.
     */
    public void connectZXYB() {
        if (connectType == LPConstants.ZXYBConnectType.TYPE_BLE && !recentBleDevices.isEmpty()) {
            connectBle(recentBleDevices.get(0));
            return;
        }
        setStatus(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_FAIL);
    }

    public void closeZXYB() {
        connectedDevice = null;
        setStatus(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_UNKOWN);
    }

    /** Wakes (true) or puts to sleep (false) a connected board. */
    public void setWorkState(boolean workState) {
        this.workState = workState;
        if (connectStatus == LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS && !workState) {
            setStatus(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP);
        } else if (connectStatus == LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP && workState) {
            setStatus(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS);
        }
    }

    public boolean getWorkState() {
        return workState;
    }

    private void setStatus(LPConstants.ZXYBConnectStatus status) {
        connectStatus = status;
        connectStatusSubject.onNext(status);
    }

    public ScanDevice getConnectedDevice() {
        return connectedDevice;
    }

    public List<ScanDevice> getRecentBleDevices() {
        return recentBleDevices;
    }

    public LPConstants.ZXYBConnectType getConnectType() {
        return connectType;
    }

    public LPConstants.ZXYBConnectStatus getConnectStatus() {
        return connectStatus;
    }

    public Observable<Boolean> getObservableOfScanStatus() {
        return scanStatus;
    }

    public Observable<ScanDevice> getObservableOfScanDevice() {
        return scanDevice;
    }

    public Observable<LPConstants.ZXYBConnectStatus> getObservableOfConnectStatus() {
        return connectStatusSubject;
    }
}
