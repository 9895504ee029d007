/*
 * Analytics or listener event of the given kind (1: the player was released), passed on to the
 * listener.
 */
package unnamed;

public final class EventCallback implements ListenerEvent {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(EventLogger listener, long eventTime, int eventId) {
        listener.onEvent(eventTime, eventId, kind);
    }
}
