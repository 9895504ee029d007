/*
 * Listens for network type changes on behalf of the bandwidth estimator it resets.
 */
package unnamed;

public final class NetworkListener {
    public final BandwidthEstimator meter;

    public NetworkListener(BandwidthEstimator meter) {
        this.meter = meter;
    }
}
