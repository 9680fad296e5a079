/* Stand-in for OkServer's OkDownload (the library is not served here): the in-memory list of
 * download tasks, keyed by tag, and the folder they save into (by default
 * <external storage>/download/). */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();
    private String mFolder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task under this tag, or a new one for the request. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE.mTasks) {
            DownloadTask task = INSTANCE.mTasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
            }
            return task;
        }
    }

    public synchronized String getFolder() {
        if (mFolder == null) {
            mFolder = new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath() + File.separator;
        }
        return mFolder;
    }

    public List<DownloadTask> getTaskList() {
        synchronized (mTasks) {
            return new ArrayList<>(mTasks.values());
        }
    }

    public void addTask(DownloadTask task) {
        synchronized (mTasks) {
            mTasks.put(task.progress.tag, task);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (mTasks) {
            return mTasks.remove(tag);
        }
    }

    /** Removes every task (each reports onRemove); isDeleteFile also deletes what they wrote. */
    public void removeAll(boolean isDeleteFile) {
        for (DownloadTask task : getTaskList()) {
            task.remove(isDeleteFile);
        }
    }
}
