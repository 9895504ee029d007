/*
 * A window of weighted bandwidth samples: the samples, how they are currently sorted (-1: not
 * sorted), the index the next sample goes to and the total weight held.
 */
package unnamed;

import java.util.ArrayList;

public final class SlidingSampler {
    public final ArrayList<Object> samples = new ArrayList<>();
    public int sortOrder = -1;
    public int nextIndex;
    public int totalWeight;
}
