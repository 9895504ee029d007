/*
 * Runs on the session's handler to announce a new audio session id: the id becomes the session's
 * announced one.
 */
package unnamed;

public final class SessionIdNotifier implements Runnable {
    public final AudioSessionState session;
    public final Integer sessionId;

    /** Kind 0, the only kind there is, announces the id, so the kind is not kept. */
    public SessionIdNotifier(AudioSessionState session, Integer sessionId, int kind) {
        this.session = session;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        session.announcedSessionId = sessionId;
    }
}
