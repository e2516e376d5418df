/*
 * Stand-in for okserver's com.lzy.okserver.download.DownloadTask (not served): downloads one request
 * into a file on a background thread, resuming with a Range header after a pause, and reports
 * start, progress, error, finish and remove to its listeners on the main thread.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

@SuppressWarnings("rawtypes")
public class DownloadTask implements Runnable {
    public final Progress progress = new Progress();
    private final Request request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile Thread worker;
    private volatile Call call;

    public DownloadTask(String tag, Request request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Kept in memory only: the task stays known under its tag. */
    public DownloadTask save() {
        return this;
    }

    public synchronized void start() {
        if (worker != null && worker.isAlive()) return;
        progress.status = Progress.WAITING;
        // Each start spawns its own thread here, while okserver's DownloadTask queues the task on
        // OkDownload's shared thread pool, so this stub puts no limit on concurrent downloads.
        worker = new Thread(this, "download-" + progress.tag);
        worker.start();
    }

    public synchronized void pause() {
        progress.status = Progress.PAUSE;
        if (call != null) call.cancel();
    }

    public void remove() {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        if (progress.filePath != null) new File(progress.filePath).delete();
        post(Progress.NONE);
    }

    @Override
    public void run() {
        if (progress.fileName == null) {
            String path = request.getUrl();
            // Only the text after the last slash of the URL becomes the name here, and any query
            // string after that slash stays in it; okserver instead takes the name from the
            // response, checking the Content-Disposition header before the URL.
            progress.fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        File dir = new File(progress.folder);
        dir.mkdirs();
        File file = new File(dir, progress.fileName);
        progress.filePath = file.getPath();
        long start = file.exists() ? file.length() : 0;
        progress.status = Progress.LOADING;
        post(-1);
        try {
            if (start > 0) request.headers("Range", "bytes=" + start + "-");
            okhttp3.Request raw = request.generateRequest();
            call = OkGo.getInstance().getOkHttpClient().newCall(raw);
            try (okhttp3.Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                boolean append = response.code() == 206;
                progress.currentSize = append ? start : 0;
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    long last = System.currentTimeMillis();
                    while ((n = in.read(buf)) != -1) {
                        if (progress.status == Progress.PAUSE) return;
                        out.write(buf, 0, n);
                        progress.currentSize += n;
                        if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                        long now = System.currentTimeMillis();
                        if (now - last >= 200) {
                            last = now;
                            post(Progress.LOADING);
                        }
                    }
                }
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            post(Progress.FINISH);
        } catch (IOException e) {
            if (progress.status == Progress.PAUSE) return;
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(Progress.ERROR);
        }
    }

    /** Tells the listeners on the main thread; -1 means the start. */
    private void post(final int what) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : new ArrayList<>(listeners)) {
                    if (what == -1) l.onStart(progress);
                    else if (what == Progress.LOADING) l.onProgress(progress);
                    else if (what == Progress.ERROR) l.onError(progress);
                    else if (what == Progress.FINISH) l.onFinish(new File(progress.filePath), progress);
                    else l.onRemove(progress);
                }
            }
        });
    }
}
