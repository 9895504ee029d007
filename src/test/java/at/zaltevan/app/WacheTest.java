/*
 * Drives the Wache service and its WacheStart receiver against a local PulsServer, with all
 * service settings held in the sc_wache preferences. Setup starts the server with key k and
 * installs its trust factory as the default HTTPS socket factory. It also grants notification
 * permission and stores the enabled flag, key and base URL. Each test then starts or polls the
 * service and checks posted notifications, the stored state (seit, gezeigt, anruf) and scheduled
 * alarms; teardown stops the server.
 */
package at.zaltevan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import server.PulsServer;
import unnamed.TaskRunnable;
import unnamed.UnauthorizedException;

@RunWith(RobolectricTestRunner.class)
public class WacheTest {
  Application app = RuntimeEnvironment.getApplication();
  SharedPreferences sp = app.getSharedPreferences("sc_wache", 0);
  ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
  PulsServer srv;

  @Before public void up() throws Exception {
    srv = PulsServer.start(0, "k");
    // The default factory is process-wide, so every HttpsURLConnection the service opens accepts
    // the local server's certificate.
    HttpsURLConnection.setDefaultSSLSocketFactory(srv.trust());
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    sp.edit().putBoolean("an", true).putString("schluessel", "k").putString("basis", srv.base()).commit();
  }

  @After public void down() { srv.stop(); }

  /**
   * create() only runs onCreate; tests then send start commands or call methods on the instance
   * themselves.
   */
  ServiceController<Wache> svc() { return Robolectric.buildService(Wache.class).create(); }

  Wache wache() { return svc().get(); }

  Notification note(int id) { return nm.getNotification(id); }

  @Test public void start() throws Exception {
    srv.add("{\"id\":\"a\"}");
    ServiceController<Wache> c = svc().startCommand(0, 1);
    ShadowService s = shadowOf(c.get());
    assertEquals(1, s.getLastForegroundNotificationId());
    assertEquals("sc_verbunden", s.getLastForegroundNotification().getChannelId());
    // The test waits up to 100 × 50 ms = 5 s for seit to appear, then expects 1 for the single
    // queued event.
    for (int i = 0; i < 100 && !sp.contains("seit"); i++) Thread.sleep(50);
    assertEquals("1", sp.getString("seit", ""));
    c.destroy();
    // With the key removed, a fresh start command must make the service stop itself.
    sp.edit().remove("schluessel").commit();
    assertTrue(shadowOf(svc().startCommand(0, 1).get()).isStoppedBySelf());
  }

  @Test public void poll() {
    String g = "n5";
    // The shown-id list starts with 250 entries (n5 plus p0 to p248), so new ids force trimming:
    // afterwards exactly the newest 200 remain, ending with n19.
    for (int i = 0; i < 249; i++) g += ",p" + i;
    sp.edit().putString("gezeigt", g).commit();
    // Events: a message with ziel id 5007, a repeat of id a, then n2 to n21 as bell events; n5 is
    // already shown, and n20 and n21 get no notification although seit advances to 22.
    srv.add("{\"id\":\"a\",\"art\":\"nachricht\",\"ziel\":{\"id\":5007}}");
    srv.add("{\"id\":\"a\"}");
    for (int i = 2; i < 22; i++) srv.add("{\"id\":\"n" + i + "\",\"art\":\"glocke\"}");
    wache().pollAndNotify(sp);
    assertEquals("sc_nachrichten_v2", note(2007).getChannelId());
    // Bell notification ids are 8000 plus the low 12 bits of the event id's hash, so they fall in
    // 8000 to 12095.
    assertEquals("sc_glocke", note(8000 + ("n19".hashCode() & 0xfff)).getChannelId());
    assertEquals(18, nm.size()); // a, n2..n19 but n5
    String[] kept = sp.getString("gezeigt", "").split(",");
    assertEquals(200, kept.length);
    assertEquals("n19", kept[199]);
    assertEquals("22", sp.getString("seit", ""));
    srv.add("{\"id\":\"b\"}");
    // A plain http base, and then an empty key, must both leave seit at 22.
    sp.edit().putString("basis", "http://localhost").commit();
    wache().pollAndNotify(sp);
    sp.edit().putString("basis", srv.base()).putString("schluessel", "").commit();
    wache().pollAndNotify(sp);
    assertEquals("22", sp.getString("seit", ""));
  }

