/*
 * Handles the boot, package-replaced and the app's own check broadcasts and ignores every other
 * action. It then either starts the Wache service or calls the scheduler with false and no delay,
 * using the same on-flag and key test as Wache.onStartCommand.
 */
package at.zaltevan.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.SystemCompat;

// ============================================================================
// WacheStart — startet die Wache nach Neustart, App-Update oder Prüf-Signal
// ============================================================================
// Wenn NOTAUS aktiv ist (persistent gespeichert) und ein Schlüssel vorliegt,
// geht der Dienst wieder hoch — ohne dass die App vorne gestartet wurde.
// Sonst wird die Wache abbestellt.
// ============================================================================

/** Stellt die Wache nach einem Neustart-Signal wieder her. */
public final class WacheStart extends BroadcastReceiver {
  @Override public final void onReceive(Context ctx, Intent in) {
    // A null action returns at once.
    String action = in.getAction();
    if (action == null || !(action.equals(Intent.ACTION_BOOT_COMPLETED)
        || action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)
        || action.equals("at.zaltevan.app.WACHE_PRUEFEN"))) return;
      SharedPreferences sp = ctx.getSharedPreferences("sc_wache", Context.MODE_PRIVATE);
      String schluessel = sp.getBoolean("an", false) ? sp.getString("schluessel", "") : null;
      if (schluessel == null || schluessel.length() == 0) {
        SystemCompat.scheduleWacheCheck(ctx, false, 0L);
        return;
      }
      // Nach Neustart oder Update ist die App nicht mehr vorne.
      if (!action.equals("at.zaltevan.app.WACHE_PRUEFEN")) {
        sp.edit().putBoolean("vorne", false).apply();
      }
      // For the check signal the stored vorne flag is left as it was; onStartCommand tests the
      // on-flag and key again after this start.
      SystemCompat.startWacheService(ctx);
  }
}
