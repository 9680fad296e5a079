/*
 * Produces yyyy-MM-dd date strings, either by reshaping a compact yyyyMMdd string or from a
 * millisecond timestamp, using the device's default locale and time zone.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /**
     * Returns "-" for null and the input unchanged when parsing throws. New formatters are built
     * on every call, so no SimpleDateFormat instance is shared between threads.
     */
    public static String formatData(String originDate) {
        if (originDate == null) {
            return "-";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = null;
        try {
            date = inputFormat.parse(originDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return outputFormat.format(date);
        } catch (Exception e) {
            return originDate;
        }
    }

    /**
     * timestamp is in milliseconds since the epoch, the same unit System.currentTimeMillis
     * returns.
     */
    public static String formatLongData(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Today's date as yyyy-MM-dd, in the device's default time zone.
     */
    public static String formatCurrentTime() {
        return formatLongData(System.currentTimeMillis());
    }
}
