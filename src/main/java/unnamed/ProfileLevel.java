/*
 * A codec profile and level pair.
 */
package unnamed;

public final class ProfileLevel {

  public final int profile;
  public final int level;

  public ProfileLevel(int profile, int level) {
    this.profile = profile;
    this.level = level;
  }
}
