/*
 * Load results that carry no data: ABORTED reports an interrupted load.
 */
package unnamed;

public enum LoadResults {
    ABORTED
}
