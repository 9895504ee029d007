/*
 * Device facts read once: DEVICE_INFO names the device, model, maker and SDK level for logs.
 */
package unnamed;

import android.os.Build;

public final class DeviceUtil {
    private DeviceUtil() {}

    public static final String DEVICE_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
