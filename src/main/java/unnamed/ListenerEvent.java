/*
 * What an event does to each listener it is sent to.
 */
package unnamed;

public interface ListenerEvent {
    void invoke(EventLogger listener, long eventTime, int eventId);
}
