/*
 * Waits for the requested device to become the communication device: it registers its own
 * CommunicationDeviceListener on the AudioManager when it is made and, once told, unregisters
 * that listener and runs the action that waited.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class CommunicationDeviceCallback {
    public final AudioManager audioManager;
    public final Runnable onReady;
    public final CommunicationDeviceListener listener;

    public CommunicationDeviceCallback(AudioManager audioManager, AudioDeviceInfo device, Runnable onReady) {
        this.audioManager = audioManager;
        this.onReady = onReady;
        this.listener = new CommunicationDeviceListener(device, this);
        audioManager.addOnCommunicationDeviceChangedListener(Runnable::run, listener);
    }

    public void stopListening() {
        audioManager.removeOnCommunicationDeviceChangedListener(listener);
    }

    public void onDeviceReady() {
        onReady.run();
    }
}
