/*
 * Packs many unrelated small jobs into one Runnable. Each of the twenty-two constructors fixes a
 * distinct kind from 0 to 21 and stores its two arguments in primary and secondary, and run
 * switches on kind and casts those fields back to the types that constructor accepted. The jobs
 * include the debug link check, queuing a signal result, seek setup for a media period, audio and
 * video metadata events, cancellation forwarding, overlay launch, length-prefixed byte piping,
 * gmsg delivery, mediation adapter initialization, event notification and task continuations.
 * Instances hold no other state, so the executor that runs them decides which thread does the
 * work.
 */
package app.ads.debug;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.i2_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.l0_2;
import com.google.android.gms.internal.ads.m2_2;
import com.google.android.gms.internal.ads.s6;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.x3_2;
import com.google.android.gms.internal.ads.x4_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.zzbuc;

import app.ads.ActiveViewUpdater;
import app.ads.AdEvent;
import app.ads.AdExecutor;
import app.ads.AdapterConfig;
import app.ads.AdapterException;
import app.ads.AdapterHolder;
import app.ads.AudioEventListener;
import app.ads.EventObserver;
import app.ads.EventRelay;
import app.ads.EventTarget;
import app.ads.ExoPlayerAdapter;
import app.ads.FixedSeekInfo;
import app.ads.Flag;
import app.ads.FlagDefinitions;
import app.ads.FlagStore;
import app.ads.GmsgDispatcher;
import app.ads.IntCallback;
import app.ads.MediaFormatInfo;
import app.ads.MediationAdapterWrapper;
import app.ads.MultiTypeHolder;
import app.ads.ObservableFuture;
import app.ads.PlayerAdapter;
import app.ads.ResultConsumer;
import app.ads.ResultForwarder;
import app.ads.ResultPayload;
import app.ads.SdkInfo;
import app.ads.SeekInfo;
import app.ads.SignalResult;
import app.ads.StringForwarder;
import app.ads.VideoEventListener;
import app.ads.VideoEventTarget;
import app.ads.WebViewHolder;

import callbacks.ResultRunnable;
import checks.ThreadChecks;
import futures.FutureUtils;
import overlay.OverlayLauncher;
import services.ServiceRegistry;
import signals.SignalAggregator;
import tasks.ContinuationRunner;
import tasks.TaskExecutionException;
import tasks.TaskImpl;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Runs one of several small ad SDK tasks; the constructor used
 * selects the task and its two arguments.
 */
public final class TaskDispatcher implements java.lang.Runnable {
    /**
     * Slots are not always filled in parameter order: kinds 5, 6, 8, 20 and 21 put their first
     * parameter in secondary and their second in primary, and run reads them back the same way, so
     * a new kind must match its constructor exactly.
     */
    public final java.lang.Object secondary;
    public final java.lang.Object primary;
    /**
     * Selects the case in run; kind 21 has no case of its own and is reached through default.
     */
    public final int kind;


    public TaskDispatcher(ExoPlayerAdapter adapter, java.lang.String message) {
        this.kind = 10;
        this.primary = adapter;
        this.secondary = message;
    }


    public TaskDispatcher(com.google.android.gms.internal.ads.e_2 state, IntCallback callback) {
        this.kind = 3;
        this.primary = state;
        this.secondary = callback;
    }


    /**
     * Reversed slots: holder goes to secondary and format to primary.
     */
    public TaskDispatcher(com.google.android.gms.internal.ads.n0_2 holder, MediaFormatInfo format) {
        this.kind = 5;
        this.secondary = holder;
        this.primary = format;
    }


    public TaskDispatcher(MultiTypeHolder holder, MediaFormatInfo format) {
        this.kind = 6;
        this.secondary = holder;
        this.primary = format;
    }


    public TaskDispatcher(MultiTypeHolder holder, java.lang.String value) {
        this.kind = 4;
        this.primary = holder;
        this.secondary = value;
    }


    public TaskDispatcher(zzbuc overlayContext, AdOverlayInfoParcel overlayInfo) {
        this.kind = 8;
        this.secondary = overlayContext;
        this.primary = overlayInfo;
    }


    public TaskDispatcher(SignalAggregator aggregator, SignalResult[] results) {
        this.kind = 1;
        this.primary = aggregator;
        this.secondary = results;
    }


