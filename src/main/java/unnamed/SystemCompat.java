/*
 * Wraps Android platform calls the app needs: an audio manager lookup cached in a static field,
 * audio focus requests with a stream-type fallback below API 26, a display HDR check, notification
 * builder setters and channel setup, the incoming-call notification, receiver registration, and
 * starting and rescheduling the Wache service. Every member is static.
 * showIncomingCallNotification first calls createNotificationChannels so the "sc_anrufe" channel
 * it posts to exists. It builds its tap and accept targets through createLaunchIntent.
 * startWacheService hands off to scheduleWacheCheck, which sets and cancels its alarm through one
 * PendingIntent.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.webkit.WebView;

import at.zaltevan.app.AnrufEmpfaenger;
import at.zaltevan.app.MainActivity;
import at.zaltevan.app.Wache;
import at.zaltevan.app.WacheStart;

import earth.soulconnect.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SystemCompat
{
    /**
     * Returns the audio manager of the application context. On a looper thread other than the
     * main one the lookup is handed to an executor and this thread waits for it.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null)
            audioManager = null;
        if (audioManager != null)
            return audioManager;
        Looper looper = Looper.myLooper();
        if (looper != null && looper != Looper.getMainLooper()) {
            BlockingWaiter waiter = new BlockingWaiter();
            ActionExecutor.background().execute(new AudioManagerLookup(1, appContext, waiter));
            // The class lock is held across this wait, so other callers of this synchronized
            // method block until the background lookup finishes. The value returned next is
            // whatever the static field holds once the wait ends.
            waiter.await();
            return audioManager;
        }
        // Stored in the shared static field before it is returned.
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager;
    }

    /**
     * Cache read and written by getAudioManager; it is public, so code outside this class can also
     * replace it.
     */
    public static AudioManager audioManager;

    /**
     * Gets the Android System WebView provider.
     */
    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    /**
     * Whether the default display supports Dolby Vision HDR.
     */
    public static boolean isHdrSupported(Context context) {
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // A missing display manager and a missing default display both lead to false.
        Display defaultDisplay = manager != null ? manager.getDisplay(Display.DEFAULT_DISPLAY) : null;
        if (defaultDisplay == null)
            return false;
        if (!defaultDisplay.isHdr()) {
            return false;
        }
        Display.HdrCapabilities capabilities = defaultDisplay.getHdrCapabilities();
        if (capabilities == null) {
            return false;
        }
        // Only Dolby Vision counts; a display that reports only other HDR types gives false.
        for (int hdrType : capabilities.getSupportedHdrTypes()) {
            if (hdrType == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                return true;
            }
        }

        return false;
    }

    /**
     * On API 26 and later this passes a converted request object; below that it uses the
     * listener-and-stream call, with the stream type derived from the attributes. The AudioManager
     * result code is returned unchanged.
     */
    public static int requestAudioFocus(AudioManager audioManager, AudioFocusRequestParams request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return audioManager.requestAudioFocus(AudioFocusRequests.toRequest(request.request));
        }
        AudioAttributesData attributes = request.attributes;
        // Legacy stream type derived from the attribute flags and usage.
        int streamType = AudioManager.STREAM_SYSTEM;
        // If the audibility-enforced flag is set, usage is ignored and the stream stays system.
        // Otherwise usage picks it: a ringtone gives the ring stream, sonification keeps system,
        // and an unlisted usage such as media falls to the default of music.
        if ((attributes.flags & AudioAttributes.FLAG_AUDIBILITY_ENFORCED) != AudioAttributes.FLAG_AUDIBILITY_ENFORCED) {
            switch (attributes.usage) {
                case AudioAttributes.USAGE_VOICE_COMMUNICATION:
                    streamType = AudioManager.STREAM_VOICE_CALL;
                    break;
                case AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING:
                    streamType = AudioManager.STREAM_DTMF;
                    break;
                case AudioAttributes.USAGE_ALARM:
                    streamType = AudioManager.STREAM_ALARM;
                    break;
                case AudioAttributes.USAGE_NOTIFICATION:
                case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST:
                case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT:
                case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED:
                case AudioAttributes.USAGE_NOTIFICATION_EVENT:
                    streamType = AudioManager.STREAM_NOTIFICATION;
                    break;
                case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
                    streamType = AudioManager.STREAM_RING;
                    break;
                case AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY:
                    streamType = AudioManager.STREAM_ACCESSIBILITY;
                    break;
                case AudioAttributes.USAGE_ASSISTANCE_SONIFICATION:
                    break;
                default:
                    streamType = AudioManager.STREAM_MUSIC;
                    break;
            }
        }
        return audioManager.requestAudioFocus(request.listener, streamType, request.durationHint);
    }

    /**
     * Pass the same params given to requestAudioFocus: on API 26 and later the stored request
     * object is abandoned, and below that the listener is.
     */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequestParams request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest((AudioFocusRequest) request.request);
            return;
        }
        audioManager.abandonAudioFocus(request.listener);
    }


    /**
     * The true argument allows data of this MIME type in the remote input.
     */
    public static void setAllowDataType(RemoteInput.Builder builder, String mimeType) {

        builder.setAllowDataType(mimeType, true);

    }

    public static void setShortcutId(Notification.Builder builder, String shortcutId) {

        builder.setShortcutId(shortcutId);
    }

    public static void setTimeoutAfter(Notification.Builder builder, long durationMs) {

        builder.setTimeoutAfter(durationMs);

    }

    public static void setColorized(Notification.Builder builder, boolean colorized) {
        builder.setColorized(colorized);

    }

    public static void setGroupAlertBehavior(Notification.Builder builder, int behavior) {
        builder.setGroupAlertBehavior(behavior);

    }

    /**
     * No badge icon is requested for the notification.
     */
    public static void setBadgeIconTypeNone(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    /**
     * Passing null clears any settings text already set on the builder.
     */
    public static void clearSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);

    }

    /**
     * On Android 8 and later a notification only shows if a channel with this id exists.
     */
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Icon createAdaptiveIcon(Bitmap largeIcon) {
        return Icon.createWithAdaptiveBitmap(largeIcon);
    }

    /**
     * Creates or updates the four channels, naming each from the "sc_wache" preferences with a
     * German fallback. For a channel that already exists, Android takes the new name but keeps its
     * sound and vibration, so calling this again mainly refreshes names.
     */
    public static void createNotificationChannels(Wache context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences shared = context.getSharedPreferences("sc_wache", Context.MODE_PRIVATE);

        ChannelSetup.prepare();
        // Minimum importance plays no sound and keeps the notification out of the status bar; the
        // badge is also turned off.
        NotificationChannel ntCh01 = new NotificationChannel("sc_verbunden", shared.getString("kanal_still", "Verbindung"), NotificationManager.IMPORTANCE_MIN);
        ntCh01.setShowBadge(false);
        notificationManager.createNotificationChannel(ntCh01);
        // Removes any channel with the id "sc_nachrichten"; the messenger channel created next
        // uses "sc_nachrichten_v2".
        notificationManager.deleteNotificationChannel("sc_nachrichten");
        Uri sStdNtUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ChannelSetup.prepare();
        NotificationChannel ntCh02 = new NotificationChannel("sc_nachrichten_v2", shared.getString("kanal_nachricht", "Messenger"), NotificationManager.IMPORTANCE_HIGH);
        ntCh02.setSound(sStdNtUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        ntCh02.enableVibration(true);
        // Off and on times alternate, in ms: no delay, 250 on, 150 off, 250 on.
        ntCh02.setVibrationPattern(new long[]{0, 250, 150, 250});
        ntCh02.enableLights(true);
        notificationManager.createNotificationChannel(ntCh02);


        ChannelSetup.prepare();
        NotificationChannel ntCh03 = new NotificationChannel("sc_glocke", shared.getString("kanal_glocke", "Mitteilungen"), NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(ntCh03);


        Uri sStdRtUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ChannelSetup.prepare();
        NotificationChannel ntCh04 = new NotificationChannel("sc_anrufe", shared.getString("kanal_anruf", "Anrufe"), NotificationManager.IMPORTANCE_HIGH);
        ntCh04.setSound(sStdRtUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        ntCh04.enableVibration(true);
        // Starts at once with three 800 ms pulses separated by 600 ms pauses.
        ntCh04.setVibrationPattern(new long[] { 0, 800, 600, 800, 600, 800 });
        notificationManager.createNotificationChannel(ntCh04);
    }

    /**
     * Shows the full-screen notification for an incoming call, with decline and accept actions.
     */
    public static void showIncomingCallNotification(Wache context, JSONObject call) throws JSONException {

        // A fixed id means a newer call notification replaces the earlier one instead of stacking
        // beside it.
        int notificationId = 7;
        // Makes sure the "sc_anrufe" channel exists before posting to it.
        createNotificationChannels(context);
        SharedPreferences shared = context.getSharedPreferences("sc_wache", Context.MODE_PRIVATE);

        JSONObject caller = call.optJSONObject("person");
        // optString yields an empty string for a missing name. Null only arises when "person" is
        // absent, and the next check maps it to "".
        String callerName = caller != null ? caller.optString("name") : null;
        if (callerName == null) {
            callerName = "";
        }
        boolean videoCall = call.optBoolean("video");

        // These strings go to MainActivity as the "ziel" extra. "anruf" is used for tapping and
        // the full-screen intent, and "annehmen" for the accept action; each carries the full call
        // object.
        String openCallTarget = new JSONObject().put("art", "anruf").put("anruf", call).toString();
        String acceptCallTarget = new JSONObject().put("art", "annehmen").put("anruf", call).toString();
        // Decline is sent as a broadcast to AnrufEmpfaenger with the call's id, or 0 when the call
        // has no "id".
        Intent intent = (new Intent(context, AnrufEmpfaenger.class)).setAction("at.zaltevan.app.ABLEHNEN").putExtra("id", call.optInt("id"));
        // Request codes 71, 72 and 73 keep the decline, open and accept PendingIntents apart.
        // Without distinct codes, one would overwrite another's extras under FLAG_UPDATE_CURRENT;
        // 72 and 73 also produce different actions in createLaunchIntent.
        int reqCode = 71;
        PendingIntent disconnectIntent = PendingIntent.getBroadcast(context, reqCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent callIntent = createLaunchIntent(context, openCallTarget, 72);
        // The key and the fallback follow the video flag: a video call reads "text_video" and
        // falls back to "Videoanruf".
        String desc = shared.getString(videoCall ? "text_video" : "text_anruf", videoCall ? "Videoanruf" : "Anruf");
        if (desc == null) {
            desc = "";
        }

        // The notification is ongoing, so it can't be swiped away, and the system removes it after
        // 45000 ms, which is 45 seconds. The full-screen intent, with high priority set to true,
        // lets the system launch callIntent directly instead of only showing a heads-up.
        Notification.Builder builder = new Notification.Builder(context, "sc_anrufe")
                .setSmallIcon(R.drawable.sc_mitteilung)
                .setContentTitle(callerName)
                .setContentText(desc)
                .setCategory(Notification.CATEGORY_CALL)
                .setOngoing(true)
                .setAutoCancel(true)
                .setTimeoutAfter(45000L)
                .setFullScreenIntent(callIntent, true)
                .setContentIntent(callIntent)
                .addAction(new Notification.Action.Builder(null, shared.getString("text_ablehnen", "Ablehnen"), disconnectIntent).build())
                .addAction(new Notification.Action.Builder(null, shared.getString("text_annehmen", "Annehmen"), createLaunchIntent(context, acceptCallTarget, 73)).build());

        Notification notification = builder.build();
        // FLAG_INSISTENT is added to the built notification so its sound repeats until the
        // notification is cancelled or opened.
        notification.flags |= Notification.FLAG_INSISTENT;



        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }

    /**
     * The action embeds the request code, so 72 gives "at.zaltevan.app.ZIEL.72". A null or empty
     * target adds no "ziel" extra. CLEAR_TOP with SINGLE_TOP delivers the intent to a MainActivity
     * already on top instead of starting a second one.
     */
    public static PendingIntent createLaunchIntent(Wache context, String action, int requestCode) {
        Intent intent = (new Intent(context, MainActivity.class)).setAction("at.zaltevan.app.ZIEL." + requestCode).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if ((action != null) && (action.length() != 0)) {
            intent.putExtra("ziel", action);
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // latest target wins. FLAG_IMMUTABLE stops the sender from filling in the intent.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Flags of 0 and a null permission and handler mean no broadcast permission is required and
     * onReceive runs on the main thread.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, null, null, 0);
    }

    /**
     * RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
     */
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, null, null, Context.RECEIVER_EXPORTED);
    }

    /*
     * Starts a service in the foreground.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Starts the Wache Background Service and schedules its next check.
     */
    public static void startWacheService(Context context) {

            Intent wache = new Intent(context, Wache.class);
            // A failed service start is swallowed, so the check alarm below is scheduled either
            // way.
            try {
                startForegroundService(context, wache);
            } catch (Exception ignored) { }
            // 15*60000 ms is 900000 ms, so the check runs 15 minutes from now.
            scheduleWacheCheck(context, true, 15*60000);
    }

    /**
     * Schedules or cancels the alarm that checks the Wache Background Service.
     */
    public static void scheduleWacheCheck(Context context, boolean active, long periodMs) {
        AlarmManager alm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The component, action and request code 74 are the same on every call. The alarm set and
        // the alarm cancelled below therefore match one PendingIntent, and setting again replaces
        // the pending alarm.
        Intent intent = new Intent(context, WacheStart.class).setAction("at.zaltevan.app.WACHE_PRUEFEN");
        PendingIntent pI = PendingIntent.getBroadcast(context, 74, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                if (active) {
                    // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device.
                    // setAndAllowWhileIdle can fire during Doze, though the system may delay it.
                    // It fires once, so a repeat needs another call here.
                    alm.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + periodMs, pI);
                } else {
                    alm.cancel(pI);
                }
            } catch (Exception ignored) { }
    }


}
