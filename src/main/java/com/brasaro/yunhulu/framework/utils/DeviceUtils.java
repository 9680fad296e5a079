package com.brasaro.yunhulu.framework.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.brasaro.yunhulu.framework.BaseApplication;
import com.brasaro.yunhulu.framework.modle.DeviceBean;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects device facts and derives a persistent device identifier. The identifier is kept in
 * three places: memory, preferences and a file on external storage. The file is read whenever
 * preferences hold no valid value.
 */
public class DeviceUtils {

    private static final String SP_Kappa_UDID_FILE = ".Tahuna_UDID";
    private static final String SP_Kappa_UDID = "Tahuna_UDID";

    /**
     * In-memory copy of the identifier. It stays empty until getUDID or storeUDID sees a value
     * that passes validUDID.
     */
    private static String deviceId = "";

    private static final String PROPERTY_SERIAL_NO = "ro.serialno";
    private static final String UNKNOWN = "unknown";
    private static final String ANDROID_ID_BUG_MSG = "The device suffers from "
            + "the Android ID bug - its ID is the emulator ID : 9774d56d682e549c";


    /**
     * Builds a fresh snapshot on every call, re-reading display and network state each time.
     */
    public static DeviceBean deviceInfo() {
        DeviceBean deviceBean = new DeviceBean();
        Context context = BaseApplication.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        deviceBean.setDeviceId(DeviceUtils.getDeviceId());
        deviceBean.setDeviceFactory(Build.MANUFACTURER);
        deviceBean.setDeviceName(Build.MODEL);
        deviceBean.setPlatform("android");
        deviceBean.setOsVersion(Build.VERSION.RELEASE);
        if (dm != null) {
            deviceBean.setScrnWidth(dm.widthPixels);
            deviceBean.setScrnHeight(dm.heightPixels);
            deviceBean.setDip(dm.densityDpi);
            // Scale is density relative to the 160 dpi baseline, e.g. 480 dpi gives 480 / 160 =
            // 3.0.
            deviceBean.setScale(deviceBean.getDip() / 160f);
        }
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (conn != null){
            networkInfo = conn.getActiveNetworkInfo();
        }
        // With no active network the type is "UNKNOWN". MOBILE is reported as WWAN and WIFI is
        // forced to upper case. Any other type name is passed through unchanged.
        deviceBean.setConnectionType(networkInfo != null ? networkInfo.getTypeName() : "UNKNOWN");
        if (deviceBean.getConnectionType().equalsIgnoreCase("MOBILE")) {
            deviceBean.setConnectionType("WWAN");
        } else if (deviceBean.getConnectionType().equalsIgnoreCase("WIFI")) {
            deviceBean.setConnectionType("WIFI");
        }

        return deviceBean;
    }

    /**
     * @return 设备唯一标识：优先使用已保存的UDID，
     * 否则取ANDROID_ID（不可用时使用伪设备ID）的MD5，并保存下来
     */
    public static String getDeviceId() {
        // Try to get the android ID. But certain devices can't provide it or provide a non-unique one.
        String udid = getUDID();
        // Lookup order is memory, then preferences, then the external file. A new value is derived
        // only when none of them holds 32 hex characters.
        if (!validUDID(udid)) {
            String androidId = "";
            try {
                Context context = BaseApplication.getContext();
                androidId = IDs.ANDROID_ID.getId(context);
            } catch (DeviceIDException ex) {
                LogUtils.e( ex, ex.getLocalizedMessage());
            } finally {
                // This runs on both paths. A thrown DeviceIDException or a null or empty
                // ANDROID_ID both fall back to the pseudo ID.
                if (androidId == null || androidId.isEmpty()) {
                    // The pseudo ID contains the current time in seconds, so it differs between
                    // calls. Only storing the result keeps the identifier stable afterwards.
                    androidId = getPseudoDeviceId();
                }
            }
            // The hash, not the raw ID, is what gets stored and returned.
            udid = EncryptUtils.md5(androidId);
            storeUDID(udid);
        }

        return udid;


    }

    /**
     * Returns a valid value when one is found; otherwise it returns whatever preferences or the
     * file held, which may be empty or malformed. Callers must check it with validUDID.
     */
    private static String getUDID() {
        if (validUDID(deviceId)) {
            return deviceId;
        }

        String udid = (String) PreferencesUtils.get(SP_Kappa_UDID, "");
        // The external file is consulted only when preferences hold no valid value and storage is
        // mounted.
        if (!validUDID(udid) && PathUtils.isSdCardAvailable()) {
            String sdcardUDIDFilePath = PathUtils.getSDCardPath() + File.separator + SP_Kappa_UDID_FILE;
            if (new File(sdcardUDIDFilePath).exists()) {
                udid = FileUtils.readFile(sdcardUDIDFilePath);
            }
        }

        // A valid value found on disk is copied back to preferences and memory, so later calls
        // stop at the memory check.
        if (validUDID(udid)) {
            PreferencesUtils.put(SP_Kappa_UDID, udid);
            deviceId = udid;
        }
        return udid;
    }

