/*
 * Told by a CommunicationDeviceListener when the requested device has become the communication
 * device: it unregisters that listener from the AudioManager and runs the action that waited.
 */
package unnamed;

import android.media.AudioManager;

public final class CommunicationDeviceCallback {
    public final AudioManager audioManager;
    public final Runnable onReady;
    public CommunicationDeviceListener listener;

    public CommunicationDeviceCallback(AudioManager audioManager, Runnable onReady) {
        this.audioManager = audioManager;
        this.onReady = onReady;
    }

    public void stopListening() {
        audioManager.removeOnCommunicationDeviceChangedListener(listener);
    }

    public void onDeviceReady() {
        onReady.run();
    }
}
