/*
 * The app-wide lifecycle owner: counts resumed and started screens and remembers whether pause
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