  @Test public void call() throws Exception {
    Wache w = wache();
    srv.call("{\"id\":3}");
    w.pollAndNotify(sp);
    Notification n = note(7);
    assertEquals("sc_anrufe", n.getChannelId());
    assertEquals(2, n.actions.length);
    assertEquals(3, sp.getInt("anruf", 0));
    // Firing the first action and idling removes the call notification; polling the same call id 3
    // again does not repost it, but new id 4 does.
    n.actions[0].actionIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(note(7));
    w.pollAndNotify(sp);
    assertNull(note(7));
    srv.call("{\"id\":4}");
    w.pollAndNotify(sp);
    assertNotNull(note(7));
    // Ending the call clears the notification and resets anruf to 0.
    srv.endCall();
    w.pollAndNotify(sp);
    assertNull(note(7));
    assertEquals(0, sp.getInt("anruf", 1));
  }

  @Test public void unauthorized() {
    sp.edit().putString("schluessel", "falsch").commit();
    Wache w = wache();
    // running is set by hand because job 29 runs directly; the rejected key must clear an, remove
    // the key, reset running and stop the service.
    w.running = true;
    new TaskRunnable(29, w).run();
    assertFalse(sp.getBoolean("an", true) || sp.contains("schluessel") || w.running);
    assertTrue(shadowOf(w).isStoppedBySelf());
    try {
      // Fetching without a key must fail, but not with UnauthorizedException.
      Wache.fetchJson(srv.base() + PulsServer.PULS, null);
      fail();
    } catch (Exception e) {
      assertFalse(e instanceof UnauthorizedException);
    }
  }

  @Test public void retry() throws Exception {
    srv.add("{\"id\":\"a\"}");
    // Port 1 makes the first attempts fail; after 2 s the real base is restored, and the loop must
    // record seit 1 within 150 × 100 ms = 15 s.
    sp.edit().putString("klingel", srv.klingel()).putString("basis", "https://localhost:1").commit();
    Wache w = wache();
    w.running = true;
    Thread t = new Thread(new TaskRunnable(29, w));
    t.start();
    Thread.sleep(2000);
    sp.edit().putString("basis", srv.base()).commit();
    for (int i = 0; i < 150 && !sp.contains("seit"); i++) Thread.sleep(100);
    // Clearing running and interrupting the thread keeps it from outliving the test.
    w.running = false;
    t.interrupt();
    assertEquals("1", sp.getString("seit", ""));
  }

  ShadowAlarmManager.ScheduledAlarm alarm() { return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm(); }

  @Test public void taskRemoved() {
    wache().onTaskRemoved(null);
    // Removing the task schedules WacheStart with the WACHE_PRUEFEN action 3000 ms ahead under
    // request code 74.
    assertEquals(SystemClock.elapsedRealtime() + 3000, alarm().getTriggerAtMs());
    assertEquals(74, shadowOf(alarm().operation).getRequestCode());
    Intent i = shadowOf(alarm().operation).getSavedIntent();
    assertEquals(new ComponentName(app, WacheStart.class), i.getComponent());
    assertEquals("at.zaltevan.app.WACHE_PRUEFEN", i.getAction());
  }

  @Test public void wacheStart() {
    // Every listed action starts Wache; vorne is cleared for boot and package replace but stays
    // true for WACHE_PRUEFEN, and an alarm is left 900000 ms ahead.
    for (String a : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED, "at.zaltevan.app.WACHE_PRUEFEN"}) {
      sp.edit().putBoolean("vorne", true).commit();
      new WacheStart().onReceive(app, new Intent(a));
      assertEquals(Wache.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
      assertEquals(a.endsWith("PRUEFEN"), sp.getBoolean("vorne", false));
    }
    assertEquals(SystemClock.elapsedRealtime() + 900000, alarm().getTriggerAtMs());
    // An unknown action, and a boot intent once an is false, start nothing, and the alarm is gone.
    new WacheStart().onReceive(app, new Intent("x"));
    sp.edit().putBoolean("an", false).commit();
    new WacheStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
    assertNull(shadowOf(app).getNextStartedService());
    assertNull(alarm());
  }

  @Test public void tap() {
    srv.add("{\"id\":\"a\",\"art\":\"nachricht\",\"ziel\":{\"id\":7}}");
    wache().pollAndNotify(sp);
    // The tap action embeds the notification id 2007, so each target gets a distinct
    // PendingIntent.
    Intent tap = shadowOf(note(2007).contentIntent).getSavedIntent();
    assertEquals("at.zaltevan.app.ZIEL.2007", tap.getAction());
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, tap).create();
    c.newIntent(new Intent().putExtra("ziel", "{\"id\":8}"));
    // Both the launch target and the later newIntent extra reach Dart through
    // MainActivity.channel; destroying the activity clears that static channel.
    List<String> r = ((DartExecutor) MainActivity.channel.channel.messenger).received;
    assertEquals(2, r.size());
    assertTrue(r.get(0).contains("ziel") && r.get(0).contains(":7") && r.get(1).contains(":8"));
    c.destroy();
    assertNull(MainActivity.channel);
  }
}