    public TaskDispatcher(y1_2 source, Future future) {
        this.kind = 7;
        this.primary = source;
        this.secondary = future;
    }


    public TaskDispatcher(m2_2 initializer, java.lang.Runnable onInitialized) {
        this.kind = 13;
        this.primary = initializer;
        this.secondary = onInitialized;
    }


    public TaskDispatcher(ActiveViewUpdater updater, JSONObject update) {
        this.kind = 14;
        this.primary = updater;
        this.secondary = update;
    }

    public TaskDispatcher(EventObserver observer, java.lang.Object event) {
        this.kind = 15;
        this.primary = observer;
        this.secondary = event;
    }


    public TaskDispatcher(ResultConsumer consumer, ResultPayload payload) {
        this.kind = 16;
        this.primary = consumer;
        this.secondary = payload;
    }

    public TaskDispatcher(StringForwarder forwarder, java.lang.String value) {
        this.kind = 17;
        this.primary = forwarder;
        this.secondary = value;
    }


    public TaskDispatcher(ResultForwarder forwarder, y1_2 pending) {
        this.kind = 18;
        this.primary = forwarder;
        this.secondary = pending;
    }


    public TaskDispatcher(EventRelay relay, AdEvent event) {
        this.kind = 19;
        this.primary = relay;
        this.secondary = event;
    }


    public TaskDispatcher(a8 target, s6 value) {
        this.kind = 20;
        this.secondary = target;
        this.primary = value;
    }


    public TaskDispatcher(OutputStream out, byte[] data) {
        this.kind = 9;
        this.primary = out;
        this.secondary = data;
    }


    /**
     * Posted by the debug dialog's unlink choice to the main executor, with the background
     * executor as the second argument.
     */
    public TaskDispatcher(DebugInfo debugInfo, AdExecutor executor) {
        this.kind = 0;
        this.primary = debugInfo;
        this.secondary = executor;
    }

    public TaskDispatcher(com.google.android.gms.internal.ads.b_2 period, SeekInfo seekInfo) {
        this.kind = 2;
        this.primary = period;
        this.secondary = seekInfo;
    }


    /**
     * Continuation step; run casts primary to TaskImpl and secondary to ContinuationRunner in its
     * default case.
     */
    public TaskDispatcher(ContinuationRunner runner, TaskImpl task) {
        this.kind = 21;
        this.secondary = runner;
        this.primary = task;
    }


    public TaskDispatcher(VideoEventTarget target, Map event) {
        this.kind = 11;
        this.primary = target;
        this.secondary = event;
    }


    public TaskDispatcher(GmsgDispatcher dispatcher, java.lang.String gmsg) {
        this.kind = 12;
        this.primary = dispatcher;
        this.secondary = gmsg;
    }


