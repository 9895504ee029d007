/*
 * Keeps the last result delivered to it: a result code and its status.
 */
package unnamed;

public final class ResultSink {
    public int resultCode;
    public StatusCode status;

    public final void deliver(int resultCode, StatusCode status) {
        this.resultCode = resultCode;
        this.status = status;
    }
}
