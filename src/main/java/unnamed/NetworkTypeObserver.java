/*
 * Ties a network listener, held weakly so it can be collected, to the monitor that reports the
 * current network type.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class NetworkTypeObserver {
    public final WeakReference<NetworkListener> listenerRef;
    public final NetworkMonitor monitor;

    public NetworkTypeObserver(NetworkListener listener, NetworkMonitor monitor) {
        this.listenerRef = new WeakReference<>(listener);
        this.monitor = monitor;
    }
}
