/*
 * Exercises SystemCompat's version-bridging helpers in one Robolectric test, checking each through
 * the shadow of the platform object it drives. It covers several steps: AudioManager lookup from
 * two threads, and audio focus on both the request-object path and, with SDK_INT forced to 25, the
 * listener-and-stream path. It also covers HDR detection from display capabilities, notification
 * and remote-input builder setters, and receiver registration.
 */
package at.zaltevan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.Display.HdrCapabilities.*;

import android.app.*;
import android.content.*;
import android.hardware.display.DisplayManager;
import android.media.*;
import android.os.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SystemCompatTest {
  Application app = RuntimeEnvironment.getApplication();

  @Test public void calls() throws Exception {
    AudioManager am = SystemCompat.getAudioManager(app);
    AudioManager[] bg = new AudioManager[1];
    // The background thread prepares a Looper before the lookup; the assertSame below requires the
    // same AudioManager instance whichever thread asks.
    Thread t = new Thread(() -> { Looper.prepare(); bg[0] = SystemCompat.getAudioManager(app); });
    t.start();
    t.join();
    assertSame(am, bg[0]);

    AudioFocusRequestParams p = new AudioFocusRequestParams();
    p.request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setOnAudioFocusChangeListener(f -> {}).build();
    ShadowAudioManager s = shadowOf(am);
    SystemCompat.requestAudioFocus(am, p);
    assertSame(p.request, s.getLastAudioFocusRequest().audioFocusRequest);
    SystemCompat.abandonAudioFocus(am, p);
    assertSame(p.request, s.getLastAbandonedAudioFocusRequest());
    p.listener = f -> {};
    p.attributes = new AudioAttributesData();
    // SDK_INT 25 sends the helpers down the listener-and-stream branch; the finally block restores
    // 35 so the later steps run the newer branch.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
    try {
      // Each row is {flags, usage, expected stream type}, so the stream is derived from both
      // fields: flags 1 with usage 6 expects 1, while flags 0 with the same usage expects 2.
      for (int[] c : new int[][] {{1, 6, 1}, {0, 6, 2}, {0, 13, 1}, {0, 1, 3}, {0, 2, 0}}) {
        p.attributes.flags = c[0];
        p.attributes.usage = c[1];
        SystemCompat.requestAudioFocus(am, p);
        assertEquals(c[2], s.getLastAudioFocusRequest().streamType);
      }
      SystemCompat.abandonAudioFocus(am, p);
      assertSame(p.listener, s.getLastAbandonedAudioFocusListener());
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    // No capabilities and HDR10 alone both report false; adding Dolby Vision to the list flips the
    // result to true.
    assertFalse(SystemCompat.isHdrSupported(app));
    ShadowDisplay d = shadowOf(app.getSystemService(DisplayManager.class).getDisplay(0));
    d.setDisplayHdrCapabilities(0, 1, 1, 1, HDR_TYPE_HDR10);
    assertFalse(SystemCompat.isHdrSupported(app));
    d.setDisplayHdrCapabilities(0, 1, 1, 1, HDR_TYPE_HDR10, HDR_TYPE_DOLBY_VISION);
    assertTrue(SystemCompat.isHdrSupported(app));

    Notification.Builder b = SystemCompat.createNotificationBuilder(app, "c").setSettingsText("x");
    SystemCompat.setShortcutId(b, "s");
    SystemCompat.setTimeoutAfter(b, 5);
    SystemCompat.setColorized(b, true);
    SystemCompat.setGroupAlertBehavior(b, 2);
    SystemCompat.setBadgeIconTypeNone(b);
    SystemCompat.clearSettingsText(b);
    Notification n = b.build();
    // Expected fields in order: channel, shortcut, timeout, group alert behavior, badge icon type
    // 0 from setBadgeIconTypeNone, settings text null after clearing the x set above, and the
    // colorized extra.
    assertEquals("c s 5 2 0 null true", n.getChannelId() + " " + n.getShortcutId() + " " + n.getTimeoutAfter() + " "
        + n.getGroupAlertBehavior() + " " + n.getBadgeIconType() + " " + n.getSettingsText() + " "
        + n.extras.getBoolean(Notification.EXTRA_COLORIZED));
    RemoteInput.Builder rb = new RemoteInput.Builder("k");
    SystemCompat.setAllowDataType(rb, "image/png");
    assertTrue(rb.build().getAllowedDataTypes().contains("image/png"));

    int[] got = {0};
    BroadcastReceiver r = new BroadcastReceiver() {
      public void onReceive(Context c, Intent i) { got[0]++; }
    };
    SystemCompat.registerReceiver(app, r, new IntentFilter("a"));
    SystemCompat.registerExportedReceiver(app, r, new IntentFilter("b"));
    app.sendBroadcast(new Intent("a"));
    app.sendBroadcast(new Intent("b"));
    // Broadcasts are delivered on the main looper, so it is idled before counting; 2 means both
    // the plain and the exported registration received their action.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, got[0]);
  }
}
