/*
 * Loads one segment from a data source into the source's cache and reports the outcome to its
 * callback: the bytes, ABORTED or a LoadFailure. A timeout posted at construction cancels the
 * loader if it has not loaded by then.
 */
package unnamed;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SegmentLoader {
    public final LoadCallback callback;
    public final Handler handler;
    public final OnceFlag failureGuard = new OnceFlag();
    public final Runnable timeoutRunnable = () -> canceled = true;
    public volatile boolean canceled;
    public boolean failed;
    public DataSourceHandle source;
    public DataSpecification spec;

    public SegmentLoader(DataSourceHandle source, DataSpecification spec, LoadCallback callback, Handler handler, long timeoutMs) {
        this.source = source;
        this.spec = spec;
        this.callback = callback;
        this.handler = handler;
        handler.postDelayed(timeoutRunnable, timeoutMs);
    }

    /**
     * Reads the whole resource at the spec's URL and caches it in the source under that URL. An
     * interrupt of the loading thread aborts the read before the next chunk.
     */
    public static void load(DataSourceHandle source, DataSpecification spec) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(spec.url).openStream()) {
            byte[] chunk = new byte[8192];
            for (int n = 0; n != -1; n = in.read(chunk)) {
                if (Thread.interrupted()) {
                    throw new LoadAbortedException();
                }
                bytes.write(chunk, 0, n);
            }
        }
        source.cache.put(spec.url, bytes.toByteArray());
    }

    /** Drops the source and spec, so the loader never loads again. */
    public void cleanup() {
        source = null;
        spec = null;
    }

    /** Cancels the timeout and reports the loaded bytes. */
    public void onLoaded() {
        handler.removeCallbacks(timeoutRunnable);
        byte[] bytes = source.cache.get(spec.url);
        cleanup();
        callback.onResult(this, bytes);
    }
}
