/*
 * Platform listener that waits for one audio device to become the communication device, then
 * notifies a callback.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** Reacts when the given device has become the communication device. */
public final class CommunicationDeviceListener implements AudioManager.OnCommunicationDeviceChangedListener {

    public final AudioDeviceInfo device;
    public final CommunicationDeviceCallback listener;

    public CommunicationDeviceListener(AudioDeviceInfo device, CommunicationDeviceCallback listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    public final void onCommunicationDeviceChanged(AudioDeviceInfo info) {
        // Matches by device id and ignores null updates; listening is stopped before onDeviceReady
        // is called.
        if (info != null && info.getId() == device.getId()) {
            listener.stopListening();
            listener.onDeviceReady();
        }
    }
}
