/*
 * The JSON mapper that asks adapter factories for adapters; the factories here only pass it on.
 */
package unnamed;

public final class JsonMapper {
}
