/*
 * Receives each processed frame's timing, its frame reader and the target MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameCallback {
    void onFrame(long presentationTimeUs, long processingDurationUs, MediaTrackFormat frameReader, MediaFormat targetFormat);
}
