/*
 * Runs a foreground service that, while the sc_wache preferences hold the on-flag and a key, keeps
 * a partial wake lock and one worker thread alive and turns server entries into notifications.
 * onStartCommand checks those preferences, posts the ongoing notification id 1, and creates the
 * wake lock and worker only once, guarded by running; onDestroy undoes both. pollAndNotify reads
 * the base address, key, cursor and shown ids from the preferences, fetches JSON through
 * fetchJson, posts notifications and writes the cursor and ids back. Both network methods rethrow
 * every failure unchecked through sneakyThrow.
 */
package at.zaltevan.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import earth.soulconnect.app.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringUtils;
import unnamed.ChannelSetup;
import unnamed.UnauthorizedException;
import unnamed.SystemCompat;
import unnamed.TaskRunnable;

// ============================================================================
// Wache — der Meldungs-Läufer für den NOTAUS-Hintergrund
// ============================================================================
//   * Läuft als Vordergrunddienst
//   * Fragt „puls" auf dem Server ab und zeigt neue Meldungen als Notification
//   * Hält die CPU wach (Partial-WakeLock)
//   * Neustart nach Android-Kill: START_STICKY
// Beim Wegwischen der Aufgabe wird nach 3 s ein Neustart eingeplant.
// ============================================================================

/** Hält die Verbindung offen; beendet sich selbst, wenn NOTAUS aus ist. */
public final class Wache extends Service {
  public PowerManager.WakeLock wakeLock;
  public Thread worker;
  /**
   * Volatile so other threads see the change made in onDestroy; checked in onStartCommand so
   * repeated start commands never create a second worker or wake lock.
   */
  public volatile boolean running;

  @Override public final IBinder onBind(Intent i) { return null; }

