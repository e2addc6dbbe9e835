/*
 * A writer thread that drains queued log entries into local files through a FileLogger. Entries
 * sit in appLogQueue or systemLogQueue and are cast to byte[] when polled. signalWrite wakes run,
 * which writes the app queue once bytesWritten reaches 512000 or a flush is requested, and writes
 * the system queue only on a flush. After a flush pass run signals completeCondition and clears
 * flushRequested. The writer lock is held for the whole pass, so a signalWrite sent during a write
 * blocks until that pass ends.
 */
package app.log;

import android.util.Log;

import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import qg.LogListener;
import app.cache.FileLogger;

/**
 * 把日志写入到本地任务
 */
public final class LogWriteTask extends Thread {
    /**
     * Read only when logWriter is first created, so it must be set before the first write pass.
     */
    public String logDirectory;
    public final ConcurrentLinkedQueue appLogQueue;//app内的log
    public final ConcurrentLinkedQueue systemLogQueue;//系统的log
    /**
     * Points at the queue being drained during writeToLocalFile and is reset to null afterwards.
     */
    public ConcurrentLinkedQueue currentQueue;//当前写入的log
    public LogListener listener;
    public FileLogger logWriter;
    /**
     * run writes the app queue when this reaches 512000 bytes (500 KiB) and resets it to zero
     * after that write.
     */
    public volatile long bytesWritten = 0;//当前已写入的字节数
    /**
     * Set to force a pass that writes both queues and closes the streams. run clears it after
     * signalling completeCondition.
     */
    public final AtomicBoolean flushRequested = new AtomicBoolean(false);
    public final ReentrantLock writeLock = new ReentrantLock();
    /**
     * Set under writeLock by signalWrite and cleared by run once it wakes, so a signal sent while
     * the writer is busy is not lost.
     */
    public boolean writeSignalled = false;
    /**
     * Held only briefly by run to signal completeCondition, so a thread awaiting that condition
     * wakes once a flush pass has finished.
     */
    public final ReentrantLock completeLock = new ReentrantLock();
    public final Condition writeCondition = writeLock.newCondition();
    public final Condition completeCondition = completeLock.newCondition();

    public LogWriteTask() {
        appLogQueue = new ConcurrentLinkedQueue();
        systemLogQueue = new ConcurrentLinkedQueue();
    }

    /**
     * @param isSystem 是否写入系统log
     */
    public final void writeToLocalFile(boolean isSystem) {
        try {
            ConcurrentLinkedQueue logQueue = appLogQueue;
            ConcurrentLinkedQueue systemLogQueue = this.systemLogQueue;
            AtomicBoolean flushRequested = this.flushRequested;
            Log.i("LogWriteTask", "++++writeToLocalFile++++++" + isSystem);
            // The writer is created lazily on the first pass. logWriter is assigned before
            // initDirs runs, so if directory creation fails this call returns without writing, and
            // later calls skip initialisation and go straight to rotate.
            if (logWriter == null) {
                FileLogger fileLogger = new FileLogger(2);
                fileLogger.appLogFile = null;
                fileLogger.appLogStream = null;
                fileLogger.systemLogFile = null;
                fileLogger.systemLogStream = null;
                logWriter = fileLogger;
                if (!fileLogger.initDirs(this.logDirectory)) {
                    Log.i("LogWriteTask", "++++log dir crate failed ++++++");
                    return;
                }
            }
            // Called before any write, with the flush flag passed along.
            logWriter.rotate(isSystem, flushRequested.get());
            currentQueue = isSystem ? systemLogQueue : logQueue;
            Log.i("LogWriteTask", isSystem ? " system log size :" + systemLogQueue.size() : " App log size :" + logQueue.size());
            // The size is taken once, so entries added during the loop wait for the next pass.
            // This also bounds the poll calls to items that were present at the start.
            int size = currentQueue.size();
            // 合并字符串，避免逐条写入
            StringBuilder output = new StringBuilder();
            for (int i = 0; i < size; i++) {
                // 每50条日志写入一次，减少磁盘I/O次数
                if (i % 50 == 0 && i > 0) {
                    byte[] bytes = output.toString().getBytes();
                    if (isSystem) {
                        FileOutputStream systemStream = (FileOutputStream) logWriter.systemLogStream;
                        if (systemStream != null) {
                            try {
                                systemStream.write(bytes);
                            } catch (Exception e) {
                                // A failed write closes only the stream being written. The
                                // exception is swallowed, so the remaining entries of this pass
                                // are still polled from the queue.
                                logWriter.closeStream(true);
                            }
                        }
                    } else {
                        FileOutputStream appStream = (FileOutputStream) logWriter.appLogStream;
                        if (appStream != null) {
                            try {
                                appStream.write(bytes);
                            } catch (Exception e) {
                                logWriter.closeStream(false);
                            }
                        }
                    }
                    // A fresh builder keeps each chunk separate, so no entry is written twice.
                    output = new StringBuilder();
                }
                output.append(new String((byte[]) currentQueue.poll()));
                output.append("\n");
            }
            // 确保所有日志被写入
            byte[] bytes = output.toString().getBytes();
            if (isSystem) {
                FileOutputStream systemStream = (FileOutputStream) logWriter.systemLogStream;
                if (systemStream != null) {
                    try {
                        systemStream.write(bytes);
                    } catch (Exception e) {
                        logWriter.closeStream(true);
                    }
                }
            } else {
                FileOutputStream appStream = (FileOutputStream) logWriter.appLogStream;
                if (appStream != null) {
                    try {
                        appStream.write(bytes);
                    } catch (Exception e) {
                        logWriter.closeStream(false);
                    }
                }
            }
            // After a flush the stream of the kind just written is closed.
            if (flushRequested.get()) {
                logWriter.closeStream(isSystem);
            }
            this.currentQueue = null;
            Log.i("LogWriteTask", "++++write log to local complete ++++++");
        } catch (Exception e) {
        }
    }

