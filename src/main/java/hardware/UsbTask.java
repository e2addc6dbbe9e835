/*
 * Runs one of two loops for UsbDeviceManager, chosen by taskType, and both keep going while
 * manager.running is true. Type 0 polls the in endpoint in 64-byte reads and appends them to
 * rxBuffer. It splits the bytes into frames, updates device info, scaling and pen-state fields,
 * and turns pen frames into PointData entries in eventQueue. Any other type takes entries from the
 * head of eventQueue and hands each to manager.listener as a button, soft-key or point callback.
 * Points mapped before any 0x05 or 0x61 frame arrives use the default scaling values.
 */
package hardware;

import app.androidutil.AndroidUtils;
import pen.PointData;

public final class UsbTask implements Runnable
{
    public final int taskType;
    public final UsbDeviceManager manager;

    public UsbTask(UsbDeviceManager manager, int taskType)
    {
        this.taskType = taskType;
        this.manager = manager;
    }
    @Override
    public final void run()
    {
        switch (taskType)
        {
            case 0 ->
            {
                var deviceInfo = manager.deviceInfo;
                var eventQueue = manager.eventQueue;
                var rxBuffer = manager.rxBuffer;
                System.out.println("进入");
                // 从USB接口持续读取数据并解析
                while (this.manager.running)
                {
                    byte[] buffer = new byte[64];
                    var connection = this.manager.connection;
                    // A null connection ends the reader task for good, while running keeps its
                    // value.
                    if (connection == null)
                    {
                        System.out.println("mConnection==null");
                        return;
                    }
                    // A read of 0 or fewer bytes, from a timeout or an error, goes straight to the
                    // next attempt.
                    int readLen = connection.bulkTransfer(manager.inEndpoint, buffer, 64, 100);
                    if (readLen <= 0) continue;

                    // Logs all 64 bytes in hex, including the unused zero tail of a short read.
                    StringBuffer buf = new StringBuffer();
                    for (int i = 0; i < buffer.length; i++)
                        buf.append(String.format("%02x", buffer[i]));
                    UsbDeviceManager.log("buf", buf.toString()+"--name:"+Thread.currentThread().getName());
                    // === 写入缓冲 ===
                    int parseMaxIndex = manager.writeOffset + readLen;
                    if (parseMaxIndex >= rxBuffer.length) {
                        manager.writeOffset = 0;
                        parseMaxIndex = readLen;
                    }
                    try {
                        System.arraycopy(buffer, 0, rxBuffer, manager.writeOffset, readLen);

                        // === 报文解析 ===
                        int pos = 0;
                        // 最后一个已处理报文的结束位置
                        int consumed = 0;

                        while (true) {
                            // With fewer than 5 bytes left from pos, no header can be read. The
                            // bytes from consumed, the end of the last accepted frame, up to
                            // parseMaxIndex move to the front and become the next writeOffset.
                            // With parseMaxIndex 30 and consumed 20, 10 bytes are kept and the
                            // next read lands at 10.
                            if ((pos + 5) > parseMaxIndex) {
                                // 未处理的数据移到缓冲区开头
                                int copyLen = parseMaxIndex - consumed;
                                if (consumed < parseMaxIndex && copyLen > 0) {
                                    System.arraycopy(rxBuffer, consumed, rxBuffer, 0, copyLen);
                                }
                                manager.writeOffset = copyLen;
                                break;
                            }

                            boolean valid = false;
                            // The first two bytes, read as a big-endian value, select the frame
                            // kind; any other value leaves valid false and the scan moves one byte
                            // to resync.
                            int start = AndroidUtils.readBigEndianShort(rxBuffer[pos], rxBuffer[pos + 1]);

                            // A 10-byte pen frame is accepted only when it ends exactly at the
                            // data end or another frame start of either kind follows it. A frame
                            // cut short, or one followed by a single byte, stays among the kept
                            // bytes and is looked at again after the next read.
                            if (start == 65022) {
                                int k = pos + 10;

                                if (k == parseMaxIndex) {
                                    valid = true;
                                } else if (((pos + 12) <= parseMaxIndex) && ((AndroidUtils.readBigEndianShort(rxBuffer[(pos + 10)], rxBuffer[(pos + 11)]) == 65022) || (AndroidUtils.readBigEndianShort(rxBuffer[k], rxBuffer[(pos + 11)]) == 65278))) {
                                    valid = true;
                                }
                            } else if (start == 65278) {
                                // Command frame: byte 2 is the command, bytes 3 and 4 are a
                                // big-endian payload length, and the payload starts at pos+7, so
                                // the frame spans 7+len bytes (len 7 ends at pos+14). A command of
                                // 200 or more, a length of 512 or more, or a frame not yet
                                // complete falls through as invalid, and the scan steps one byte.
                                int cmd = rxBuffer[(pos + 2)] & 0xFF;
                                int len = AndroidUtils.readBigEndianShort(rxBuffer[(pos + 3)], rxBuffer[(pos + 4)]);
                                if (cmd < 200 && len < 512) {
                                    int total = pos + 7 + len;

                                    if (total <= parseMaxIndex) {
                                        // === FEFE数据处理 ===
                                        if (cmd == 0x05 || cmd == 0x61) {
                                            valid = true;
                                            // Payload order: a protocol byte, then big-endian X
                                            // range, Y range and maximum pressure. The X range
                                            // goes into yScale and the Y range into xScale,
                                            // matching how points divide x by yScale below.
                                            int protocolFlag = rxBuffer[pos + 7] & 0xFF;
                                            int rangeX = AndroidUtils.readBigEndianShort(rxBuffer[pos + 8], rxBuffer[pos + 9]);
                                            int rangeY = AndroidUtils.readBigEndianShort(rxBuffer[pos + 10], rxBuffer[pos + 11]);
                                            manager.scale = AndroidUtils.readBigEndianShort(rxBuffer[pos + 12], rxBuffer[pos + 13]);
                                            manager.yScale = rangeX;
                                            manager.xScale = rangeY;

                                            deviceInfo.protocol = protocolFlag;
                                            deviceInfo.maxPressure = manager.scale;
                                            deviceInfo.maxX = rangeX;
                                            deviceInfo.maxY = rangeY;
                                            UsbDeviceManager.log("code", "0x61");
                                            // The reader sleeps 500 ms before acknowledging, so no
                                            // USB data is read meanwhile; the reply is a 64-byte
                                            // frame starting fe fe 02, sent only while a
                                            // connection exists.
                                            Thread.sleep(500);

                                            // 发送确认
                                            byte[] ack = new byte[64];
                                            ack[0] = (byte) 0xfe;
                                            ack[1] = (byte) 0xfe;
                                            ack[2] = (byte) 0x02;
                                            var conn = manager.connection;
                                            if (conn != null) {
                                                conn.bulkTransfer(manager.outEndpoint, ack, 64, 100);
                                            }
                                        } else if (cmd == 0x03) {
                                            // Each payload byte becomes one character; its decimal
                                            // text has no comma, so the split yields that one
                                            // number, and bytes 65 66 give the model "AB".
                                            StringBuilder sb = new StringBuilder();
                                            for (int i = pos + 7; i < pos + 7 + len; i++) {
                                                String charStr = String.valueOf(rxBuffer[i] & 0xFF);
                                                StringBuffer strBuffer = new StringBuffer();
                                                String[] arr = charStr.split(",");
                                                for (String s : arr) strBuffer.append((char) Integer.parseInt(s));
                                                sb.append(strBuffer.toString());
                                            }
                                            deviceInfo.model = sb.toString();
                                            UsbDeviceManager.log("code", "0x03");
                                            valid = true;

                                            // 通知连接成功
                                            this.manager.notifyConnectStatus(1);
                                        }
                                        // Every complete command frame, whatever its command, is
                                        // consumed whole here and skips the pen handling below,
                                        // which therefore only ever sees 65022 frames.
                                        pos = total;
                                        consumed = pos;
                                        continue;
                                    }
                                }
                            }

                            if (valid) {
                                // === 坐标数据处理 ===
                                int btn = (rxBuffer[pos + 2] & 0xFF);
                                int flags = (rxBuffer[pos + 3] & 0xFF);
                                int x = (rxBuffer[pos + 4] & 0xFF) | ((rxBuffer[pos + 5] & 0xFF) << 8);
                                int y = (rxBuffer[pos + 6] & 0xFF) | ((rxBuffer[pos + 7] & 0xFF) << 8);
                                int pressure = (rxBuffer[pos + 8] & 0xFF) | ((rxBuffer[pos + 9] & 0xFF) << 8);
                                PointData pointData;
                                int btnEvent=0;
                                int softKeyEvent=0;
                                int state = 0;
                                // Key numbers are queued only when flags is 1, each as its own
                                // object.
                                if (btn == 1) {
                                    // 按键事件
                                    btnEvent = rxBuffer[pos + 4] & 0xFF;
                                    // Bytes 4 and 5 were also read as x above, so the point built
                                    // further down carries them as its x. A key number not queued
                                    // here (flags other than 1) stays in btnEvent or softKeyEvent
                                    // and rides on that point, unless the near check drops it, so
                                    // the dispatcher still reports it as a key.
                                    softKeyEvent = rxBuffer[pos + 5] & 0xFF;
                                    pointData = new PointData();

                                    if (btnEvent > 0 && flags == 1) {
                                        pointData.btnIndex = btnEvent;
                                        eventQueue.add(pointData);
                                        btnEvent = 0;
                                    }
                                    if (softKeyEvent > 0 && flags == 1) {
                                        pointData = new PointData();
                                        pointData.softKey = softKeyEvent;
                                        eventQueue.add(pointData);
                                        softKeyEvent = 0;
                                    }
                                } else if (btn == 2) {
                                    // 根据上一状态判断笔状态
                                    int lastState = manager.protocolState;
                                    if (flags == 1) {
                                        state = lastState == 0 || lastState == 4 ? 1 : 2;
                                    } else if (flags == 2) {
                                        if (lastState == 1 || lastState == 2)
                                            state = 3;
                                    } else if (flags == 0) {
                                        state = lastState == 1 || lastState == 2 ? 3 : 4;
                                    }
                                }

                                // 与上一点几乎重合时不再上报
                                boolean near = Math.abs(x - manager.lastX) <= 4 && Math.abs(y - manager.lastY) <= 4;
                                // Only states 0 and 2 are dropped when within 4 units on both axes
                                // of the last queued point. A last point of (100,100) and a new
                                // one of (103,96) in state 2 is skipped, and lastX and lastY stay
                                // unchanged.
                                if (!((state == 0 || state == 2) && near)) {
                                    // 状态机逻辑
                                    if (state == 1) {
                                        if (manager.pendingFlag) {
                                            x = manager.lastX;
                                            y = manager.lastY;
                                            manager.pendingFlag = false;
                                            state = 3;
                                        } else {
                                            manager.pendingFlag = true;
                                        }
                                    } else if (state != 2) {
                                        if (manager.pendingFlag) {
                                            if (x <= 0 || y <= 0) {
                                                x = manager.lastX;
                                                y = manager.lastY;
                                                state = 3;
                                            }
                                            manager.pendingFlag = false;
                                        }
                                    } else if (!manager.pendingFlag) {
                                        manager.pendingFlag = true;
                                        state = 1;
                                    }

                                    // 实际点阵数据
                                    pointData = new PointData();

                                    pointData.y = y;
                                    pointData.x = x;
                                    // With x 7400, yScale 14800, mapRect left 0 and width 1000,
                                    // ratioX is 0.5 and screenX is 500. mapRect starts empty, so
                                    // screenX and screenY equal its left and top until it is given
                                    // a size.
                                    pointData.ratioX = x / manager.yScale;  // X轴映射
                                    pointData.ratioY = y / manager.xScale;  // Y轴映射
                                    pointData.screenX = manager.mapRect.left + (int) (x * manager.mapRect.width() / manager.yScale);
                                    pointData.screenY = manager.mapRect.top + (int) (pointData.y * manager.mapRect.height() / manager.xScale);
                                    // Pressure is scaled by the device maximum: 4096 with scale
                                    // 8192 gives 0.5.
                                    pointData.pressure = pressure * 1.0F / manager.scale;
                                    pointData.state = state;
                                    pointData.btnIndex = btnEvent;
                                    pointData.softKey = softKeyEvent;
                                    eventQueue.add(pointData);
                                    // The adjusted position and state become the reference for the
                                    // next frame's near check and state table.
                                    manager.lastX = x;
                                    manager.lastY = y;
                                    manager.protocolState = state;
                                }

                                // An accepted pen frame always advances 10 bytes, whether its
                                // point was queued or dropped.
                                pos += 10;
                                consumed = pos;
                            } else {
                                pos += 1;
                            }
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
                System.out.println("退出");
            }
            // Peeks at the head entry, calls the listener, then removes the entry, so each entry
            // is removed after its turn even when listener is null and nothing was delivered.
            default -> {
                var bufferLimit = this.manager.bufferLimit;
                var eventQueue = this.manager.eventQueue;
                System.out.println("队列进入");
                // 持续从队列取出数据并回调
                while (this.manager.running)
                {

                    PointData msg;
                    try
                    {
                        // Entries are taken only while the size is from 1 to bufferLimit. Past
                        // that, the clear below empties the queue, so more than 2048 pending
                        // events are discarded, not delivered.
                        if (eventQueue.size() > 0 && eventQueue.size() <= bufferLimit)
                        {

                            try
                            {
                                msg = (PointData) eventQueue.get(0);
                            }catch (Exception ex){
                                // If reading the head throws, the loop waits 1000 ms and tries
                                // again on the next pass.
                                ex.printStackTrace();
                                msg = null;
                                Thread.sleep(1000);
                            }

                            if (msg != null)
                            {
                                // btnIndex takes priority over softKey, and either one replaces
                                // the point callback, so a point carrying a key number is reported
                                // only as that key.
                                if (msg.btnIndex > 0)
                                {
                                    if (this.manager.listener != null)
                                        this.manager.listener.onBtnIndexCallBack(msg.btnIndex);
                                }
                                else if (msg.softKey > 0)
                                {
                                    if (this.manager.listener != null)
                                        this.manager.listener.onSoftKeyCallBack(msg.softKey);
                                }
                                else
                                {
                                    if (this.manager.listener != null)
                                        this.manager.listener.onXYPackDataProc(msg);
                                }
                                // remove(Object) deletes the first equal element, which is the
                                // head entry read above, after its callback returns.
                                eventQueue.remove(msg);
                            }
                        }

                        if (eventQueue.size() > bufferLimit) eventQueue.clear();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                System.out.println("队列退出");
            }
        }
    }

}