    @Override
    public final void run() {
        // All cases share one try, so any throwable escaping a case reaches the catch below and is
        // rethrown unchanged.
        try {
            switch (this.kind) {
                case 0:
                    DebugInfo debugInfo = (DebugInfo) this.primary;
                    AdExecutor debugExecutor = (AdExecutor) this.secondary;
                    ServiceRegistry registry = ServiceRegistry.INSTANCE;
                    // When b returns false, c is called with the same three values and nothing is
                    // scheduled; only a true result hands DebugInfoRunnable mode 2 to the passed
                    // executor.
                    if (!registry.debugSignals.b(debugInfo.context, debugInfo.adUnitId, debugInfo.sessionId)) {
                        registry.debugSignals.c(debugInfo.context, debugInfo.adUnitId, debugInfo.sessionId);
                        return;
                    }
                    debugExecutor.execute(new DebugInfoRunnable(debugInfo, 2));
                    return;
                case 1:
                    SignalAggregator aggregator = (SignalAggregator) this.primary;
                    SignalResult[] results = (SignalResult[]) this.secondary;
                    // Only the first element is read; when it is null the aggregator is left
                    // untouched, otherwise it is wrapped in an already completed future and added
                    // with addFirst under the pendingResults lock, ahead of entries already there.
                    SignalResult firstResult = results[0];
                    if (firstResult != null) {
                        b5_2 pendingResults = aggregator.pendingResults;
                        ObservableFuture future = FutureUtils.immediateFuture(firstResult);
                        synchronized (pendingResults) {
                            pendingResults.a.addFirst(future);
                        }
                        return;
                    }
                    return;
                case 2:
                    com.google.android.gms.internal.ads.b_2 period = (com.google.android.gms.internal.ads.b_2) this.primary;
                    SeekInfo seekInfo = (SeekInfo) this.secondary;
                    // A null s keeps the given seek info; otherwise a FixedSeekInfo built from
                    // -9223372036854775807L and 0 is stored instead, yet A, B and C below are
                    // still taken from the given seekInfo.
                    if (period.s == null) {
                        period.z = seekInfo;
                    } else {
                        period.z = new FixedSeekInfo(-9223372036854775807L, 0L);
                    }

                    period.A = seekInfo.durationMicros();
                    // B is true only when G is -1 and the duration equals -9223372036854775807L,
                    // which sets C to 7; for example G of -1 with a duration of 5000000 gives B
                    // false and C 1.
                    period.B = period.G == -1L && seekInfo.durationMicros() == -9223372036854775807L;
                    period.C = !period.B ? 1 : 7;
                    period.j.f(period.A, seekInfo.seekable(), period.B);
                    // k() runs only while w is false; otherwise the case breaks out of the switch
                    // without it.
                    if (!period.w) {
                        period.k();
                        return;
                    }
                    break;
                case 3:
                    com.google.android.gms.internal.ads.e_2 state = (com.google.android.gms.internal.ads.e_2) this.primary;
                    IntCallback callback = (IntCallback) this.secondary;
                    int stateValue;
                    // h is copied under the lock g and the callback runs after the lock is
                    // released, so the callback never holds g.
                    synchronized (state.g) {
                        stateValue = state.h;
                    }
                    callback.onValue(stateValue);
                    return;
                case 4:
                    int level = SdkInfo.level;
                    return;
                case 5:
                    com.google.android.gms.internal.ads.n0_2 audioHolder = (com.google.android.gms.internal.ads.n0_2) this.secondary;
                    MediaFormatInfo audioFormat = (MediaFormatInfo) this.primary;
                    AudioEventListener audioListener = (AudioEventListener) audioHolder.g;
                    VideoEventTarget audioTarget = (VideoEventTarget) ((PlayerAdapter) audioListener).targetRef.get();
                    Flag audioFlag = FlagDefinitions.metadataEventsEnabled;
                    // The event is sent only when the metadataEventsEnabled flag is true, the
                    // target reference has not been cleared and the format is non-null; in any
                    // other case nothing is sent.
                    if (((Boolean) FlagStore.instance.values.get(audioFlag)).booleanValue() && audioTarget != null && audioFormat != null) {
                        HashMap audioEvent = new HashMap();
                        audioEvent.put("audioMime", audioFormat.containerMimeType);
                        audioEvent.put("audioSampleMime", audioFormat.sampleMimeType);
                        audioEvent.put("audioCodec", audioFormat.codecs);
                        audioTarget.dispatchEvent("onMetadataEvent", audioEvent);
                        return;
                    }
                    break;
                case 6:
                    VideoEventListener videoListener = (VideoEventListener) ((MultiTypeHolder) this.secondary).listener;
                    MediaFormatInfo videoFormat = (MediaFormatInfo) this.primary;
                    VideoEventTarget videoTarget = (VideoEventTarget) ((PlayerAdapter) videoListener).targetRef.get();
                    Flag videoFlag = FlagDefinitions.metadataEventsEnabled;
                    if (((Boolean) FlagStore.instance.values.get(videoFlag)).booleanValue() && videoTarget != null && videoFormat != null) {
                        HashMap videoEvent = new HashMap();
                        // Numbers are sent as strings and resolution joins width and height, so
                        // 1280 and 720 give 1280x720.
                        videoEvent.put("frameRate", java.lang.String.valueOf(videoFormat.frameRate));
                        videoEvent.put("bitRate", java.lang.String.valueOf(videoFormat.bitrate));
                        videoEvent.put("resolution", videoFormat.width + "x" + videoFormat.height);
                        videoEvent.put("videoMime", videoFormat.containerMimeType);
                        videoEvent.put("videoSampleMime", videoFormat.sampleMimeType);
                        videoEvent.put("videoCodec", videoFormat.codecs);
                        videoTarget.dispatchEvent("onMetadataEvent", videoEvent);
                        return;
                    }
                    break;
                case 7:
                    y1_2 source = (y1_2) this.primary;
                    Future future7 = (Future) this.secondary;
                    // A cancelled source cancels the future with interruption allowed; a source
                    // that is not cancelled leaves it alone.
                    if (source.isCancelled()) {
                        future7.cancel(true);
                        return;
                    }
                    break;
                case 8:
                    zzbuc overlayContext = (zzbuc) this.secondary;
                    AdOverlayInfoParcel overlayInfo = (AdOverlayInfoParcel) this.primary;
                    OverlayLauncher overlayLauncher = ServiceRegistry.INSTANCE.overlayLauncher;
                    // The overlay is launched from the context held in overlayContext.a, with the
                    // third argument fixed to true.
                    OverlayLauncher.launch(overlayContext.a, overlayInfo, true);
                    return;
                case 9:
                    OutputStream out = (java.io.OutputStream) this.primary;
                    byte[] data = (byte[]) this.secondary;
                    DataOutputStream stream = null;
                    try {
                        // writeInt puts a 4-byte big-endian length before the bytes, so three
                        // bytes go out as 00 00 00 03 followed by the data and a reader can call
                        // readInt and then read exactly that many bytes.
                        stream = new DataOutputStream(out);
                        stream.writeInt(data.length);
                        stream.write(data);
                    } catch (IOException e) {
                        // A write failure is reported and not rethrown, so run returns normally
                        // once the streams are closed.
                        l0_2.o("Error transporting the ad response", e);
                        u1_2 environment = ServiceRegistry.INSTANCE.sdkEnvironment;
                        j1_2.c(environment.e, environment.f).a(e, "LargeParcelTeleporter.pipeData.1");
                    } finally {
                        try {
                            // Closing the DataOutputStream also closes out, so out is closed
                            // directly only when the wrapper was never created; errors from
                            // closing are dropped.
                            if (stream != null) {
                                stream.close();
                            } else if (out != null) {
                                out.close();
                            }
                        } catch (IOException ignored) {
                            // closing errors are ignored
                        }
                    }
                    return;
                case 10:
                    ExoPlayerAdapter adapter = (ExoPlayerAdapter) this.primary;
                    java.lang.String message = (java.lang.String) this.secondary;
                    b2_2 adapterListener = adapter.listener;
                    // The message is forwarded only when the adapter has a listener, passed with
                    // the keys what and extra; with no listener it is dropped.
                    if (adapterListener != null) {
                        ((c2_2) adapterListener).c("exception", "what", "ExoPlayerAdapter exception", "extra", message);
                    }
                    return;
                case 11:
                    EventTarget eventTarget = (VideoEventTarget) this.primary;
                    java.util.Map cacheEvent = (java.util.Map) this.secondary;
                    int counter = PlayerAdapter.instanceCounter;
                    // The event map is dispatched unchanged under the name onGcacheInfoEvent.
                    eventTarget.dispatchEvent("onGcacheInfoEvent", cacheEvent);
                    return;
                case 12:
                    GmsgDispatcher dispatcher = (GmsgDispatcher) this.primary;
                    java.lang.String gmsg = (java.lang.String) this.secondary;
                    WebViewHolder webViewHolder = dispatcher.webViewHolder;
                    // The gmsg string is parsed as a Uri and handed to the client stored in q;
                    // when q is null the case returns and the message goes nowhere.
                    android.net.Uri uri = android.net.Uri.parse(gmsg);
                    g2_2 webViewClient = ((i2_2) webViewHolder.webView).q;
                    if (webViewClient == null) {
                        l0_2.n("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                        return;
                    }
                    webViewClient.a(uri);
                    return;
                case 13:
                    m2_2 initializer = (m2_2) this.primary;
                    java.lang.Runnable onInitialized = (java.lang.Runnable) this.secondary;
                    ThreadChecks.ensureMainThread("Adapters must be initialized on the main thread.");
                    Map<java.lang.String, AdapterConfig> configs = ((com.google.android.gms.ads.internal.util.f_2) ServiceRegistry.INSTANCE.sdkEnvironment.f()).l().c;
                    java.lang.String adapterName;
                    java.util.Iterator configIterator;
                    // With no adapter configs the case returns at once and onInitialized does not
                    // run.
                    if (!configs.isEmpty()) {
                        if (onInitialized != null) {
                            try {
                                // onInitialized runs before any adapter; if it throws, the failure
                                // is reported and no adapter is initialized.
                                onInitialized.run();
                            } catch (Throwable t) {
                                l0_2.r("Could not initialize rewarded ads.", t);
                                return;
                            }
                        }

                        boolean hasListener;
                        // Adapters are initialized only when initializer.g.b holds a non-null
                        // value; otherwise the case breaks out of the switch with nothing more
                        // done.
                        if (initializer.g.b.get() == null) {
                            hasListener = false;
                        } else {
                            hasListener = true;
                        }

                        if (hasListener) {
                            // Maps each adapter name to the class names listed for it across every
                            // config, creating a list even for entries with a null class name; for
                            // example, entries (names A and B, class X) and (name A, class Y) give
                            // A to X and Y, and B to X.
                            java.util.HashMap adapterClasses = new java.util.HashMap();
                            configIterator = configs.values().iterator();

                            nextConfig:
                            while (configIterator.hasNext()) {
                                AdapterConfig config = (AdapterConfig) configIterator.next();
                                Iterator entryIterator = config.entries.iterator();

                                // The labelled continue is the only exit from these loops: once an
                                // entry iterator is exhausted, control moves to the next config.
                                while (true) {
                                    while (true) {
                                        if (!entryIterator.hasNext()) {
                                            continue nextConfig;
                                        }

                                        com.google.android.gms.internal.ads.c1_2 entry = (com.google.android.gms.internal.ads.c1_2) entryIterator.next();
                                        java.lang.String className = entry.g;
                                        Iterator nameIterator = entry.a.iterator();

                                        while (nameIterator.hasNext()) {
                                            adapterName = (String) nameIterator.next();
                                            if (!adapterClasses.containsKey(adapterName)) {
                                                java.util.ArrayList classNames = new java.util.ArrayList();
                                                adapterClasses.put(adapterName, classNames);
                                            }

                                            if (className != null) {
                                                ((Collection) adapterClasses.get(adapterName)).add(className);
                                            }
                                        }
                                    }
                                }
                            }

                            // One empty JSONObject is passed as the parameters for every adapter
                            // lookup.
                            org.json.JSONObject emptyParams = new JSONObject();
                            Iterator adapterIterator = adapterClasses.entrySet().iterator();
                            while (adapterIterator.hasNext()) {
                                java.util.Map.Entry adapterEntry = (java.util.Map.Entry) adapterIterator.next();
                                adapterName = (java.lang.String) adapterEntry.getKey();

                                try {
                                    // An adapter is skipped when the lookup returns null, its
                                    // wrapper is empty or its delegate does not support
                                    // initialization; throwables from the delegate calls become
                                    // AdapterException, so the catch below reports that adapter
                                    // and the loop moves on.
                                    AdapterHolder holder = (initializer.h).a(adapterName, emptyParams);
                                    if (holder == null) {
                                        continue;
                                    }

                                    MediationAdapterWrapper wrapper = (MediationAdapterWrapper) holder.adapter;
                                    if (wrapper.isEmpty()) {
                                        continue;
                                    }

                                    boolean canInitialize;
                                    try {
                                        canInitialize = wrapper.delegate.supportsInitialization();
                                    } catch (Throwable t) {
                                        throw new AdapterException(t);
                                    }

                                    if (!canInitialize) {
                                        continue;
                                    }

                                    x3_2 initListener = (x3_2) holder.listener;
                                    java.util.List classNames = (java.util.List) adapterEntry.getValue();
                                    Context context = initializer.e;

                                    try {
                                        wrapper.delegate.initialize(new d3.b_2(context), initListener, classNames);
                                    } catch (Throwable t) {
                                        throw new AdapterException(t);
                                    }

                                    // Both branches produce the same fixed prefix followed by the
                                    // name; for an empty name the text is just the prefix.
                                    java.lang.String nameText = java.lang.String.valueOf(adapterName);
                                    if (nameText.length() != 0) {
                                        adapterName = "Initialized rewarded video mediation adapter ".concat(nameText);
                                    } else {
                                        adapterName = new java.lang.String("Initialized rewarded video mediation adapter ");
                                    }
                                    l0_2.l(adapterName);
                                } catch (AdapterException e) {
                                    java.lang.String nameText = java.lang.String.valueOf(adapterName);
                                    // 56 is exactly the length of the fixed text including both
                                    // quote marks, so the builder is sized for the whole message.
                                    l0_2.r(new java.lang.StringBuilder(56 + nameText.length()).append("Failed to initialize rewarded video mediation adapter \"").append(adapterName).append("\"").toString(), e);
                                }
                            }
                            return;
                        }
                        // Reached when initializer.g.b is null; break leaves the switch and run
                        // returns.
                        break;
                    } else {
                        return;
                    }
                case 14:
                    ActiveViewUpdater updater = (ActiveViewUpdater) this.primary;
                    JSONObject update = (JSONObject) this.secondary;
                    // Sends the update JSON to the updater's message target under the name
                    // AFMA_updateActiveView.
                    updater.messageTarget.sendMessage("AFMA_updateActiveView", update);
                    return;
                case 15:
                    EventObserver observer = (EventObserver) this.primary;
                    java.lang.Object event = this.secondary;
                    try {
                        // A throwable from the observer is reported under EventEmitter.notify and
                        // swallowed, so one failing observer never escapes run.
                        observer.onEvent(event);
                        return;
                    } catch (Throwable t) {
                        ServiceRegistry.INSTANCE.sdkEnvironment.e(t, "EventEmitter.notify");
                        l0_2.i("Event emitter exception.", t);
                        return;
                    }
                case 16:
                    ((ResultConsumer) this.primary).handle((ResultPayload) this.secondary);
                    return;
                case 17:
                    StringForwarder stringForwarder = (StringForwarder) this.primary;
                    java.lang.String value = (java.lang.String) this.secondary;
                    // Passes the string straight to the forwarder's receiver.
                    stringForwarder.receiver.accept(value);
                    return;
                case 18:
                    ResultForwarder resultForwarder = (ResultForwarder) this.primary;
                    y1_2 pending = (y1_2) this.secondary;
                    // The pending value is not handled on this thread; a ResultRunnable for it is
                    // handed to the forwarder's own executor.
                    resultForwarder.executor.execute(new ResultRunnable(resultForwarder, pending));
                    return;
                case 19:
                    EventRelay relay = (EventRelay) this.primary;
                    AdEvent adEvent = (AdEvent) this.secondary;
                    ((x4_2) relay.target).d.m(adEvent);
                    return;
                case 20:
                    a8.r((a8) this.secondary, (s6) this.primary);
                    return;
                default:
                    // A canceled source marks the result task complete and canceled under its lock
                    // and notifies listeners after the lock is released; if the result task is
                    // already complete, nothing changes and no listener is called.
                    if (((TaskImpl) this.primary).canceled) {
                        TaskImpl resultTask = ((ContinuationRunner) this.secondary).resultTask;
                        Object lock = resultTask.lock;
                        synchronized (lock) {
                            if (resultTask.complete) {
                                return;
                            }
                            resultTask.complete = true;
                            resultTask.canceled = true;
                        }
                        resultTask.listeners.dispatch(resultTask);
                    } else {
                        Object result;
                        try {
                            // The continuation runs with the source task: a TaskExecutionException
                            // with an Exception cause records that cause, any other one is
                            // recorded itself, and a normal return becomes the result; throwables
                            // that are not Exceptions reach the outer catch.
                            result = ((ContinuationRunner) this.secondary).continuation.then((TaskImpl) this.primary);
                        } catch (TaskExecutionException e) {
                            if (e.getCause() instanceof Exception) {
                                ((ContinuationRunner) this.secondary).resultTask.setException((Exception) e.getCause());
                                return;
                            }
                            ((ContinuationRunner) this.secondary).resultTask.setException(e);
                            return;
                        } catch (Exception e) {
                            ((ContinuationRunner) this.secondary).resultTask.setException(e);
                            return;
                        }
                        ((ContinuationRunner) this.secondary).resultTask.setResult(result);
                    }
                    return;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * The cast to T is unchecked, so the throwable itself is thrown, checked or not, without a
     * throws clause in run; the RuntimeException return type is never produced and only lets the
     * caller write throw.
     */
    private static <T extends java.lang.Throwable> RuntimeException rethrow$(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }
}
