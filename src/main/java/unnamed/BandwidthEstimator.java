/*
 * Estimates the bandwidth from sampled transfers: the network type and country it estimates for,
 * the current bitrate estimate, the running sample counters and the sampler. Bandwidth samples are
 * reported to the log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class BandwidthEstimator {
    public final Context context;
    public final SlidingSampler sampler = new SlidingSampler();
    public boolean resetOnNetworkTypeChange;
    public int networkType;
    public String countryCode;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;

    public BandwidthEstimator(Context context) {
        this.context = context;
    }

    /** Wi-Fi (2) and Ethernet (7) start from a higher estimate than other networks. */
    public long initialBitrateFor(int networkType) {
        return networkType == 2 || networkType == 7 ? 5_000_000L : 1_000_000L;
    }

    public void report(int elapsedMs, long bytes, long bitrate) {
        Log.i("BandwidthEstimator", "elapsedMs=" + elapsedMs + " bytes=" + bytes + " bitrate=" + bitrate);
    }
}
