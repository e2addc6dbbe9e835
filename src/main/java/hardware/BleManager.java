/*
 * Holds one process-wide Bluetooth LE pen connection and its bookkeeping, reached through
 * getInstance. writeCommand turns a hex string into bytes and writes them to a fixed
 * characteristic of the open gatt, and sendRequest builds one such command and throttles it.
 * changeState moves the state field in one of three ways: it finishes setup from deviceInfo,
 * reschedules timeoutTask on the main-thread handler, or closes the gatt. It then posts a
 * follow-up task. parsePackets groups fixed 8-byte records from buffer and then zeroes buffer, and
 * stopScan ends an active LE scan and tells every registered ScanListener.
 */
package hardware;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.androidutil.AndroidUtils;
import options.ToastOptions;
import packet.PacketGroup;
import pen.DeviceInfo;
import pen.PackCallback;
import scan.ScanListener;
import text.StringUtils2;

public final class BleManager
{
    public static final String[] serviceUuids ={"0000ffe0-0000-1000-8000-00805f9b34fb", "0000fff0-0000-1000-8000-00805f9b34fb"};
    public static final String[] characteristicUuids ={"00000003-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb"};
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile BleManager _instance = null;

    public BluetoothManager bluetoothManager;
    /** 蓝牙适配器 */
    public BluetoothAdapter bluetoothAdapter;

    public PackCallback callback;

    public BluetoothGatt gatt;
    public int pageIndex;
    public int currentIndex;
    public int pageCount;
    public Context context;
    /** 回调列表 */
    public final HashMap listeners = new HashMap();
    /** 回调列表 */
    public final HashMap callbacks = new HashMap();
    /** 是否正在扫描蓝牙 */
    public boolean scanning;
    /** 蓝牙扫描回调 */
    public final ScanCallback scanCallback = new ScanCallback(this);
    /** 主线程Handler */
    public final DownloadTaskCallback mainHandler = new DownloadTaskCallback(Looper.getMainLooper(), 0);
    /** 超时时间 */
    public int timeout = 10000;
    public int retryCount = 0;

    /**
     * Raw record bytes that parsePackets reads in 8-byte steps; parsePackets zeroes the contents
     * afterwards but keeps the array.
     */
    public byte[] buffer;
    public float thresholdLow = 14800f;
    public float thresholdHigh = 21000f;
    public int bufferSize = 2048;
    /**
     * Must be non-null whenever parsePackets meets a record that is not a group marker, because
     * its fields are read there.
     */
    public RectF drawRect;
    /**
     * Connection state set by changeState; it is -1 until the first change, and once it is 4
     * changeState ignores every later call.
     */
    public int state = -1;

    /**
     * changeState posts this to mainHandler when state 3 is reached with no known device model,
     * removing any pending copy first so this path never queues it twice.
     */
    public final DispatchingCallback timeoutTask = new DispatchingCallback(this, 0);
    public final DownloadErrorHandler connectTask = new DownloadErrorHandler(this);

