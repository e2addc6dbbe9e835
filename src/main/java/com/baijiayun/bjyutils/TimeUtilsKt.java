/*
 * Converts between second counts, formatted date strings and clock strings with SimpleDateFormat.
 * Each call builds its own formatter, so no formatter state is shared between calls.
 */
package com.baijiayun.bjyutils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具。
 */
public final class TimeUtilsKt {

  /**
   * 通过秒获取输出24小时制格式。
   */
  public static final String format24HoursTime(long second) {
    // hh:mm:ss
    return String.format("%02d", second / 3600) + ":" +
        String.format("%02d", (second / 60) % 60) + ":" +
        String.format("%02d", second % 60);
  }

  /**
   * 通过秒获取输出24小时制格式。
   */
  public static final String format24HoursTime(int second) {
    return format24HoursTime((long) second);
  }

  /**
   * 通过秒获取输出时间。
   *
   * @param microsecond 秒数。
   * @param format      格式。
   */
  public static final String formatDataFromSecond(String format, long microsecond) {
    // The input is seconds, multiplied by 1000 into epoch milliseconds and rendered in the
    // device's default zone.
    return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(microsecond * 1000));
  }

  public static final String formatDataFromSecond(long microsecond) {
    return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(microsecond * 1000));
  }

  public static final String getDateFromSecond(String format, long microsecond) {
    DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
    // Forcing UTC lets a duration print as a clock value: 3661 gives 01:01:01 for HH:mm:ss,
    // whatever the device zone.
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return dateFormat.format(new Date(microsecond * 1000));
  }

  /**
   * 通过xxx:xxx:xxx获取秒数。
   */
  @SuppressLint("SimpleDateFormat")
  public static final int getSecondFromDate(String time) throws ParseException {
    // Both strings go through the same formatter and zone, so subtracting the parsed midnight
    // cancels the offset: 01:00:05 yields 3605.
    DateFormat df = new SimpleDateFormat("HH:mm:ss");
    Date d1 = df.parse("00:00:00");
    Date d2 = df.parse(time);
    long cost = d2.getTime() - d1.getTime();
    return (int) (cost / 1000);
  }

  /**
   * time2 - time1 的差
   */
  @SuppressLint("SimpleDateFormat")
  public static final long getSecondsBetween(String time1, String time2) {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Unparseable input is printed and returns 0, the same as two equal times.
    try {
      Date d1 = df.parse(time1);
      Date d2 = df.parse(time2);
      long cost = d2.getTime() - d1.getTime();
      return (long) (cost / 1000);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static final long getSecondsBetweenCurrent(String time) {
    // Formats the current time in the pattern getSecondsBetween parses, giving seconds from now
    // until time, negative if time has passed.
    return getSecondsBetween(formatDataFromSecond("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() / 1000), time);
  }
}
