/*
 * Marks a collection as read-only; the sweep refuses to remove ids from a map that carries it.
 */
package unnamed;

public interface ReadOnlyMarker {
}