    public int maxRetry=4;
    /**
     * Time of the last command sent by sendRequest, used for its 2-second throttle.
     */
    public long lastTime;
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public int sendCount = 0;
    public int receiveCount = 0;
    public final byte[] receiveBuffer = new byte[1024];
    public int packetIndex = 0;
    public DeviceInfo deviceInfo;
    public BluetoothDevice device;
    public boolean connected = false;
    public int lastError = -1;
    public int totalPages;
    /**
     * writeCommand looks up serviceUuid on the gatt and writes to this characteristic of that
     * service.
     */
    public static final UUID writeCharacteristicUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID characteristicUuid = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb");
    public BleManager(){
        for(int i = 0; i< receiveBuffer.length; ++i) {
            this.receiveBuffer[i] = 0;
        }
    }
    /**
     * Lazy singleton. The first, unlocked check avoids locking once the instance exists. The
     * second check inside the lock stops two threads that both saw null from building two
     * managers.
     */
    public static BleManager getInstance()
    {
        if (_instance == null) {
            synchronized (BleManager.class) {
                if (_instance == null) {
                    _instance = new BleManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Synchronized so concurrent callers do not interleave setValue and writeCharacteristic on the
     * shared characteristic. Returns false for an empty string, no gatt, or a missing service or
     * characteristic, and otherwise returns what writeCharacteristic reports. A null cmd throws at
     * the log concat, and non-hex characters make Integer.parseInt throw NumberFormatException to
     * the caller.
     */
    public final synchronized boolean writeCommand(String cmd) {
        Log.e("Adlog", "writeCharacteristic==cmd:".concat(cmd));
        if (cmd.isEmpty()) {
            return false;
        } else if (this.gatt == null) {
            return false;
        } else {
            BluetoothGattService service = this.gatt.getService(serviceUuid);
            if (service == null) {
                Log.e("Adlog", "BluetoothGattService==null:");
                return false;
            } else {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(writeCharacteristicUuid);
                if (characteristic == null) {
                    Log.e("Adlog", "characteristic==null:");
                    return false;
                } else {
                    int cmdLength = cmd.length();
                    byte[] cmdBytes;
                    // An odd-length string gets a leading zero so every byte has two digits: "ABC"
                    // becomes "0ABC", cmdLength becomes 4, and the bytes are 0x0A and 0xBC.
                    if (cmdLength % 2 == 1) {
                        cmdBytes = new byte[(cmdLength += 1) / 2];
                        cmd = "0" + cmd;
                    } else {
                        cmdBytes = new byte[cmdLength / 2];
                    }

                    // 每两个十六进制字符转换为一个字节
                    int byteIndex;
                    // i advances by two characters while byteIndex advances by one, so both reach
                    // their ends together at cmdLength and cmdBytes.length.
                    for(int i = byteIndex = 0; i < cmdLength; ++byteIndex) {
                        int next = i + 2;
                        cmdBytes[byteIndex] = (byte)Integer.parseInt(cmd.substring(i, next), 16);
                        i = next;
                    }

                    characteristic.setValue(cmdBytes);
                    boolean res = this.gatt.writeCharacteristic(characteristic);
                    Log.e("Adlog", "发送状态:" + res);
                    return res;
                }
            }
        }
    }

    /**
     * Walks buffer in 8-byte steps while a whole record remains, and skips any tail shorter than 8
     * bytes. For a 20-byte buffer, records start at 0 and 8, and bytes 16 to 19 are never read. A
     * record whose first two bytes read 65277 closes the current group; any other record adds an
     * entry to it.
     */
    public final void parsePackets() {
        ArrayList<PacketGroup> packetList = new ArrayList<>();

        PacketGroup packet = new PacketGroup(0);
        byte[] buf = this.buffer;

        int i;
        if (buf != null){
            int num = buf.length;
            StringUtils2.logValue(num, "addList: num:", "test");
            i = 0;
            while ((i + 8) <= num) {
                byte[] buf2 = this.buffer;
                byte b0 = buf2[i];
                byte b1 = buf2[i+1];
                // The record's first two bytes, combined as an unsigned 16-bit value, are compared
                // with the group marker below.
                int value = AndroidUtils.bytesToUnsignedShortAlt(b0, b1);
                boolean flag = false;
                if ((i + 8) <= num) {
                    flag = true;
                    if (value == 65277) {
                        // 分组头：结束当前分组
                        if (packet.list.size() > 0) {
                            packetList.add(packet);
                            packet = new PacketGroup(0);
                        }
                    } else {
                        float left = drawRect.left;
                        drawRect.width();
                        float top = drawRect.top;
                        drawRect.height();
                        packet.list.add(new ToastOptions(0));
                    }
                }

                if (flag) {
                    i += 8;
                } else {
                    ++i;
                }
            }

            // Keeps the last group even when no closing marker follows it.
            if (packet.list.size() > 0) {
                packetList.add(packet);
            }
        }

        // After parsing, every byte of buffer is set to 0 in place; with a null buffer the loop
        // returns at once.
        i = 0;

        while(true) {
            if (this.buffer == null || i >= this.buffer.length) {
                return;
            }

            this.buffer[i] = 0;
            ++i;
        }
    }
    /**
     * Static helper that takes the manager explicitly and does nothing while the current state is
     * 4. For new state 3 with a model already in deviceInfo, it copies the device's address and
     * name into deviceInfo and sets state 1; device must then be non-null. Without a model, it
     * resets timeout to 10000 and re-posts timeoutTask. New state 1 resets packetIndex, and any
     * other new state closes the gatt. In every handled case, a DispatchingCallback of type 1 is
     * posted 10 ms later.
     */
    public static void changeState(BleManager manager, int newState) {
        int currentState = manager.state;
        final Handler handler = manager.mainHandler;
        final DispatchingCallback callback = manager.timeoutTask;
        if (currentState != 4) {
            manager.state = newState;
            if (newState == 3) {
                DeviceInfo info = manager.deviceInfo;
                if (info != null && info.model != null) {
                    info.address = manager.device.getAddress();
                    manager.deviceInfo.name = manager.device.getName();
                    manager.state = 1;
                } else {
                    manager.timeout = 10000;
                    handler.removeCallbacks(callback);
                    handler.post(callback);
                }
            } else if (newState == 1) {
                manager.packetIndex = 0;
            } else {
                manager.closeGatt();
            }

            handler.postDelayed(new DispatchingCallback(manager, 1), 10L);
        }
    }

    /**
     * Only logs the requested index next to pageIndex; the trailing 0 is printed literally and no
     * state changes.
     */
    public final void logPageOverflow(int index) {
        Log.e("test", "start: 下载页数，大于总页数:index" + pageIndex + "---zzz:" + index + "/" + 0);
    }
    /**
     * Returns at once when no gatt is open. Otherwise it resets packetIndex, disconnects, releases
     * the gatt with close and clears the field, so writeCommand returns false until a new gatt is
     * assigned.
     */
    public final void closeGatt() {
        if (this.gatt==null){
            return;
        }
        this.packetIndex = 0;
        this.gatt.disconnect();
        if (this.gatt != null) {
            this.gatt.close();
        }
        this.gatt=null;
    }
    /**
     * Acts only while scanning is true, and clears the flag first so a repeated call does nothing.
     * Listeners get onStopScan only when bluetoothAdapter exists, and each value in listeners must
     * be a ScanListener or the cast throws ClassCastException.
     */
    public final void stopScan() {
        if (this.scanning) {
            this.scanning = false;
            if (this.bluetoothAdapter != null) {
                if (this.scanCallback != null) {
                    this.bluetoothAdapter.stopLeScan(this.scanCallback);
                }
                for (Object key : this.listeners.keySet()) {
                    ((ScanListener)this.listeners.get(key)).onStopScan();
                }
            }
        }
    }
    /**
     * Sends a page request only when state is negative and more than 2000 ms have passed since the
     * last send; calls inside that window are dropped, not queued. The index goes out in hex
     * padded to two digits: index 10 gives "0a", so the command is FEFE82000500000a02000000.
     * Indices above 255 give three or more digits and a longer command. The write goes through the
     * singleton, which need not be this instance.
     */
    public final void sendRequest(int index, int state) {
        if (state < 0 && System.currentTimeMillis() - this.lastTime > 2000L) {
            this.lastTime = System.currentTimeMillis();
            this.currentIndex = -1;
            String hexIndex = Integer.toHexString(index);
            if (hexIndex.length() < 2) {
                hexIndex = "0" + hexIndex;
            }
            BleManager.getInstance().writeCommand("FEFE8200050000" + hexIndex + "02000000");
        }

    }
}
