/* Stand-in for OkGo 3's Progress (the library is not served here): the state of a transfer
 * (sizes, fraction, speed, status, target file), as handed to the progress and download callbacks. */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    /** -1 while the size is unknown */
    public long totalSize = -1;
    public long currentSize;
    /** bytes per second */
    public long speed;
    public int status = NONE;
    public int priority;
    public long date;
    public transient Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", " + currentSize + "/" + totalSize
                + ", fraction=" + fraction + ", filePath=" + filePath + "}";
    }
}
