/*
 * The launcher activity. While it lives it holds the platform channel to the app's UI, and it
 * hands the "ziel" target of the intent it was started or reached with (a notification tap, action
 * at.zaltevan.app.ZIEL.<code>) to the UI as the method "ziel".
 */
package at.zaltevan.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import unnamed.PlatformChannel;

public final class MainActivity extends Activity {
  /** Read by TaskRunnable case 19; null while no activity lives. */
  public static PlatformChannel channel;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    channel = new PlatformChannel(new FlutterEngine().dartExecutor, "at.zaltevan.app/app");
    passZiel(getIntent());
  }

  /** singleTop: a tap while the activity is on top arrives here instead of a new instance. */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    passZiel(intent);
  }

  @Override protected void onDestroy() {
    channel = null;
    super.onDestroy();
  }

  private void passZiel(Intent intent) {
    String ziel = intent.getStringExtra("ziel");
    if (ziel != null) channel.invokeMethod("ziel", ziel, null);
  }
}
