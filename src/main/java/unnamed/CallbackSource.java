/*
 * Marks the source a SampleCallback gets its samples from.
 */
package unnamed;

public interface CallbackSource {}
