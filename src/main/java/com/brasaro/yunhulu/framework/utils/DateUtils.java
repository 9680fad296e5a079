/*
 * Static helpers that format, parse and compare dates given as strings, Date or Calendar objects,
 * using a new SimpleDateFormat per call. Parse failures are printed and mapped to a fallback (0,
 * null or an empty string) instead of being thrown. Day-based calculations add the zone offset to
 * each instant before dividing by a day's length, so a daylight-saving shift does not cut a day
 * short. The weekday helpers return fixed English keys or Chinese names.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DateUtils {
    public static final String DateFormat_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String DateFormat_YYYYMMDD = "yyyy-MM-dd";
    public static final String DateFormat_YYYY = "yyyy年";
    public static final String DateFormat_YDD = "M月dd日";
    public static final String DateFormat_YYDD = "MM月dd日";
    public static final String DateFormat_MMDD = "MM-dd";
    public static final String DateFormat_YYYYMMDD_TIME = "yyyy年MM月dd日";
    public static final String DateFormat_YYYYMMDDHHMM_TIME = "yyyy年MM月dd日 HH:mm";
    public static final String DateFormat_yyyyMMdd = "yyyyMMdd";

    /**
     * A null date counts as the epoch, so the result is the current time in milliseconds; a future
     * date gives a negative value.
     */
    public static long timeSince(Date aDate) {
        Date now = new Date();
        return now.getTime() - (aDate == null ? 0 : aDate.getTime());
    }

    /**
     * 把字符串中的非数字字符替换为"-"，再按 yyyy-MM-dd HH:mm 解析
     *
     * @param date 被格式化的日期字符串
     * @return 日期的毫秒数，解析失败时为 0
     */
    public static long formatLongDateByString(String date) {

        StringBuffer dateString = new StringBuffer();
        // Each character that is not a digit becomes -, so 2014年10月17日 08时30分 turns into
        // 2014-10-17--08-30-.
        for (int i = 0; i < date.length(); i++) {
            String tt = String.valueOf(date.charAt(i));

            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum;
            isNum = pattern.matcher(tt);
            if (!isNum.matches()) {
                dateString.append("-");
            } else {
                dateString.append(tt);
            }
        }
        // The fixed offsets assume a four-digit year and two-digit month and day, then exactly two
        // separators before the time. The example above splits into 2014-10-17 and 08:30:. Input
        // shorter than 12 characters throws StringIndexOutOfBoundsException.
        String startString = dateString.substring(0, 10);
        String endString = dateString.substring(12).replace("-", ":");
        String result = startString + " " + endString;
        // Default locale and time zone apply; the trailing colon is harmless because parse stops
        // after the minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        try {
            Date tt = format.parse(result);
            time = tt.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }


    /**
     * @param tempate 格式化格式
     * @param time    时间
     * @return 格式化后的时间字符串
     */
    public static String formatPhpTime(String tempate, long time) {
        // The value is taken as epoch milliseconds in the default time zone, so a seconds-based
        // timestamp must be multiplied by 1000 first.
        SimpleDateFormat sdf = new SimpleDateFormat(tempate);
        Date date = new Date();
        date.setTime(time);

        return sdf.format(date);
    }

    /**
     * 格式化时间
     *
     * @param date     日期
     * @param template 格式化格式
     * @return 格式化的结果
     */
    public static String formatDate(Date date, String template) {
        SimpleDateFormat sdf = new SimpleDateFormat(template, Locale.getDefault());

        return sdf.format(date);
    }

    /**
     * 解析日期字符串
     *
     * @param dateStr  日期字符串
     * @param template 格式化字符串
     * @return 日期
     */
    public static Date parseDate(String dateStr, String template) {
        SimpleDateFormat sdf = new SimpleDateFormat(template, Locale.getDefault());
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over; 2014-13-01
            // with yyyy-MM-dd parses as 2015-01-01.
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }

        return date;
    }

    /**
     * 格式化日历
     *
     * @param calendar 日历
     * @param template 模板
     * @return 格式化的结果
     */
    public static String formatCalendar(Calendar calendar, String template) {

        SimpleDateFormat sdf = new SimpleDateFormat(template, Locale.getDefault());

        return sdf.format(calendar.getTime());
    }

    /**
     * 将字符串解析为日历
     *
     * @param calendarStr 日历
     * @param template    模板
     * @return 日历
     */
    public static Calendar parseCalendar(String calendarStr, String template) {
        SimpleDateFormat sdf = new SimpleDateFormat(template, Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(calendarStr);
            // The calendar uses the default zone and locale, not the formatter's.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 字符串转为date格式类型
     *
     * @param currentFmt : 指定时间日历类型
     */
    public static Date StrToDate(String Time, String currentFmt) {
        // No locale is given, so the default locale applies; failure returns null, as parseDate
        // does.
        SimpleDateFormat format = new SimpleDateFormat(currentFmt);
        Date date = null;
        try {
            date = format.parse(Time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取星期
     */
    public static String getWeekString(Context context, Calendar cal) {
        context.getResources();

        Calendar today = Calendar.getInstance();

        // Both calendars are truncated to midnight before comparing; the caller's cal is modified
        // in place.
        resetCalendar(cal);
        resetCalendar(today);

        String ret = "";
        // Adding each zone offset gives local wall-clock milliseconds. Two midnights only 23 hours
        // apart across a spring-forward change still yield diffDays 1, because the offset
        // difference restores the missing hour.
        long milliseconds1 = cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis());
        long milliseconds2 = today.getTimeInMillis() + today.getTimeZone().getOffset(today.getTimeInMillis());
        // Integer division truncates toward zero, so past dates give zero or negative values; a
        // past date that is not the same day falls through to the weekday name.
        int diffDays = (int) ((milliseconds1 - milliseconds2) / (1000 * 60 * 60 * 24));
        if (diffDays == 0) {
            ret = "TODAY";
        } else if (diffDays == 1) {
            ret = "TOMORROW";
        } else if (diffDays == 2) {
            ret = "DAY_AFTER_TOMORROW";
        } else {
            ret = getDayOfWeek(context, cal);
        }

        return ret;
    }

    /**
     * 日历重置时、分、秒、毫秒
     */
    public static void resetCalendar(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    public static String getDayOfWeek(Context context, Calendar cal) {

        context.getResources();
        String weekStr = "";
        // DAY_OF_WEEK is one of the seven constants, so the switch matches every day.
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        switch (weekday) {
            case Calendar.SUNDAY:
                weekStr = "SUNDAY";
                break;
            case Calendar.MONDAY:
                weekStr = "MONDAY";
                break;
            case Calendar.TUESDAY:
                weekStr = "TUESDAY";
                break;
            case Calendar.WEDNESDAY:
                weekStr = "WEDNESDAY";
                break;
            case Calendar.THURSDAY:
                weekStr = "THURSDAY";
                break;
            case Calendar.FRIDAY:
                weekStr = "FRIDAY";
                break;
            case Calendar.SATURDAY:
                weekStr = "SATURDAY";
                break;
        }

        return weekStr;
    }

    /**
     * 周几
     */
    public static String getDayOfWeekCN(Context context, Calendar cal) {

        context.getResources();
        String weekStr = "";
        // Same mapping as getDayOfWeek, but with Chinese day names.
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        switch (weekday) {
            case Calendar.SUNDAY:
                weekStr = "星期日";
                break;
            case Calendar.MONDAY:
                weekStr = "星期一";
                break;
            case Calendar.TUESDAY:
                weekStr = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekStr = "星期三";
                break;
            case Calendar.THURSDAY:
                weekStr = "星期四";
                break;
            case Calendar.FRIDAY:
                weekStr = "星期五";
                break;
            case Calendar.SATURDAY:
                weekStr = "星期六";
                break;
        }
        return weekStr;
    }

    /**
     * 计算时间差： 例如08:00-10:00返回两小时，12:00-13:10返回一个小时十分钟
     *
     * @param start 起始时间
     * @param end   结束时间
     */
    public static String timeSubtractHourMinute(String start, String end, String template, String Fmt) {
        SimpleDateFormat df = new SimpleDateFormat(template, Locale.getDefault());
        String result = "";
        try {
            Date d1 = df.parse(start);
            Date d2 = df.parse(end);
            long diff = d2.getTime() - d1.getTime();

            // Dividing before abs makes the order of start and end irrelevant and drops leftover
            // seconds. For 12:00 to 13:10 this gives 70 minutes, hour 1 and minute 10, which a Fmt
            // of %d:%02d turns into 1:10.
            long total_minute = Math.abs(diff / (1000 * 60));
            long hour = (int) total_minute / 60;
            long minute = (int) total_minute % 60;

            result = String.format(Fmt, hour, minute);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Stays "" when either string fails to parse.
        return result;
    }

    /**
     * 计算时间差，结果为分钟
     */
    public static int timeSubtractMinute(String start, String end, String template) {
        SimpleDateFormat df = new SimpleDateFormat(template, Locale.getDefault());
        int result = 0;
        try {
            Date d1 = df.parse(start);
            Date d2 = df.parse(end);
            long diff = d2.getTime() - d1.getTime();

            // 08:00 and 10:00 give 120 in either order; a parse failure returns 0, the same as
            // equal times.
            long total_minute = Math.abs(diff / (1000 * 60));

            result = (int) total_minute;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 计算时间差
     *
     * @param start    2014-10-17
     * @param end      2014-11-17
     * @param template 日历格式，例如"yyyy-MM-dd"
     * @return 相差的天数
     */
    public static int timeSubtractDay(String start, String end, String template) {

        Date date1;
        Date date2;
        long diff;
        SimpleDateFormat ft = new SimpleDateFormat(template, Locale.getDefault());
        try {
            date1 = ft.parse(start);
            date2 = ft.parse(end);

            // The offsets are added as in getWeekString, so a daylight-saving hour does not drop a
            // day; 2014-10-17 to 2014-11-17 gives 31 regardless of order, and partial days are
            // truncated.
            long t1 = date1.getTime() + ft.getTimeZone().getOffset(date1.getTime());
            long t2 = date2.getTime() + ft.getTimeZone().getOffset(date2.getTime());
            diff = Math.abs(t2 - t1);
            diff = diff / 1000 / 60 / 60 / 24;
        } catch (ParseException e) {
            e.printStackTrace();
            // A result of 0 on parse failure cannot be told apart from equal dates.
            return 0;
        }

        return (int) diff;
    }

    /**
     * 返回指定日期之后或之前若干天的日期
     *
     * @param currentDateStr 指定的日期
     * @param template       日期格式
     * @param day            增加几天
     * @param isAfter        是否是增加或者减少
     * @return 结果日期字符串
     */
    public static String getDateAfter(String currentDateStr, String template, int day, boolean isAfter) {

        String resultDate = "";
        Date currentDate;
        SimpleDateFormat ft = new SimpleDateFormat(template, Locale.getDefault());

        try {
            currentDate = ft.parse(currentDateStr);
            // The L suffix makes the product long, so large day counts cannot overflow int. Each
            // day counts as 24 hours, then the result is corrected for any zone offset change.
            long dayLong = day * 86400000L;
            Date resultDateJava = null;
            long resultDateLong;
            if (isAfter) {
                resultDateLong = currentDate.getTime() + dayLong;
            } else {
                resultDateLong = currentDate.getTime() - dayLong;
            }

            // For example, adding one day from a midnight just before a spring-forward change
            // lands at 01:00 local time. The correction of one offset minus the other, minus one
            // hour here, moves it back to midnight.
            resultDateLong += ft.getTimeZone().getOffset(currentDate.getTime())
                    - ft.getTimeZone().getOffset(resultDateLong);
            resultDateJava = new Date(resultDateLong);

            resultDate = ft.format(resultDateJava);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Stays "" if the input does not parse.
        return resultDate;
    }

    public static String toDate(String s) {
        // Expects at least eight characters in yyyyMMdd order: 20141017 becomes 2014-10-17, extra
        // characters are dropped, and shorter input throws StringIndexOutOfBoundsException.
        String date = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
        return date;
    }
}
