/*
 * The app-wide lifecycle owner: holds the numbers of resumed and started screens and whether pause
 * and stop have been sent to its tracker.
 */
package unnamed;

public final class AppLifecycleOwner {
    public final LifecycleTracker registry = new LifecycleTracker();
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent;
    public boolean stopSent;
}
