/*
 * Makes the adapter for a requested type, or returns null when it does not handle that type.
 */
package unnamed;

public interface AdapterFactory {
    ValueAdapter create(JsonMapper mapper, TypeDescriptor type);
}
