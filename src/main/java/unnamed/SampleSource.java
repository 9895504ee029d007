/*
 * Where readers that produce samples themselves (a decoder, silence) register.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SampleSource {

  public final List<SampleReader> readers = new ArrayList<>();
}
