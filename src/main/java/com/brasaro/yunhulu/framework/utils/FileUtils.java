/*
 * Reads and writes whole text files as UTF-8; readFile and readAssetFile both drain their streams
 * through readStream. The asset reader needs BaseApplication's context, which is null until the
 * application's onCreate has run, and it passes IO errors on to the caller. readFile and writeFile
 * log failures and return "" or false instead.
 */
package com.brasaro.yunhulu.framework.utils;

import com.brasaro.yunhulu.framework.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件读写（UTF-8 文本）。
 */
public class FileUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 读取 assets 下的文本文件。
     *
     * @throws IOException 文件不存在或读取失败
     */
    public static String readAssetFile(String fileName) throws IOException {
        InputStream in = BaseApplication.getContext().getAssets().open(fileName);
        try {
            return readStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * 读取文本文件。
     *
     * @return 文件内容；文件不存在或读取失败时为 ""
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        // A missing path or a directory returns "" without opening anything.
        if (!file.isFile()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                return readStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtils.e(e, "readFile " + filePath);
            return "";
        }
    }

    /**
     * 写入文本文件（覆盖），需要时创建上级目录。
     *
     * @return 是否写入成功
     */
    public static boolean writeFile(String filePath, String content) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // If the directories cannot be made, opening the stream fails with an IOException and the
        // method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file, false);
            try {
                out.write((content == null ? "" : content).getBytes(UTF8));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            LogUtils.e(e, "writeFile " + filePath);
            return false;
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        // Decoding once, after all bytes are collected, keeps multi-byte UTF-8 characters intact
        // even when they straddle two 4096-byte reads.
        return new String(bos.toByteArray(), UTF8);
    }
}
