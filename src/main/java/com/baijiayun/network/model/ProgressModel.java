/*
 * Pairs a transferred byte count with its total and derives the finished ratio and completion from
 * them.
 */
package com.baijiayun.network.model;

public class ProgressModel {
    //当前传输
    public long bytesWritten;
    //总共长度
    public long totalBytes;
    public ProgressModel(long bytesWritten, long totalBytes) {
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    public ProgressModel() {
    }

    /**
     * 获取已上传的比例
     */
    public float getUploadRatio() {
        // A zero or negative total counts as fully done, so totalBytes 0 yields 1.0 instead of a
        // float division by zero.
        if (totalBytes <= 0) {
            return 1.0f;
        }
        return 1.0f * bytesWritten / totalBytes;
    }

    /**
     * 判断是否全部传输成功
     */
    public boolean isComplete() {
        return bytesWritten == totalBytes;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "bytesWritten=" + bytesWritten +
                ", totalBytes=" + totalBytes +
                ", updateRatio=" + getUploadRatio() +
                '}';
    }
}
