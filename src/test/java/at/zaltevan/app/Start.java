/*
 * The app's start with Robolectric as its host: trusts the puls server's keystore, writes the
 * sc_wache preferences as the UI does, opens MainActivity, starts Wache, prints each notification
 * as it is posted and at the end the stored preferences. Run: mvn -o -q test -Dtest=Start
 * -Dsurefire.failIfNoSpecifiedTests=false -Dpuls.basis=https://localhost:8443
 * -Dpuls.schluessel=KEY -Dpuls.keystore=FILE -Dpuls.sekunden=60
 */
package at.zaltevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import server.PulsServer;

@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test public void start() throws Exception {
    String basis = System.getProperty("puls.basis");
    HttpsURLConnection.setDefaultSSLSocketFactory(PulsServer.trust(System.getProperty("puls.keystore")));
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    app.getSharedPreferences("sc_wache", 0).edit().putBoolean("an", true)
        .putString("schluessel", System.getProperty("puls.schluessel")).putString("basis", basis)
        .putString("klingel", basis + "/klingel").commit();
    Robolectric.buildActivity(MainActivity.class).setup();
    ServiceController<Wache> dienst = Robolectric.buildService(Wache.class).create().startCommand(0, 1);
    NotificationManager nm = app.getSystemService(NotificationManager.class);
    Map<Integer, String> gezeigt = new HashMap<>();
    long ende = System.currentTimeMillis() + 1000L * Integer.getInteger("puls.sekunden", 60);
    while (System.currentTimeMillis() < ende) {
      shadowOf(Looper.getMainLooper()).idle();
      for (StatusBarNotification s : shadowOf(nm).getActiveNotifications()) {
        Notification n = s.getNotification();
        String z = s.getId() + " " + n.getChannelId() + " " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
            + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
        if (!z.equals(gezeigt.put(s.getId(), z))) System.out.println("Mitteilung " + z);
      }
      Thread.sleep(200);
    }
    System.out.println("Einstellungen " + app.getSharedPreferences("sc_wache", 0).getAll());
    dienst.destroy();
  }
}
