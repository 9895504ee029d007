/*
 * Ends an image pick with the path the media scanner has scanned. Kind 0 is a photo and 1 a video
 * capture; both end the pick the same way.
 */
package unnamed;

public final class ScanResultHandler {
    public final PickerDelegate delegate;

    public ScanResultHandler(PickerDelegate delegate, int kind) {
        this.delegate = delegate;
    }

    public void onScanned(String path) {
        delegate.finish(path);
    }
}
