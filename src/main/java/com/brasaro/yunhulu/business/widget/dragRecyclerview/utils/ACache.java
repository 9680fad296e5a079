/*
 * File-backed key-value cache with one file per key. get returns one shared instance per absolute
 * directory path, and that instance's lock covers every read, write, remove and clear, so calls
 * within this process never interleave on a file. Strings are stored as raw UTF-8 bytes and
 * objects as a Java serialization stream. Both kinds go through write and read, which handle
 * directory creation and I/O failures.
 */
package com.brasaro.yunhulu.business.widget.dragRecyclerview.utils;

import android.content.Context;

import com.brasaro.yunhulu.framework.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamConstants;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 子目录下。
 * <p>
 * put(key, Serializable) stores the object with Java serialization and getAsObject(key) reads it
 * back; put(key, String) stores UTF-8 text and getAsString(key) reads it back. Reading an entry as
 * the other kind gives null (the callers clear a list entry with put(key, "")). Missing keys give
 * null.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Guarded by its own monitor. Entries are never removed, so each directory keeps one instance
     * for the life of the process.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), CACHE_DIR));
    }

    public static ACache get(File cacheDir) {
        synchronized (sInstances) {
            String path = cacheDir.getAbsolutePath();
            ACache cache = sInstances.get(path);
            if (cache == null) {
                cache = new ACache(cacheDir);
                sInstances.put(path, cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    private File fileFor(String key) {
        String name;
        try {
            // URL-encoding turns any key into a single file name, so a key like a/b c becomes
            // a%2Fb+c instead of a subpath.
            name = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = String.valueOf(key.hashCode());
        }
        return new File(mCacheDir, name);
    }

    // ---------------- String ----------------

    public void put(String key, String value) {
        // A null value is stored as an empty file, which getAsString then returns as an empty
        // string, not null.
        write(key, (value == null ? "" : value).getBytes(UTF8));
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        // An entry written by put(key, Serializable) starts with the serialization stream header,
        // so its first two bytes are compared with ObjectStreamConstants.STREAM_MAGIC and such an
        // entry reads as null.
        if (data != null && data.length >= 2
                && (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)) == (ObjectStreamConstants.STREAM_MAGIC & 0xFFFF)) {
            return null;
        }
        return data == null ? null : new String(data, UTF8);
    }

    // ---------------- Serializable ----------------

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
        } catch (IOException e) {
            // Serialization fails before anything is written, so an existing entry keeps its old
            // content.
            LogUtils.e(e, "ACache: cannot serialize " + key);
            return;
        }
        write(key, bos.toByteArray());
    }

    /**
     * @return 反序列化得到的对象；没有该 key、内容不是序列化对象或类已不兼容时为 null
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        // An empty file, such as one written by put(key, ""), reads as null without any attempt to
        // deserialize it.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    // ---------------- 管理 ----------------

    public boolean remove(String key) {
        synchronized (this) {
            // Returns false when the file did not exist or could not be deleted.
            return fileFor(key).delete();
        }
    }

    public void clear() {
        synchronized (this) {
            File[] files = mCacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    private void write(String key, byte[] data) {
        synchronized (this) {
            // The directory is created lazily on the first write, so get itself touches no files.
            if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
                LogUtils.e("ACache: cannot create " + mCacheDir);
                return;
            }
            File file = fileFor(key);
            try {
                // Passing false for append truncates the file, so a shorter value fully replaces a
                // longer one.
                OutputStream out = new FileOutputStream(file, false);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                LogUtils.e(e, "ACache: cannot write " + key);
                // A failed write removes the file so a later read cannot return half-written
                // bytes; the previous value is lost as well.
                file.delete();
            }
        }
    }

    private byte[] read(String key) {
        synchronized (this) {
            File file = fileFor(key);
            if (!file.isFile()) {
                return null;
            }
            try {
                InputStream in = new FileInputStream(file);
                try {
                    // The buffer is presized from the file length to avoid regrowing, and reading
                    // loops until -1 because one read may return fewer bytes.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        bos.write(buf, 0, n);
                    }
                    return bos.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                LogUtils.e(e, "ACache: cannot read " + key);
                return null;
            }
        }
    }
}
