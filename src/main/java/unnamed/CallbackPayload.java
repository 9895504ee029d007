/*
 * Marks the payload a SampleCallback gets with each sample.
 */
package unnamed;

public interface CallbackPayload {}
