/*
 * Names the resource a segment is loaded from by its URL.
 */
package unnamed;

public final class DataSpecification {
    public final String url;

    public DataSpecification(String url) {
        this.url = url;
    }
}
