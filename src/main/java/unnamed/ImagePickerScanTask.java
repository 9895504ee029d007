/*
 * Handles the result of a camera capture. On success it finds the captured file's URI and asks the
 * media scanner to scan that path, with a ScanResultHandler for the completion; otherwise it ends
 * the pick with no result. Mode 0 and any other mode differ only in the kind value, 0 or 1, given
 * to that handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ImagePickerScanTask implements Runnable {
    public final int mode;
    public final PickerDelegate delegate;
    public final int resultCode;

    public ImagePickerScanTask(PickerDelegate delegate, int resultCode, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = delegate.pendingCameraUri;
                    ActivityHost host = delegate.host;
                    // When the delegate holds no pending URI, it is read back from the image
                    // picker's shared preferences, so the capture can still be located when the
                    // in-memory field is empty.
                    if (uri == null) {
                        uri = Uri.parse(delegate.cache.context.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE)
                                .getString("flutter_image_picker_pending_image_uri", ""));
                    }
                    ScanResultHandler listener = new ScanResultHandler(delegate, 0);
                    MediaScannerConnection.scanFile(host.context, new String[]{uri != null ? uri.getPath() : ""}, null, new ScanCompletedListener(listener));
                } else {
                    // Any result other than RESULT_OK finishes the request with null.
                    delegate.finish(null);
                }
                return;
            default:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = delegate.pendingCameraUri;
                    ActivityHost host = delegate.host;
                    if (uri == null) {
                        uri = Uri.parse(delegate.cache.context.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE)
                                .getString("flutter_image_picker_pending_image_uri", ""));
                    }
                    ScanResultHandler listener = new ScanResultHandler(delegate, 1);
                    MediaScannerConnection.scanFile(host.context, new String[]{uri != null ? uri.getPath() : ""}, null, new ScanCompletedListener(listener));
                } else {
                    delegate.finish(null);
                }
                return;
        }
    }
}
