/*
 * The AAC profiles, in the order whose ordinals AudioCodecSpec maps: LC, ELD, HE.
 */
package unnamed;

public enum AudioProfile {
  AacLc,
  AacEld,
  AacHe
}
