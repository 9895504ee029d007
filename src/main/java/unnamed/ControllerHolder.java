/*
 * Holds the playback watchdog that TaskRunnable case 11 updates.
 */
package unnamed;

public final class ControllerHolder {
    public final PlaybackWatchdog controller;

    public ControllerHolder(PlaybackWatchdog controller) {
        this.controller = controller;
    }
}
