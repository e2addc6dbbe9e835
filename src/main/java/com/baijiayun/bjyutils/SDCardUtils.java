/*
 * Reports the total and available bytes of the file system holding a path via StatFs, multiplying
 * block size by block count as longs.
 */
package com.baijiayun.bjyutils;

import android.os.StatFs;

/**
 * SDCard工具类。
 */
public class SDCardUtils {

  /**
   * 获取全部容量。
   *
   * @param path 待查询的路径。
   * @return 全部容量，初始化错误返回0。
   */
  public static long getTotalSize(String path) {
    if (path == null || path.isEmpty()) {
      return 0;
    }

    // A bad path makes StatFs throw. That exception, like any other, is printed and reported as 0,
    // the same result as an empty path.
    try {
      StatFs statFs = new StatFs(path);
      return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * 获取可用容量。
   *
   * @param path 待查询的路径。
   * @return 可用容量，初始化错误返回0。
   */
  public static long getAvailableSize(String path) {
    if (path == null || path.isEmpty()) {
      return 0;
    }

    try {
      StatFs statFs = new StatFs(path);
      // Counts only the blocks available to applications, so this can be lower than the file
      // system's free space.
      return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }
}
