/*
 * Receives a source and a payload through onSample.
 */
package unnamed;

public interface SampleCallback {

  void onSample(CallbackSource source, CallbackPayload payload);
}