    /**
     * Writes the value to memory, preferences and, if mounted, the external file. A value that
     * fails validUDID is silently ignored.
     */
    private static void storeUDID(String udid) {
        if (!validUDID(udid)) {
            return;
        }

        deviceId = udid;
        PreferencesUtils.put(SP_Kappa_UDID, udid);

        if (PathUtils.isSdCardAvailable()) {
            String sdcardUDIDFilePath = PathUtils.getSDCardPath() + File.separator + SP_Kappa_UDID_FILE;
            if (new File(sdcardUDIDFilePath).exists()) {
                new File(sdcardUDIDFilePath).delete();
            }
            FileUtils.writeFile(sdcardUDIDFilePath, udid);
        }
    }

    /**
     * Accepts exactly 32 hex digits in either case. The anchors reject 31 or 33 characters. Null
     * and empty input are rejected before the regex runs.
     */
    private static boolean validUDID(String udid) {
        if (udid == null || udid.equals("")) {
            return false;
        }

        // 32位十六进制字符串
        Pattern p = Pattern.compile("^[0-9a-fA-F]{32}$");
        Matcher m = p.matcher(udid);
        return m.find();
    }

    /**
     * Resolves a generated resource id by reflection on <package>.R$<classType>; e.g. ("drawable",
     * "icon") reads R$drawable.icon. Any failure, such as a missing class or field, returns 0.
     */
    public static int getResid(Context context, String classType, String resName) {
        String packageReference = context.getPackageName() + ".R$" + classType;
        try {
            Class<?> rClass = Class.forName(packageReference);
            Field field = rClass.getField(resName);
            // The field is static, so the object passed to get is ignored.
            return Integer.parseInt(field.get(field.getName()).toString());
        } catch (Exception e) {
            // 资源不存在时返回0
        }
        return 0;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean getNetStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // Returns false when there is no active network, or when the active one is not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Gets the IMEI of the phone.
     *
     * @param ctx The current context
     * @return The IMEI number
     *
     * @throws DeviceIDException
     * 			If the device's ID cannot be solved.
     * @throws SecurityException
     * 			If the permission {@link Manifest.permission#READ_PHONE_STATE} is not granted
     */
    public static synchronized String getImei(Context ctx) throws DeviceIDException {
        return IDs.IMEI.getId(ctx);
    }

    /**
     * Gets the IMSI of the phone.
     *
     * @param ctx The current context
     * @return The IMSI number
     *
     * @throws DeviceIDException
     * 			If the device's ID cannot be solved.
     * @throws SecurityException
     * 			If the permission {@link Manifest.permission#READ_PHONE_STATE} is not granted
     */
    public static synchronized String getImsi(Context ctx) throws DeviceIDException {
        return IDs.IMSI.getId(ctx);
    }

    /**
     * Gets the serial number of the SIM card.
     *
     * @param ctx The current context
     * @return The SIM number
     *
     * @throws DeviceIDException
     * 			If the device's ID cannot be solved.
     * @throws SecurityException
     * 			If the permission {@link Manifest.permission#READ_PHONE_STATE} is not granted
     */
    public static synchronized String getSimSerialNo(Context ctx) throws DeviceIDException {
        return IDs.SIM_SERIAL_NO.getId(ctx);
    }

    /**
     * Gets the serial number of the device.
     *
     * @param ctx The current context
     * @return The serial number of the device
     *
     * @throws DeviceIDException
     * 			If the device's ID cannot be solved.
     */
    public static synchronized String getSerialNo(Context ctx) throws DeviceIDException {
        return IDs.SERIAL_NO.getId(ctx);
    }

    /**
     * Gets the Android ID of the device.
     *
     * @param ctx The current context
     * @return The Android ID of the device
     *
     * @throws DeviceIDException
     * 			If the device's ID cannot be solved.
     */
    public static synchronized String getAndroidId(Context ctx) throws DeviceIDException {
        return IDs.ANDROID_ID.getId(ctx);
    }

    /**
     * Gets the MAC address of the device's WiFi controller.
     *
     * @param ctx The current context
     * @return The MAC address.
     *
     * @throws DeviceIDException
     * 			If the device's ID cannot be solved.
     */
    public static synchronized String getWifiId(Context ctx) throws DeviceIDException {
        return IDs.WIFI_MAC.getId(ctx);
    }

    /**
     * Gets the MAC address of the device's Bluetooth controller.
     *
     * @param ctx The current context
     * @return The MAC address.
     *
     * @throws DeviceIDException
     * 			If the device's ID cannot be solved.
     */
    public static synchronized String getBluetoothId(Context ctx) throws DeviceIDException {
        return IDs.BLUETOOTH_MAC.getId(ctx);
    }

    /**
     * One lookup strategy per identifier source. The telephony, Wi-Fi and Bluetooth variants
     * return null when the service is absent and throw SecurityException when the permission is
     * missing. Only ANDROID_ID throws DeviceIDException.
     */
    private enum IDs {
        IMEI {
            @SuppressLint("MissingPermission")
            @Override
            String getId(Context ctx) {
                TelephonyManager tm = (TelephonyManager) ctx
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    w("Telephony Manager not available");
                    return null;
                }
                // The permission is checked after the manager lookup. A device without telephony
                // therefore gets null even when the permission is not granted.
                assertPermission(ctx, Manifest.permission.READ_PHONE_STATE);
                return tm.getDeviceId();

            }
        },
        IMSI {
            @SuppressLint("MissingPermission")
            @Override
            String getId(Context ctx) {
                TelephonyManager tm = (TelephonyManager) ctx
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    w("Telephony Manager not available");
                    return null;
                }
                assertPermission(ctx, Manifest.permission.READ_PHONE_STATE);
                return tm.getSubscriberId();

            }
        },
        SIM_SERIAL_NO {
            @SuppressLint("MissingPermission")
            @Override
            String getId(Context ctx) {
                TelephonyManager tm = (TelephonyManager) ctx
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    w("Telephony Manager not available");
                    return null;
                }
                assertPermission(ctx, Manifest.permission.READ_PHONE_STATE);
                return tm.getSimSerialNumber();

            }
        },
        SERIAL_NO {
            @Override
            String getId(Context ctx) {
                // Read the serial from the system properties
                return SystemPropertiesProxy.get(ctx, PROPERTY_SERIAL_NO,
                        UNKNOWN);
            }
        },
        ANDROID_ID {
            @Override
            String getId(Context ctx) throws DeviceIDException {
                String id = Settings.Secure.getString(ctx.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // Both null/empty and the shared value raise DeviceIDNotUniqueException.
                // getDeviceId handles this like any other failure and substitutes the pseudo ID.
                if(id == null || id.equals("")){
                    throw new DeviceIDNotUniqueException();
                }

                if(BUGGY_ANDROID_ID.equals(id)){
                    e(ANDROID_ID_BUG_MSG);
                    throw new DeviceIDNotUniqueException();
                }

                return id;
            }
        },
        WIFI_MAC {
            @SuppressLint("MissingPermission")
            @Override
            String getId(Context ctx) {
                WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
                if (wm == null) {
                    w("Wifi Manager not available");
                    return null;
                }
                assertPermission(ctx, Manifest.permission.ACCESS_WIFI_STATE);
                return wm.getConnectionInfo().getMacAddress();

            }
        },
        BLUETOOTH_MAC {
            @SuppressLint("MissingPermission")
            @Override
            String getId(Context ctx) {
                BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
                if (ba == null) {
                    w("Bluetooth Adapter not available");
                    return null;
                }
                assertPermission(ctx, Manifest.permission.BLUETOOTH);
                return ba.getAddress();

            }
        },
        PSEUDO_ID {
            @Override
            String getId(Context ctx) {
                return getPseudoDeviceId();
            }
        };

        /**
         * Compared with equals, so only an exact, case-sensitive match is rejected.
         */
        static final String BUGGY_ANDROID_ID = "9774d56d682e549c";

        abstract String getId(Context ctx) throws DeviceIDException;

        private static void w(String msg) {
            LogUtils.w( msg);
        }

        private static void e(String msg) {
            LogUtils.e( msg);
        }
    }


