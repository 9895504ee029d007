/*
 * The audio attribute flags and usage the legacy stream type is derived from.
 */
package unnamed;

public final class AudioAttributesData {
    public int flags;
    public int usage;
}
