/*
 * The player's audio session: the current session id, the handler that notifiers are posted to,
 * and the id they last announced.
 */
package unnamed;

public final class AudioSessionState {
    public final LoopHandler handler;
    public Integer sessionId;
    public Integer announcedSessionId;

    public AudioSessionState(LoopHandler handler) {
        this.handler = handler;
    }
}
