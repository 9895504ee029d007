/*
 * Reports the type of the active network: 1 offline, 2 Wi-Fi, 6 mobile, 7 Ethernet, 8 other.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the platform connectivity service for the active network on each call and maps its type to
 * a small code, so callers get a fresh reading rather than a cached one.
 */
public final class NetworkMonitor {
    public final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as offline, so it gives 1,
        // the same as having no network.
        if (info == null || !info.isConnected()) {
            return 1;
        }
        return switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI -> 2;
            case ConnectivityManager.TYPE_MOBILE -> 6;
            case ConnectivityManager.TYPE_ETHERNET -> 7;
            default -> 8;
        };
    }
}