    /**
     * Thrown when a device ID is known not to be unique for the current device.
     */
    static public final class DeviceIDNotUniqueException extends DeviceIDException {
        private static final long serialVersionUID = -8940090896069484955L;

        /**
         * Always carries ANDROID_ID_BUG_MSG, including when the ID was merely null or empty.
         */
        public DeviceIDNotUniqueException() {
            super(ANDROID_ID_BUG_MSG);
        }
    }

    /**
     * Tries to return a 'crazy' device ID as a last resort.
     * <br/>Generated string is composed this way: 35 + (13 numbers) + timestamp in seconds:<br/>
     * <ul>
     *     <li>BOARD     : 1 number</li>
     *     <li>BRAND     : 1 number</li>
     *     <li>CPU_ABI   : 1 number</li>
     *     <li>DEVICE    : 1 number</li>
     *     <li>DISPLAY   : 1 number</li>
     *     <li>HOST      : 1 number</li>
     *     <li>ID        : 1 number</li>
     *     <li>MANUFACTURER: 1 number</li>
     *     <li>MODEL     : 1 number</li>
     *     <li>PRODUCT   : 1 number</li>
     *     <li>TAGS      : 1 number</li>
     *     <li>TYPE      : 1 number</li>
     *     <li>USER      : 1 number</li>
     * </ul>
     *
     * @return The generated id for this device.
     */
    public static String getPseudoDeviceId() {
        // Result is "35", then 13 digits (each Build field's length mod 10), then epoch seconds.
        // E.g. a BOARD of length 17 contributes 7. With a 10-digit timestamp the result is 25
        // characters long.
        Calendar calendar = Calendar.getInstance();

        // Whole seconds: two calls within the same second on one device return the same string,
        // while calls in different seconds differ.
        long timestamp = calendar.getTimeInMillis() / 1000;

        return "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)+
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10) + timestamp;
    }

    /**
     * Tests if the given permission has been granted for the calling process.
     * <br />Throws a {@link SecurityException} if the permission has not been granted.
     *
     * @param ctx The current context
     * @param perm The permission to check (see {@link Manifest.permission})
     */
    private static void assertPermission(Context ctx, String perm) {
        // Checked against this app's own package name through PackageManager.
        final int check = ctx.getPackageManager().checkPermission(perm, ctx.getPackageName());
        if (check != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission " + perm + " is required");
        }
    }

    /**
     * The no-argument and Throwable constructors share the default message. The String constructor
     * replaces it.
     */
    public static class DeviceIDException extends Exception {

        private static final long serialVersionUID = -8083699995384519417L;

        private static final String NO_ANDROID_ID = "Could not retrieve a device ID";

        public DeviceIDException(Throwable throwable) {
            super(NO_ANDROID_ID, throwable);
        }

        public DeviceIDException(String detailMessage) {
            super(detailMessage);
        }

        public DeviceIDException() {
            super(NO_ANDROID_ID);
        }
    }

    /**
     * 直接拨号的请求码
     */
    public static final int CODE_CALL_PHONE = 1234;

    /**
     * 拨号: 打开拨号界面，由用户手动点击拨打按钮
     *
     * @param context     上下文
     * @param phoneNumber 联系人电话
     */
    public static void dial(Context context, String phoneNumber) {
        // Only null is rejected; an empty number still opens the dialer. ACTION_VIEW only shows
        // the number, so no call permission is needed.
        if (phoneNumber == null) {
            return;
        }
        String uriStr = "tel:" + phoneNumber;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
        context.startActivity(intent);
    }

    /**
     * 直接打电话
     *
     * @param context     上下文
     * @param phoneNumber 联系人电话
     */
    @SuppressLint("MissingPermission")
    public static void dialDirectly(Context context, String phoneNumber) {
        if (phoneNumber == null) {
            return;
        }
        // ACTION_CALL needs CALL_PHONE. Without it the SecurityException is logged and no call
        // starts.
        try {
            String uriStr = "tel:" + phoneNumber;
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uriStr));
            context.startActivity(intent);
            // The flag is set only when startActivity returned without throwing.
            PreferencesUtils.put("is_call_from_me", true);
        } catch (SecurityException e) {
            LogUtils.e(e, e.getMessage());
        } catch (Exception e) {
            LogUtils.e(e, e.getMessage());
        }

    }

    /**
     * 直接打电话，返回拨号结果
     *
     * @param activity    activity
     * @param phoneNumber 要打给的电话号码
     */
    @SuppressLint("MissingPermission")
    public static void dialDirectlyWithResult(Activity activity, String phoneNumber) {
        if (phoneNumber == null) {
            return;
        }
        // Only SecurityException is caught here; any other exception from startActivityForResult
        // reaches the caller. The result arrives with request code CODE_CALL_PHONE.
        try {
            String uriStr = "tel:" + phoneNumber;
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uriStr));
            activity.startActivityForResult(intent, CODE_CALL_PHONE);
            PreferencesUtils.put("is_call_from_me", true);
        } catch (SecurityException e) {
            LogUtils.e(e, e.getMessage());
        }
    }
}
