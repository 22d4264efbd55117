/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * The Fetch that Fetch.Impl.getInstance returns.
 */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;

class FetchImpl implements Fetch {

    private final FetchConfiguration configuration;
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private volatile boolean closed;

    /**
     * Never reads retryOnNetworkGain, so downloads are not requeued when the network comes back,
     * as the library does with that option on.
     */
    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
        this.client = configuration.httpDownloader instanceof OkHttpDownloader
                ? ((OkHttpDownloader) configuration.httpDownloader).getClient() : new OkHttpClient();
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        // The library throws its own FetchException for a closed instance; this stub throws
        // IllegalStateException instead.
        if (closed) {
            throw new IllegalStateException("Fetch instance " + configuration.namespace + " is closed");
        }
        File file = new File(request.getFile());
        if (file.exists() && request.getEnqueueAction() == EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING) {
            post(() -> { if (func2 != null) func2.call(Error.REQUEST_ALREADY_EXIST); });
            return this;
        }
        DownloadItem download = new DownloadItem(request, targetFile(request));
        post(() -> {
            if (func != null) func.call(request);
            for (FetchListener listener : listeners) {
                listener.onAdded(download);
                listener.onQueued(download, false);
            }
        });
        if (configuration.autoStart) {
            executor.execute(() -> run(download, configuration.autoRetryMaxAttempts));
        }
        return this;
    }

    private File targetFile(Request request) {
        File file = new File(request.getFile());
        if (request.getEnqueueAction() != EnqueueAction.INCREMENT_FILE_NAME) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(file.getParentFile(), base + " (" + i + ")" + extension);
        }
        return file;
    }

    private void run(DownloadItem download, int retriesLeft) {
        download.status = Status.DOWNLOADING;
        post(() -> {
            for (FetchListener listener : listeners) {
                listener.onStarted(download, Collections.singletonList(download.block), 1);
            }
        });
        okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(download.getUrl()).build();
        try (Response response = client.newCall(httpRequest).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                fail(download, response.code() == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL,
                        new IOException("HTTP " + response.code()));
                return;
            }
            download.total = response.body().contentLength();
            File target = download.target;
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                fail(download, Error.FILE_NOT_CREATED, new IOException("Cannot create " + parent));
                return;
            }
            long started = System.currentTimeMillis();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                }
            }
            long elapsed = Math.max(1, System.currentTimeMillis() - started);
            long bytesPerSecond = download.downloaded * 1000 / elapsed;
            download.status = Status.COMPLETED;
            // Progress is reported once, after the whole file is written, with an ETA of 0; the
            // library reports progress at intervals while the download runs.
            post(() -> {
                for (FetchListener listener : listeners) {
                    listener.onProgress(download, 0, bytesPerSecond);
                    listener.onDownloadBlockUpdated(download, download.block, 1);
                    listener.onCompleted(download);
                }
            });
        } catch (IOException e) {
            if (retriesLeft > 0 && !closed) {
                run(download, retriesLeft - 1);
            } else {
                // Every IOException left after the retries becomes NO_NETWORK_CONNECTION, whereas
                // the library maps failures such as timeouts to their own errors like
                // CONNECTION_TIMED_OUT.
                fail(download, Error.NO_NETWORK_CONNECTION, e);
            }
        }
    }

    private void fail(DownloadItem download, Error error, Throwable throwable) {
        download.status = Status.FAILED;
        download.error = error;
        if (configuration.loggingEnabled) {
            Log.d("Fetch", "download failed: " + download.getUrl(), throwable);
        }
        post(() -> {
            for (FetchListener listener : listeners) {
                listener.onError(download, error, throwable);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public void close() {
        closed = true;
        executor.shutdown();
        listeners.clear();
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    private static final class DownloadItem implements Download {

        final Request request;
        final File target;
        volatile Status status = Status.QUEUED;
        volatile Error error = Error.NONE;
        volatile long downloaded;
        volatile long total = -1;
        final DownloadBlock block = new DownloadBlock() {
            @Override public int getDownloadId() { return request.getId(); }
            @Override public int getBlockPosition() { return 0; }
            @Override public long getStartByte() { return 0; }
            @Override public long getEndByte() { return total; }
            @Override public long getDownloadedBytes() { return downloaded; }
        };

        DownloadItem(Request request, File target) {
            this.request = request;
            this.target = target;
        }

        @Override public int getId() { return request.getId(); }
        @Override public String getUrl() { return request.getUrl(); }
        @Override public String getFile() { return target.getPath(); }
        @Override public Status getStatus() { return status; }
        @Override public Error getError() { return error; }
        @Override public long getDownloaded() { return downloaded; }
        @Override public long getTotal() { return total; }
        @Override public int getProgress() { return total > 0 ? (int) (downloaded * 100 / total) : -1; }
        @Override public Request getRequest() { return request; }
    }
}
