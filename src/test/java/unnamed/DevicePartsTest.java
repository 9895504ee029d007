/*
 * Checks two device-facing helpers under Robolectric. One is a communication-device callback that
 * runs its ready action for the requested device only. The other is the image-picker scan flow,
 * which passes a captured or pending file to the media scanner and reports results to a collector.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class DevicePartsTest {
    @Test
    public void listenerReportsOnlyTheRequestedDevice() {
        Context c = RuntimeEnvironment.getApplication();
        AudioManager am = c.getSystemService(AudioManager.class);
        AudioDeviceInfo want = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        int[] ready = {0};
        // The object is not kept, so its constructor alone must register the listener with the
        // AudioManager.
        new CommunicationDeviceCallback(am, want, () -> ready[0]++);
        shadowOf(am).callOnCommunicationDeviceChangedListeners(null);
        assertEquals(0, ready[0]);
        shadowOf(am).callOnCommunicationDeviceChangedListeners(want);
        // A null change is ignored and a repeated change to the wanted device fires once, leaving
        // the count at 1.
        shadowOf(am).callOnCommunicationDeviceChangedListeners(want);
        assertEquals(1, ready[0]);
    }

    @Test
    public void scanTaskScansCaptureOrEndsEmpty() {
        Context c = RuntimeEnvironment.getApplication();
        List<Object> results = new ArrayList<>();
        PickerDelegate d = new PickerDelegate(new ActivityHost(c), new ImagePickerCache(c), results::add);
        // The first task scans pendingCameraUri; with that null, the second takes the URI saved in
        // the picker's shared preferences.
        d.pendingCameraUri = Uri.parse("file:///cache/a.jpg");
        new ImagePickerScanTask(d, Activity.RESULT_OK, 0).run();
        d.pendingCameraUri = null;
        c.getSharedPreferences("flutter_image_picker_shared_preference", 0).edit()
                .putString("flutter_image_picker_pending_image_uri", "file:///cache/b.mp4").commit();
        new ImagePickerScanTask(d, Activity.RESULT_OK, 1).run();
        assertEquals(java.util.Set.of("/cache/a.jpg", "/cache/b.mp4"), new java.util.HashSet<>(ShadowMediaScannerConnection.getSavedPaths()));
        // A completed scan adds its path to the results; cancelled tasks for 0 and 1 add null
        // each, giving three entries in order.
        new ScanCompletedListener(new ScanResultHandler(d, 0)).onScanCompleted("/cache/a.jpg", null);
        new ImagePickerScanTask(d, Activity.RESULT_CANCELED, 0).run();
        new ImagePickerScanTask(d, Activity.RESULT_CANCELED, 1).run();
        assertEquals(java.util.Arrays.asList("/cache/a.jpg", null, null), results);
    }
}
