/*
 * Holds the shared state of one USB pen connection, reached through getInstance: the open
 * connection and endpoints, the receive buffer and its write offset, the pen-tracking and scaling
 * values, and the queue between two UsbTask runners. The reader task (type 0) fills rxBuffer and
 * eventQueue and updates the scaling and last-point fields, and the other task drains eventQueue
 * into listener. notifyConnectStatus reports each change of connectStatus to the registered
 * listeners, and sendCommand writes one 64-byte command frame to the out endpoint.
 */
package hardware;

import android.graphics.RectF;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import com.baijiayun.livecore.viewmodels.impl.LPZXYBViewModel;
import com.baijiayun.livecore.viewmodels.impl.e0_2;
import com.zxyb.zxybbaselib.f$a;

import java.util.HashMap;
import java.util.LinkedList;

import pen.ConnectEvent;
import pen.DeviceInfo;
import pen.PackCallback;
import pen.StatusListener;

/** USB 设备管理 */
public final class UsbDeviceManager
{
    public static UsbDeviceManager instance = null;

    {
        new f$a(this);
    }
    /** 缓冲区写入位置 */
    public int writeOffset = 0;
    /** 缓冲的数据 */
    public final byte[] rxBuffer = new byte[2048];
    /** 是否在运行 */
    public boolean running = true;

    public UsbDeviceConnection connection;
    public UsbEndpoint inEndpoint = null;
    public UsbEndpoint outEndpoint = null;
    /** 上一点的笔状态 */
    public int protocolState = 4;
    public int lastX = 0;

    public int lastY = 0;
    /** 笔状态切换标记 */
    public boolean pendingFlag = false;
    /** 点阵缩放比例 */
    public float xScale = 14800f;
    /** 点阵缩放比例 */
    public float yScale = 21000f;
    /** 映射区域 */
    public RectF mapRect = new RectF(0, 0, 0, 0);
    /** 压感权重，默认8192 */
    public int scale = 8192;
    public static void log(String type, String value)
    {
        Log.e("ZXYBUsbManager",type+": "+value);
    }
    /** 设备信息 */
    public final DeviceInfo deviceInfo = new DeviceInfo();
    /** 回调监听 */
    public PackCallback listener;

    /**
     * Takes the lock on every call, not only while the instance is still null.
     */
    public static UsbDeviceManager getInstance()
    {
        synchronized (UsbDeviceManager.class){
            if (instance == null) instance = new UsbDeviceManager();
        }
        return instance;
    }

    public UsbDeviceManager(){ }


    /** 读取并解析数据任务 */
    private final UsbTask taskConnect = new UsbTask(this, 0);

    /** 连接状态回调监听 */
    public final HashMap connectListeners = new HashMap();
    /** 当前连接状态 */
    public int connectStatus = -1;
    /** 队列最大长度 */
    public final int bufferLimit = 2048;
    /** 队列消息 */
    public final LinkedList eventQueue = new LinkedList();

    private final UsbTask taskQueue = new UsbTask(this, 1);


    /** 处理连接状态 */
    public final void notifyConnectStatus(int status)
    {
        int oldStatus = connectStatus;
        if (oldStatus != status)
        {
            connectStatus = status;

            for (Object key : connectListeners.keySet()) {
                log("onConnectStatus",""+connectListeners.size());
                StatusListener statusListener = (StatusListener) connectListeners.get(key);
                ConnectEvent event = new ConnectEvent(status);
                LPZXYBViewModel.c(((e0_2) statusListener).a, event);
            }
        }
    }
    /**
     * Builds a 64-byte frame with 0xfe 0xfe 0x19 at the start, cmd at offset 7 and zeros
     * elsewhere, and sends it with a 100 ms timeout. Returns the byte count from bulkTransfer,
     * which is negative on failure, or -1 when no connection or out endpoint is set.
     */
    public final int sendCommand(byte cmd)
    {
        byte[] buf = new byte[64];
        buf[0] = (byte)0xfe;
        buf[1] = (byte)0xfe;
        buf[2] = (byte)0x19;
        buf[7] = cmd;
        var conn = this.connection;
        if (this.connection!=null && this.outEndpoint!=null)
        {
            var num = conn.bulkTransfer(this.outEndpoint, buf, buf.length, 100);
            return num;
        }
       return -1;
    }

}
