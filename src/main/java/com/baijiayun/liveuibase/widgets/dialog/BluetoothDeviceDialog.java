/*
 * Lists handwriting boards and connects the one tapped. Building the dialog with a room subscribes
 * to scan results at once, so boards found before the view exists are kept. setData then merges
 * the boards remembered before. Both paths skip any address already listed, and refresh rebuilds
 * the rows once the list view exists.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import lk.ScanDevice;

/**
 * The handwriting board picker: the boards connected before and those a scan finds; a tap connects
 * the board and closes the picker.
 */
public class BluetoothDeviceDialog extends DialogFragment {

    private final LiveRoom liveRoom;
    /**
     * Boards in arrival order, with each address listed once.
     */
    private final List<ScanDevice> devices = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout list;

    /**
     * A fragment rebuilt by the system gets this constructor; with no room, onCreate closes it.
     */
    public BluetoothDeviceDialog() {
        this.liveRoom = null;
    }

    public BluetoothDeviceDialog(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        // A board whose address is already listed is dropped. Otherwise it is appended and the
        // rows are redrawn.
        disposables.add(liveRoom.getZxybvm().getObservableOfScanDevice().subscribe(device -> {
            for (ScanDevice each : devices) {
                if (each.getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            devices.add(device);
            refresh();
        }));
    }

    /**
     * Example: if a scan already found A, passing recent boards [A, B] adds only B. Returns this
     * so show can be chained.
     */
    public BluetoothDeviceDialog setData(List<ScanDevice> recent) {
        for (ScanDevice device : recent) {
            boolean listed = false;
            for (ScanDevice each : devices) {
                listed |= each.getAddress().equals(device.getAddress());
            }
            if (!listed) {
                devices.add(device);
            }
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (liveRoom == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bjy_base_dialog_bluetooth_device, container, false);
        list = view.findViewById(R.id.bjy_base_bluetooth_device_list);
        // Draws any boards gathered before the view existed.
        refresh();
        return view;
    }

    /** Shows the boards as listed now. */
    public void refresh() {
        // Before onCreateView there is no list, so a call here only returns.
        if (list == null) {
            return;
        }
        // Rows are rebuilt from scratch on each call.
        list.removeAllViews();
        for (ScanDevice device : devices) {
            TextView row = new TextView(list.getContext());
            row.setText(device.getName());
            // Padding values are in pixels.
            row.setPadding(24, 16, 24, 16);
            row.setOnClickListener(v -> {
                // Connecting closes the picker straight away.
                liveRoom.getZxybvm().connectBle(device);
                dismissAllowingStateLoss();
            });
            list.addView(row);
        }
    }

    @Override
    public void onDestroy() {
        // dispose, unlike clear, leaves the container unusable, so the scan subscription ends with
        // the dialog.
        disposables.dispose();
        super.onDestroy();
    }
}
