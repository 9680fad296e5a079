/* Stand-in for OkServer's DownloadTask (the library is not served here): downloads one OkGo request
 * with OkHttp into OkDownload's folder (the file name comes from Content-Disposition or the url),
 * reporting start, progress, finish / error and removal to its listeners on the main thread.
 * save() keeps the task in OkDownload's in-memory task list (there is no database here). */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    /** at most one onProgress per this many milliseconds (the last one is always sent) */
    private static final long PROGRESS_INTERVAL_MS = 100;

    public final Progress progress;
    public final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    private final Request<File, ? extends Request> mRequest;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Call mCall;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        mRequest = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
    }

    /**
     * The priority is only stored here. OkServer's own task uses it to order the tasks waiting in
     * OkDownload's thread pool.
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask save() {
        OkDownload.getInstance().addTask(this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener.tag);
        }
    }

    /** Starts (or restarts) the download; a task already waiting or loading is left alone. */
    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        // Every start resets the counters and later writes the file again from its first byte, and
        // save() need not be called first. OkServer's DownloadTask throws IllegalStateException
        // when started before save(). It also resumes a paused or failed download from its current
        // size, and reports onFinish again for a finished task whose file is intact.
        progress.status = Progress.WAITING;
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0;
        progress.speed = 0;
        progress.exception = null;
        post(Event.START, null);
        try {
            mCall = mRequest.getRawCall();
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        // The call goes straight to OkHttp's dispatcher, so downloads are limited only by its
        // total and per-host request limits. OkServer runs each task on OkDownload's thread pool,
        // which caps how many download at once.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    File file = write(response);
                    if (call.isCanceled()) {
                        return;
                    }
                    synchronized (DownloadTask.this) {
                        progress.status = Progress.FINISH;
                        progress.fraction = 1f;
                    }
                    post(Event.FINISH, file);
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        fail(t);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    public synchronized void pause() {
        if (mCall != null) {
            mCall.cancel();
        }
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    public void remove() {
        remove(false);
    }

    /** Cancels the download, forgets the task and reports onRemove; deletes the file if asked. */
    public void remove(boolean isDeleteFile) {
        synchronized (this) {
            if (mCall != null) {
                mCall.cancel();
            }
            if (isDeleteFile && progress.filePath != null) {
                new File(progress.filePath).delete();
            }
            progress.status = Progress.NONE;
        }
        OkDownload.getInstance().removeTask(progress.tag);
        post(Event.REMOVE, null);
    }

    private File write(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + progress.url);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body for " + progress.url);
        }
        File folder = new File(progress.folder);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create folder " + folder);
        }
        if (progress.fileName == null || progress.fileName.isEmpty()) {
            progress.fileName = fileNameOf(response);
        }
        File file = new File(folder, progress.fileName);
        synchronized (this) {
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = body.contentLength();
            progress.status = Progress.LOADING;
        }
        long begin = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                long now = SystemClock.elapsedRealtime();
                synchronized (this) {
                    progress.currentSize += n;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    long elapsed = Math.max(1, now - begin);
                    progress.speed = progress.currentSize * 1000 / elapsed;
                }
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    post(Event.PROGRESS, null);
                }
            }
        }
        synchronized (this) {
            if (progress.totalSize <= 0) {
                progress.totalSize = progress.currentSize;
            }
            progress.fraction = 1f;
        }
        post(Event.PROGRESS, null);
        return file;
    }

    private String fileNameOf(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).trim();
                int end = name.indexOf(';');
                if (end >= 0) {
                    name = name.substring(0, end);
                }
                name = name.replace("\"", "").trim();
                if (!name.isEmpty()) {
                    return new File(name).getName();
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        try {
            last = URLDecoder.decode(last, "UTF-8");
        } catch (Exception ignored) {
            // keep the raw segment
        }
        if (last.isEmpty()) {
            last = "download_" + System.currentTimeMillis();
        }
        return last;
    }

    private void fail(Throwable t) {
        synchronized (this) {
            progress.status = Progress.ERROR;
            progress.exception = t;
        }
        post(Event.ERROR, null);
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void post(final Event event, final File file) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners.values());
                    if (event == Event.REMOVE) {
                        listeners.clear();
                    }
                }
                for (DownloadListener l : copy) {
                    switch (event) {
                        case START:
                            l.onStart(progress);
                            break;
                        case PROGRESS:
                            l.onProgress(progress);
                            break;
                        case ERROR:
                            l.onError(progress);
                            break;
                        case FINISH:
                            l.onFinish(file, progress);
                            break;
                        default:
                            l.onRemove(progress);
                            break;
                    }
                }
            }
        });
    }
}
