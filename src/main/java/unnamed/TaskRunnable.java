/*
 * Multiplexes many unrelated small jobs into one Runnable type: the integer id chosen at
 * construction selects a branch of run, and the single payload is cast to whatever that branch
 * expects. Branches cover sweeping collected instances and reporting them over a platform channel,
 * a countdown gate, one-at-a-time queue draining, player and analytics events, bandwidth estimator
 * resets on network changes, segment loading, lifecycle pause and stop, and a long-running polling
 * loop in the default branch. Cases 0 and 7 post a runnable again so the work repeats.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import at.zaltevan.app.MainActivity;
import at.zaltevan.app.Wache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; ids outside 0 to 28 fall through to the default polling loop.
     */
    public final int taskId;
    /**
     * Cast inside run to the type the id's branch expects, so an id paired with the wrong payload
     * fails with ClassCastException only when run executes.
     */
    public final Object payload;

    /**
     * Builds the task for case 14, which sends an analytics event through the shell's dispatcher.
     */
    public TaskRunnable(PlayerShell shell, int taskId) {
        this.taskId = 14;
        this.payload = shell;
    }

    public TaskRunnable(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Builds the task for case 15, which delivers the queued message; the shell argument is not
     * kept.
     */
    public TaskRunnable(PlayerShell shell, QueuedMessage message) {
        this.taskId = 15;
        this.payload = message;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0 -> {
                InstanceRegistry registry = (InstanceRegistry) this.payload;
                // A stopped registry returns at once and does not repost, which ends the periodic
                // sweep.
                if (registry.stopped) {
                    return;
                }
                while (true) {
                    // poll does not block; null means no more collected references are waiting, so
                    // the sweep posts itself again after cleanupIntervalMs and ends this pass.
                    TrackedReference reference = (TrackedReference) registry.referenceQueue.poll();
                    if (reference == null) {
                        registry.handler.postDelayed(registry.cleanupRunnable, registry.cleanupIntervalMs);
                        return;
                    }
                    HashMap<TrackedReference, Long> ids = registry.referenceIds;
                    // A reference that was never tracked, or was already removed, yields null and
                    // is skipped without any message.
                    Long identifier = ids.remove(reference);
                    if (identifier != null) {
                        registry.weakInstances.remove(identifier);
                        registry.strongInstances.remove(identifier);
                        // After both instance maps drop the id, it is sent as a one-element list
                        // on the removeStrongReference channel, with the reply handed to a
                        // RemovalCallback for that id.
                        Messenger messenger = registry.finalizationListener.api.messenger;
                        String channelName = "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference";
                        MessageCodec codec = InstanceManagerApi.CODEC.get();
                        new MessageChannel(messenger, channelName, codec, null).send(Collections.singletonList(identifier), new ReplyHandler(0, new RemovalCallback(identifier)));
                    }
                }
            }
            case 1 -> {
                CountdownGate gate = (CountdownGate) this.payload;
                // Each run takes one count under the gate's lock unless the gate was cancelled;
                // reaching exactly zero releases the gate, while going below zero records an
                // IllegalStateException as the failure instead. For example remaining 1 releases
                // on this run, and a further run leaves -1 and stores the error. The inner lock on
                // the same object is reentrant.
                synchronized (gate.lock) {
                    if (!gate.cancelled) {
                        long countDown = gate.remaining - 1L;
                        gate.remaining = countDown;
                        if (countDown <= 0L) {
                            if (countDown < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                synchronized (gate.lock) {
                                    gate.failure = error;
                                }
                            } else {
                                gate.release();
                            }
                        }
                    }
                }
            }
            case 2 -> {
                ((ReceiverRegistration) this.payload).context.unregisterReceiver(((ReceiverRegistration) this.payload).receiver);
            }
            case 3 -> {
                NoisyAudioReceiver receiver = (NoisyAudioReceiver) this.payload;
                // Play state changes only while the registration still reports registered, so a
                // task that runs after unregistration does nothing.
                if (receiver.registration.registered) {
                    receiver.listener.player.updatePlayState(3, false);
                }
            }
            case 4 -> {
                PendingAction action = ((PendingActionHost) this.payload).action;
                // The action runs only when it reports ready; otherwise this run does nothing and
                // does not retry.
                if (action.isReady()) {
                    action.execute();
                }
            }
            case 5 -> {
                ((DeferredTask) this.payload).perform();
            }
            case 6 -> {
                ((ResultSink) this.payload).deliver(-1, new StatusCode(12));
            }
            case 7 -> {
                SerialQueue serialQueue = (SerialQueue) this.payload;
                Executor executor = serialQueue.executor;
                ConcurrentLinkedQueue<Runnable> queue = serialQueue.tasks;
                AtomicBoolean busy = serialQueue.running;
                // compareAndSet lets only one run drain at a time, and a run that loses returns at
                // once. Each run executes at most one queued task; the finally block clears the
                // flag before checking the queue and posts a new case 7 task if tasks remain, so
                // tasks run one after another even when one throws.
                if (busy.compareAndSet(false, true)) {
                    try {
                        Runnable task = queue.poll();
                        if (task != null) {
                            task.run();
                        }
                    } finally {
                        busy.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new TaskRunnable(7, serialQueue));
                        }
                    }
                }
            }
            case 8 -> {
                OperationQueue operationQueue = (OperationQueue) this.payload;
                ArrayList<PendingOp> pending = operationQueue.pendingOps;
                // The head operation is removed only after it runs, so one that throws stays at
                // the head; the loop also stops as soon as an error is recorded, leaving the rest
                // queued.
                while (!pending.isEmpty() && operationQueue.error == null) {
                    pending.get(0).action.run();
                    pending.remove(0);
                }
            }
            case 9 -> {
                EventDispatcher dispatcher = (EventDispatcher) this.payload;
                // The event is sent before the listener set is released.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new EventCallback(1));
                dispatcher.listenerSet.release();
            }
            case 10 -> {
                PlaybackWatchdog watchdog = (PlaybackWatchdog) this.payload;
                // 300000 ms is five minutes of idle time; reaching it flags the player state for
                // refresh and restarts the count from zero.
                if (watchdog.idleMs >= 300000L) {
                    watchdog.owner.state.needsRefresh = true;
                    watchdog.idleMs = 0L;
                }
            }
            case 11 -> {
                ((ControllerHolder) this.payload).controller.update();
            }
            case 12 -> {
                RefreshGate gate = (RefreshGate) this.payload;
                // active is set before begin, so another run during the refresh does not start a
                // second one, and requested is cleared so each request starts at most one refresh.
                if (!gate.active && gate.requested) {
                    gate.requested = false;
                    gate.active = true;
                    gate.begin();
                }
            }
            case 13 -> {
                PlayerCore core = (PlayerCore) this.payload;
                AudioSessionState session = core.audioSession;
                int sessionId = SystemCompat.getAudioManager(core.context).generateAudioSessionId();
                // A generated id of -1 is stored as 0.
                session.sessionId = sessionId == -1 ? 0 : sessionId;
                SessionIdNotifier notifier = new SessionIdNotifier(session, session.sessionId, 0);
                LoopHandler loopHandler = session.handler;
                // The notifier is posted only while the handler's looper thread is alive, so
                // nothing is queued on a finished thread.
                if (loopHandler.handler.getLooper().getThread().isAlive()) {
                    loopHandler.post(notifier);
                }
            }
            case 14 -> {
                EventDispatcher dispatcher = ((PlayerShell) this.payload).analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1034, new EventCallback(20));
            }
            case 15 -> {
                QueuedMessage message = (QueuedMessage) this.payload;
                try {
                    // Waits for any thread that currently holds the message's monitor.
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.messageType, message.messagePayload);
                    } finally {
                        // Marked processed in a finally block, so the message counts as handled
                        // even when handleMessage throws.
                        message.markProcessed(true);
                    }
                } catch (PlaybackFailure e) {
                    // The failure is logged and rethrown unchecked, so it propagates out of run.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 16 -> {
                ((FontWarmup) this.payload).engine.jni.prefetchDefaultFontManager();
            }
            case 17 -> {
                // No work for this task id.
            }
            case 18 -> {
                ((FinalizationHandler) this.payload).handle();
            }
            case 19 -> {
                PlatformChannel channel = MainActivity.channel;
                // The status string is dropped while no platform channel has been set.
                if (channel != null) {
                    channel.invokeMethod("status", (String) this.payload, null);
                }
            }
            case 20 -> {
                ((BufferOwner) this.payload).buffer.flush();
            }
            case 21 -> {
                NetworkTypeObserver observer = (NetworkTypeObserver) this.payload;
                NetworkListener listener = observer.listenerRef.get();
                // The listener is held through a reference that can be cleared; once it is gone
                // this task does nothing.
                if (listener == null) {
                    return;
                }
                int networkType = observer.monitor.getNetworkType();
                BandwidthEstimator estimator = listener.meter;
                synchronized (estimator) {
                    int previousType = estimator.networkType;
                    // The estimator resets only when its previous type was 0 or
                    // resetOnNetworkTypeChange is set, and also the type changed or no country is
                    // known yet. For example previous 0, new 2, country null resets; previous 2,
                    // new 2 with a country known does not.
                    if ((previousType == 0 || estimator.resetOnNetworkTypeChange)
                            && (previousType != networkType || estimator.countryCode == null)) {
                        // The new type is stored even for types 0, 1 and 8, which skip the rest of
                        // the reset.
                        estimator.networkType = networkType;
                        if (networkType != 1 && networkType != 0 && networkType != 8) {
                            if (estimator.countryCode == null) {
                                Context context = estimator.context;
                                String country;
                                TelephonyManager telephonyManager;
                                String networkCountryIso;
                                // The country comes from the network's ISO code when a
                                // TelephonyManager is available and the code is non-empty,
                                // otherwise from the default locale; either is upper-cased.
                                if (context != null
                                        && (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                        && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                    country = networkCountryIso.toUpperCase(Locale.US);
                                } else {
                                    country = Locale.getDefault().getCountry().toUpperCase(Locale.US);
                                }
                                estimator.countryCode = country;
                            }
                            estimator.bitrateEstimate = estimator.initialBitrateFor(networkType);
                            long nowMs = SystemClock.elapsedRealtime();
                            // Elapsed time since the sample start is reported only while streams
                            // are active, otherwise 0, with the bytes sampled and the new initial
                            // estimate; then every counter and the sampler are cleared so
                            // estimation starts over for the new network.
                            estimator.report(estimator.streamCount > 0 ? (int) (nowMs - estimator.sampleStartMs) : 0, estimator.sampleBytes, estimator.bitrateEstimate);
                            estimator.sampleStartMs = nowMs;
                            estimator.sampleBytes = 0L;
                            estimator.totalBytes = 0L;
                            estimator.totalElapsedMs = 0L;
                            SlidingSampler sampler = estimator.sampler;
                            sampler.samples.clear();
                            sampler.sortOrder = -1;
                            sampler.nextIndex = 0;
                            sampler.totalWeight = 0;
                        }
                    }
                }
            }
            case 22 -> {
                SegmentLoader loader = (SegmentLoader) this.payload;
                LoadCallback callback = loader.callback;
                // Nothing is loaded when the loader was canceled, has already failed, or lacks a
                // source or spec.
                if (!loader.canceled) {
                    if (loader.failed) {
                        return;
                    }
                    DataSourceHandle source = loader.source;
                    if (source != null) {
                        DataSpecification dataSpec = loader.spec;
                        if (dataSpec == null) {
                            return;
                        }
                        try {
                            SegmentLoader.load(source, dataSpec);
                        } catch (LoadAbortedException e) {
                            // An aborted load marks the loader failed and reports ABORTED through
                            // a one-shot guard, so repeated aborts report once.
                            loader.failed = true;
                            OnceFlag guard = loader.failureGuard;
                            if (!guard.fired) {
                                guard.fired = true;
                                callback.onResult(loader, LoadResults.ABORTED);
                            }
                            return;
                        } catch (Exception e) {
                            // Any other exception cancels the pending timeout and cleans up before
                            // reporting the failure; onLoaded runs only when load returns
                            // normally.
                            loader.handler.removeCallbacks(loader.timeoutRunnable);
                            loader.cleanup();
                            callback.onResult(loader, new LoadFailure(e));
                            return;
                        }
                        loader.onLoaded();
                    }
                }
            }
            case 23 -> {
                ((io.flutter.plugin.platform.c) this.payload).h(false);
            }
            case 24 -> {
                ((UsageCounter) this.payload).count--;
            }
            case 25 -> {
                AppLifecycleOwner owner = (AppLifecycleOwner) this.payload;
                LifecycleTracker registry = owner.registry;
                // ON_PAUSE is sent when nothing is resumed; ON_STOP follows only when nothing is
                // started and a pause has been sent on this or an earlier run, which keeps pause
                // ahead of stop.
                if (owner.resumedCount == 0) {
                    owner.pauseSent = true;
                    registry.handleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCount == 0 && owner.pauseSent) {
                    registry.handleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
            }
            case 26 -> {
                ((HandlerThread) this.payload).quit();
            }
            case 27 -> {
                ((RefreshTask) this.payload).refresh();
            }
            case 28 -> {
                ((CompletionTask) this.payload).complete();
            }
            default -> {
                Wache wache = (Wache) this.payload;
                String lastBody = "";
                int failures = 0;
                long lastPollTime = 0L;
                // Loops until running is cleared, an unauthorized response arrives or the sleep is
                // interrupted; preferences and screen state are read afresh on each pass.
                while (wache.running) {
                    SharedPreferences sp = wache.getSharedPreferences("sc_wache", Context.MODE_PRIVATE);
                    boolean interactive = ((PowerManager) wache.getSystemService(Context.POWER_SERVICE)).isInteractive();
                    // Polling is skipped while the "vorne" flag is set.
                    if (!sp.getBoolean("vorne", false)) {
                        try {
                            String url = sp.getString("klingel", "");
                            if (url == null) {
                                url = "";
                            }
                            String body = url.startsWith("https://") ? Wache.fetchJson(url + "?t=" + System.currentTimeMillis(), null) : "";
                            long currentTimeMillis = System.currentTimeMillis();
                            // Notifying runs when the body differs from the last one or more than
                            // 600000 ms, ten minutes, have passed since the last notify.
                            if (!body.equals(lastBody) || currentTimeMillis - lastPollTime > 600000L) {
                                wache.pollAndNotify(sp);
                                // The response is remembered only when notifying succeeds, so a
                                // failed pass is retried on the next one.
                                lastBody = body;
                                lastPollTime = currentTimeMillis;
                            }
                            // Any pass that finishes without an exception resets the failure
                            // count.
                            failures = 0;
                        } catch (UnauthorizedException unused) {
                            // An unauthorized response clears the an flag, removes the schluessel
                            // entry and stops the service for good.
                            sp.edit().putBoolean("an", false).remove("schluessel").apply();
                            wache.running = false;
                            wache.stopSelf();
                            return;
                        } catch (Exception unused) {
                            // Other failures raise the count, capped at 6.
                            failures = Math.min(failures + 1, 6);
                        }
                    }
                    // Exponential backoff after failures, otherwise a shorter interval while the screen is on.
                    long delay = failures > 0 ? Math.min(60000L, (1L << failures) * 5000L) : interactive ? 4000L : 9000L;
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException unused) {
                        // An interrupt ends the loop and returns without clearing running.
                        return;
                    }
                }
            }
        }
    }
}
