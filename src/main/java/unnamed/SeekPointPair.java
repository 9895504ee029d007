/*
 * The seek points around a time: first at or before it, second after it, or the same point twice
 * when there is only one.
 */
package unnamed;

public final class SeekPointPair {

  public final SeekPosition first;
  public final SeekPosition second;

  public SeekPointPair(SeekPosition first, SeekPosition second) {
    this.first = first;
    this.second = second;
  }
}