    /**
     * Called by any thread that wants run to perform a pass. Setting the flag under the same lock
     * that run waits on means a signal cannot fall between run checking the flag and awaiting.
     */
    public final void signalWrite() {
        ReentrantLock writeLock = this.writeLock;
        // Waits while the writer thread holds the lock mid-write; the flag keeps the signal for
        // its next wait.
        writeLock.lock();
        writeSignalled = true;
        writeCondition.signal();
        writeLock.unlock();
    }

    @Override
    public final void run() {
        super.run();
        while (!isInterrupted()) {
            try {
                ReentrantLock writeLock = this.writeLock;
                writeLock.lock();
                Log.i("LogWriteTask", "++++start waite wake++++++");
                // The loop repeats the wait after a spurious wakeup and does not wait at all if a
                // signal arrived while the previous pass was running.
                while (!writeSignalled) {
                    writeCondition.await();
                }
                writeSignalled = false;
                // On a plain signal below the threshold, nothing is written and the pass only
                // clears writeSignalled.
                if (bytesWritten >= 512000L || flushRequested.get()) {
                    writeToLocalFile(false);
                    bytesWritten = 0;
                }
                // The system queue is written only on a flush, never on the size threshold.
                if (flushRequested.get()) {
                    writeToLocalFile(true);
                }
                // Both branches signal completeCondition and clear flushRequested. The listener
                // only decides whether the onCompleted line is logged.
                if (listener != null && flushRequested.get()) {
                    ReentrantLock completeLock = this.completeLock;
                    // If another thread holds completeLock the signal is skipped rather than
                    // blocking the writer while it still holds writeLock.
                    if (!completeLock.isLocked()) {
                        completeLock.lock();
                        completeCondition.signal();
                        completeLock.unlock();
                    }
                    Log.i("ZenlerenSdkManager", "onCompleted");
                    flushRequested.set(false);
                } else if (flushRequested.get()) {
                    ReentrantLock completeLock = this.completeLock;
                    if (!completeLock.isLocked()) {
                        completeLock.lock();
                        completeCondition.signal();
                        completeLock.unlock();
                    }
                    flushRequested.set(false);
                }
                writeLock.unlock();
            } catch (InterruptedException e) {
                // await reacquires writeLock before throwing InterruptedException, so this unlock
                // balances the lock taken at the top of the loop. The thread then ends.
                this.writeLock.unlock();
                break;
            }
        }
    }
}
