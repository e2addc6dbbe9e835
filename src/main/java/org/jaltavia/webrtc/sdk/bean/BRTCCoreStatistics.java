/*
 * Aggregated statistics snapshot built by the native layer. It holds CPU usage, upload and
 * download loss, round-trip time, cumulative byte counts, and arrays of per-stream local and
 * remote entries. Each array arrives with a separate size value. All fields are final and are set
 * only in the constructor. toString walks both arrays and joins each entry's own toString into one
 * log line.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

/**
 * 当前状态和统计信息
 */
public class BRTCCoreStatistics {

    @CalledByNative
    public BRTCCoreStatistics(int appCpu,
                              int systemCpu,
                              int upLoss,
                              int downLoss,
                              int rtt,
                              Long sendBytes,
                              Long recvBytes,
                              BRTCCoreLocalStatistics[] localStatistics,
                              int localStatisticsArraySize,
                              BRTCCoreRemoteStatistics[] remoteStatistics,
                              int remoteStatisticsArraySize) {
        this.appCpu = appCpu;
        this.systemCpu = systemCpu;
        this.upLoss = upLoss;
        this.downLoss = downLoss;
        this.rtt = rtt;
        // sendBytes and recvBytes are boxed Long values, so they can be null; string concatenation
        // in toString then prints "null".
        this.sendBytes = sendBytes;
        this.recvBytes = recvBytes;
        // The size values are stored as given and are not compared with the array lengths.
        // toString prints the sizes but iterates the arrays themselves.
        this.localStatisticsArraySize = localStatisticsArraySize;
        this.remoteStatisticsArraySize = remoteStatisticsArraySize;
        this.localStatistics = localStatistics;
        this.remoteStatistics = remoteStatistics;
    }

    // 应用CPU使用率
    public final int appCpu;

    // 系统CPU使用率
    public final int systemCpu;

    // 上行丢包
    public final int upLoss;

    // 下行丢包
    public final int downLoss;

    // 往返时延
    public final int rtt;

    // 累计发送字节数
    public final Long sendBytes;

    // 累计接收字节数
    public final Long recvBytes;

    // 本地音视频信息的数目
    public final int localStatisticsArraySize;

    // 远端音视频信息的数目
    public final int remoteStatisticsArraySize;

    // 本地音视频信息
    public final BRTCCoreLocalStatistics[] localStatistics;

    // 远端音视频信息
    public final BRTCCoreRemoteStatistics[] remoteStatistics;

    @Override
    public String toString() {
        StringBuilder localBuilder = new StringBuilder();
        // Entries are appended back to back with no separator, and each local entry already wraps
        // itself in brackets.
        for (BRTCCoreLocalStatistics item : this.localStatistics) {
            localBuilder.append(item.toString());
        }
        StringBuilder remoteBuilder = new StringBuilder();
        for (BRTCCoreRemoteStatistics item : this.remoteStatistics) {
            remoteBuilder.append(item.toString());
        }
        // Produces, for example, [localSize: 1, stats:{[Video: ...]}; remoteSize: 0, stats: {};
        // sendBytes: 100; ...; systemCpu: 30], with the byte counts first and the CPU figures
        // last.
        return "[localSize: " + this.localStatisticsArraySize + ", stats:{" + localBuilder + "}; remoteSize: " + this.remoteStatisticsArraySize + ", stats: {" + remoteBuilder + "}; sendBytes: " + sendBytes + "; recvBytes: " + recvBytes +
                "; rtt: " + this.rtt + "; upLoss: " + this.upLoss + "; downLoss: " + this.downLoss + "; appCpu: " + this.appCpu + "; systemCpu: " + this.systemCpu + "]";
    }
}
