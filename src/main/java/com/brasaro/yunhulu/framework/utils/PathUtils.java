/*
 * Resolves storage directories as absolute path strings: the app's internal files and cache
 * directories, the app-specific external files and cache directories, the external storage root,
 * and a folder under that root named by the app code. Each external lookup first checks that
 * external storage is mounted and returns an empty string otherwise. Callers must check for that
 * empty result before joining file names onto it, or the path they build will point outside
 * external storage.
 */
package com.brasaro.yunhulu.framework.utils;

import android.os.Environment;

import com.brasaro.yunhulu.framework.BaseApplication;

import java.io.File;

/**
 * SD卡的存储目录有以下几种形式：

 1）系统目录 ：系统下载缓存目录，内容目录，应用安装目录，音乐目录，相机目录等
 例：Environment.getRootDirectory()          --->      output : /system

 2）SD卡目录 ：内部存储目录，外部存储目录，数据目录，缓存目录，SD卡目录，应用程序沙盒目录等（支持卸载）
 注：内部存储目录等于外部存储目录或两者存在映射关系
 例：Environment.getExternalStorageDirectory()                --->    output : /mnt/sdcard（掉电不丢失）

 3）应用程序沙盒目录 ：（支持卸载）
 例：Context.getFilesDir()                                   --->    output : /data/data/PackageName/files
 Context.getCacheDir()                                   --->    output : /data/data/PackageName/cache

 */
public class PathUtils {

	/**
	 * 判断SD卡是否可用
	 * @return true: 可用； false: 不可用
     */
	public static boolean isSdCardAvailable() {
		// Only the MEDIA_MOUNTED state counts; storage mounted read-only reports a different state
		// and is treated as unavailable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 获取系统沙盒Files目录路径 ：/data/data/包名/files
	 * 此目录随着应用程序的生成而分配，卸载而删除
	 * @return 路径
     */
	public static String getSandboxPath() {
		return BaseApplication.getContext().getFilesDir().getAbsolutePath();
	}

	/**
	 * 获取系统沙盒cache目录路径 ：/data/data/包名/cache
	 * 此目录随着应用程序的生成而分配，卸载而删除
	 * @return 路径
     */
	public static String getSandboxCachePath() {
		return BaseApplication.getContext().getCacheDir().getAbsolutePath();
	}

	/**
	 * 获取当前应用程序才可以访问的外部存储空间
	 *
	 * @return /storage/emulated/0/Android/data/包名/files
	 */
	public static String getDataPath() {

		// getExternalFilesDir can return null even while storage is mounted, so the null check
		// guards the second call below.
		if (isSdCardAvailable() && BaseApplication.getContext().getExternalFilesDir("") != null) {
			return BaseApplication.getContext().getExternalFilesDir("").getAbsolutePath();
		} else {
			return "";
		}

	}


	/**
	 * 获取外部存储上的应用缓存目录
	 *
	 * @return /storage/emulated/0/Android/data/包名/cache
	 */
	public static String getCachePath() {
		// Same guard as getDataPath: getExternalCacheDir may return null while storage is mounted.
		if (isSdCardAvailable() && BaseApplication.getContext().getExternalCacheDir() != null) {
			return BaseApplication.getContext().getExternalCacheDir().getAbsolutePath();
		} else {
			return "";
		}

	}


	/**
	 * 获取sd卡路径
	 *
	 * @return /storage/emulated/0/
	 */
	public static String getSDCardPath() {

		if (isSdCardAvailable()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			return "";
		}

	}

	/**
	 * 获取sd卡应用专用目录，不存在时创建
	 *
	 * @return /storage/emulated/0/应用代号
	 */
	public static String getSDCardAppPath() {

		if (isSdCardAvailable()) {
			// The folder name comes from the app code in the AppCenter config, so a different app
			// code gives a different folder.
			String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppCenter.INSTANCE.appConfig().getAppCode();
			// mkdir creates only the final folder, which is enough here because its parent is the
			// storage root itself.
			if (!new File(sdcardPath).exists()) {
				new File(sdcardPath).mkdir();
			}
			return sdcardPath;
		} else {
			return "";
		}

	}
}
