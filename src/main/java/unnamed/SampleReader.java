/*
 * Marks a reader that feeds an encoder with audio samples.
 */
package unnamed;

public interface SampleReader {}
