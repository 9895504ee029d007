/*
 * Called before each notification channel or notification is made. Channels and channel-bound
 * builders exist from API 26, the app's minimum, so there is nothing left to set up.
 */
package unnamed;

public final class ChannelSetup {
    public static void prepare() {
    }
}
