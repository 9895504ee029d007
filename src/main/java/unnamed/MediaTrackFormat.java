/*
 * Marks the frame reader a FrameCallback gets with each frame.
 */
package unnamed;

public interface MediaTrackFormat {}
