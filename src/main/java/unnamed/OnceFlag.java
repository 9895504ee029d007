/*
 * A flag set the first time something happens, so it is acted on only once.
 */
package unnamed;

public final class OnceFlag {
    public boolean fired;
}
