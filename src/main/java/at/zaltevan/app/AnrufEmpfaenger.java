/*
 * Receives the decline action of the incoming-call notification (at.zaltevan.app.ABLEHNEN, extra
 * "id"): it removes the call notification id 7 and, while the app's UI is up, tells it which call
 * was declined.
 */
package at.zaltevan.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PlatformChannel;

public final class AnrufEmpfaenger extends BroadcastReceiver {
  @Override public final void onReceive(Context ctx, Intent in) {
    ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(7);
    PlatformChannel channel = MainActivity.channel;
    if (channel != null) channel.invokeMethod("ablehnen", in.getIntExtra("id", 0), null);
  }
}