  @Override public final int onStartCommand(Intent intent, int flags, int startId) {
    SharedPreferences sp = getSharedPreferences("sc_wache", MODE_PRIVATE);
    // The key only counts while the on-flag is set; otherwise the service stops, and
    // START_NOT_STICKY keeps Android from restarting it.
    String schluessel = sp.getBoolean("an", false) ? sp.getString("schluessel", "") : null;
    if (schluessel == null || schluessel.length() == 0) {
      stopSelf();
      return START_NOT_STICKY;
    }
    SystemCompat.createNotificationChannels(this);
    ChannelSetup.prepare();
    // Channels are set up before building, so sc_verbunden exists when notification id 1 is
    // posted; the title comes from the stored text_verbunden and falls back to Verbunden.
    Notification note = new Notification.Builder(this, "sc_verbunden")
        .setSmallIcon(R.drawable.sc_mitteilung)
        .setContentTitle(sp.getString("text_verbunden", "Verbunden"))
        .setContentIntent(SystemCompat.createLaunchIntent(this, null, 1))
        .setOngoing(true)
        .setShowWhen(false)
        .build();
    // Ab Android 14 mit Vordergrund-Typ remoteMessaging
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        startForeground(1, note, ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING);
      } else {
        startForeground(1, note);
      }
    } catch (Exception e) {
      // Android verweigert den Vordergrunddienst: nicht abstürzen, sondern beenden.
      stopSelf();
      return START_NOT_STICKY;
    }
    if (!running) {
      running = true;
      PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "nordlicht:wache");
      // Not reference counted, so the single release in onDestroy frees it however often it was
      // acquired.
      wakeLock.setReferenceCounted(false);
      wakeLock.acquire();
      worker = new Thread(new TaskRunnable(29, this));
      worker.start();
    }
    return START_STICKY;  // Neustart nach Kill
  }

  @Override public final void onDestroy() {
    running = false;
    if (worker != null) worker.interrupt();
    worker = null;
    try { if (wakeLock != null) wakeLock.release(); } catch (Exception ignored) {}
    super.onDestroy();
  }

  /** Beim Wegwischen aus der Aufgaben-Liste wird der Dienst nach 3 s neu eingeplant. */
  @Override
  public final void onTaskRemoved(Intent rootIntent) {
    // WacheStart calls the same scheduler with false and no delay when the service should not run.
    SystemCompat.scheduleWacheCheck(this, true, 3_000L);
    super.onTaskRemoved(rootIntent);
  }

  /** Fragt den puls ab und zeigt neue „neu"-Einträge sowie den eingehenden Anruf. */
  public final void pollAndNotify(SharedPreferences sp) {
    try {
      String basis = sp.getString("basis", "");
      if (basis == null) basis = "";
      String schluessel = sp.getString("schluessel", "");
      if (schluessel == null) schluessel = "";
      // Without an https base or with an empty key the method returns before any network access or
      // preference change.
      if (!basis.startsWith("https://") || schluessel.length() == 0) return;
      String seit = sp.getString("seit", "");
      if (seit == null) seit = "";
      // Trailing slashes are trimmed so the path joins cleanly; a cursor of "x y" is sent as
      // ?seit=x+y.
      String url = StringUtils.trimEnd(basis, '/') + "/wp-json/scn/v1/app/puls"
          + (seit.length() > 0 ? "?seit=" + URLEncoder.encode(seit, "UTF-8") : "");
      JSONObject d = new JSONObject(fetchJson(url, schluessel));
      // bereits gezeigte Ids, gegen doppelte Anzeige
      String gezSrc = sp.getString("gezeigt", "");
      List<String> gezeigt = new ArrayList<>();
      for (String s : StringUtils.split(gezSrc == null ? "" : gezSrc, ",")) {
        if (s.length() > 0) gezeigt.add(s);
      }
      // ohne Benachrichtigungs-Erlaubnis (ab Android 13) wird nichts gezeigt
      NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      // Below Android 13 this is always true; when false, neither entries nor incoming calls are
      // shown.
      boolean sichtbar = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
          || checkSelfPermission("android.permission.POST_NOTIFICATIONS")
          == PackageManager.PERMISSION_GRANTED;
      // neue Meldungen einzeln; Nachrichten und Glocke in eigenen Kanälen
      JSONArray neu = d.optJSONArray("neu");
      if (neu != null && sichtbar) {
        // Entries past the 20th are neither shown nor added to the shown ids in this pass.
        int nNeu = Math.min(neu.length(), 20);
        for (int i = 0; i < nNeu; i++) {    // höchstens 20 je Abruf
          JSONObject n = neu.optJSONObject(i);
          if (n == null) continue;
          String id = n.optString("id");
          // The id is recorded before posting, so a duplicate later in the same response is
          // skipped too.
          if (id.length() == 0 || gezeigt.contains(id)) continue;
          gezeigt.add(id);
          String art = n.optString("art");
          JSONObject ziel = n.optJSONObject("ziel");
          String zielJson = ziel != null ? ziel.toString() : "";
          int useId;
          if (Objects.equals(art, "nachricht")) {
            // Precedence makes this 2000 + (target id % 5000): targets 7 and 5007 both give 2007,
            // and a new message replaces the conversation's earlier notification.
            useId = 2000 + (ziel != null ? ziel.optInt("id") : 0) % 5000;  // ein Platz je Gespräch
          } else {
            // Other kinds get 8000 plus the low 12 bits of the id's hash, 8000 to 12095, clear of
            // id 1, the call id 7 and the 2000 range of non-negative targets.
            useId = 8000 + (id.hashCode() & 0xfff);
          }
          ChannelSetup.prepare();
          Notification note = SystemCompat.createNotificationBuilder(this,
                  Objects.equals(art, "nachricht") ? "sc_nachrichten_v2" : "sc_glocke")
              .setSmallIcon(R.drawable.sc_mitteilung)
              .setContentTitle(StringUtils.truncate(n.optString("titel"), 120))
              .setContentText(StringUtils.truncate(n.optString("text"), 300))
              .setStyle(new Notification.BigTextStyle().bigText(StringUtils.truncate(n.optString("text"), 1000)))
              .setAutoCancel(true)
              .setCategory(Objects.equals(art, "nachricht") ? Notification.CATEGORY_MESSAGE : Notification.CATEGORY_SOCIAL)
              .setContentIntent(SystemCompat.createLaunchIntent(this, zielJson, useId))
              .build();
          nm.notify(useId, note);
        }
      }
      // eingehender Anruf
      JSONObject anruf = d.optJSONObject("anruf");
      int lastId = sp.getInt("anruf", 0);
      if (anruf != null && sichtbar) {
        int callId = anruf.optInt("id");
        // The call id is stored before showing, so the same call in later responses is announced
        // only once.
        if (callId > 0 && callId != lastId) {
          sp.edit().putInt("anruf", callId).apply();
          SystemCompat.showIncomingCallNotification(this, anruf);
        }
      } else if (anruf == null && lastId != 0) {
        sp.edit().putInt("anruf", 0).apply();  // kein Anruf mehr: Zähler zurücksetzen,
        nm.cancel(7);                          // damit der nächste Anruf wieder meldet
      }
      // Zeiger und gezeigte Ids fortschreiben (höchstens die letzten 200 Ids)
      String jetzt = d.optString("jetzt");
      List<String> behalten;
      // Only the newest 200 ids are kept: with 250 ids, positions 50 to 249 remain, oldest first.
      if (gezeigt.size() <= 200) {
        behalten = new ArrayList<>(gezeigt);
      } else {
        behalten = new ArrayList<>(gezeigt.subList(gezeigt.size() - 200, gezeigt.size()));
      }
      // The cursor moves to the server's jetzt only when it is non-empty, and both values are
      // written only if nothing failed earlier in this call.
      sp.edit().putString("gezeigt", String.join(",", behalten))
          .putString("seit", jetzt.length() > 0 ? jetzt : seit).apply();
    } catch (Throwable t) {
      // Network, JSON and UnauthorizedException failures reach the caller unchanged.
      throw sneakyThrow(t);
    }
  }

  /** JSON-GET mit App-Schlüssel-Kopfzeile (reines HttpURLConnection, kein SDK) */
  public static String fetchJson(String aufurl, String schluessel) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(aufurl).openConnection();
      try {
        c.setConnectTimeout(10000);
        c.setReadTimeout(15000);
        c.setUseCaches(false);
        c.setRequestProperty("Cache-Control", "no-cache");
        c.setRequestProperty("User-Agent", "Kestrel-App");
        c.setRequestProperty("Accept", "application/json");
        if (schluessel != null) c.setRequestProperty("X-WPT-App", schluessel);
        int code = c.getResponseCode();
        // A rejected key gets its own exception type so callers can tell it from other statuses
        // such as 500; without a key a 401 takes the generic branch below.
        if (code == 401 && schluessel != null) throw new UnauthorizedException();
        if (code < 200 || code >= 300) throw new Exception("status " + code);
        InputStream in = c.getInputStream();
        try (InputStreamReader isr = new InputStreamReader(in, StandardCharsets.UTF_8);
             BufferedReader br = new BufferedReader(isr, 8192)) {
          StringWriter w = new StringWriter();
          char[] buf = new char[8192];
          for (int r; (r = br.read(buf)) >= 0;) w.write(buf, 0, r);
          return StringUtils.truncate(w.toString(), 200000);   // Antwort auf 200000 Zeichen gekürzt
        }
      } finally {
        c.disconnect();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Wirft eine geprüfte Ausnahme ungeprüft weiter. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable, checked or not, is thrown unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
