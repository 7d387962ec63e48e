/*
 * Bundles many unrelated callbacks into one class: each constructor fixes a type code and stores
 * two objects in first and second, and each method casts those fields back to the types its
 * matching constructor stored. onLoaded, k and w switch on type to pick a branch, while the rest
 * assume one layout and can throw ClassCastException on an instance built for another type. The
 * paths include query info results sent to a remote callback, a buffered ping written to SQLite, a
 * transport stream table turned into per-PID readers, and view events sent as JSON.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.l0_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import ads.dynamic.ObjectHolder;
import app.ads.core.AdServices;
import app.ads.debug.DatabaseCallable;
import app.ads.debug.IWorkManagerUtil;
import app.ads.debug.ListenerTask;
import app.ads.debug.ResultFuture;
import app.ads.errors.LoadError;
import app.ads.query.QueryInfoResult;
import app.ads.query.QueryInfoService;
import app.ads.query.RequestCache;
import app.ads.tasks.HandlerRunnable;
import app.ads2.InterstitialListener;
import app.net.ErrorCallback;

// Multi-purpose callback: `type` tells which pair of objects `first` and `second` hold.
public class TaggedHandler implements ResultCallback, ErrorCallback, com.google.android.gms.internal.ads.h8, StreamSourceFactory, com.google.android.gms.ads.mediation.b_2, LoadListener,
HandlerFactory, ServiceCall, DatabaseAction, InterstitialPresenter, SectionReader {
    /**
     * Set once by the constructor; k, w and onLoaded branch on it, and the constructor taking an
     * int uses it to pick which objects to create.
     */
    public final int type;
    public Object first;
    public Object second;

    /**
     * Type 25 leaves both slots null; type 27 pairs a 512-byte ByteArrayOutputStream with a
     * DataOutputStream writing into it; every other code gets the map and ReferenceQueue that
     * getExceptionList, put and addValue use.
     */
    public TaggedHandler(int type) {
        this.type = type;
        if (type != 25) {
            if (type != 27) {
                first = new ConcurrentHashMap<>(16, 0.75f, 10);
                second = new ReferenceQueue<>();
            } else {
                first = new ByteArrayOutputStream(512);
                second = new DataOutputStream((ByteArrayOutputStream) first);
            }
        }
    }

    public TaggedHandler(CustomEventAdapter henceforth, InterstitialListener mediationInterstitialListener) {
        this.type = 2;
        this.first = henceforth;
        this.second = mediationInterstitialListener;
    }

    public TaggedHandler(String methodName, ResultFuture future) {
        this.type = 1;
        this.first = methodName;
        this.second = future;
    }

    /**
     * Keeps the application context instead of the one passed in, so the handler does not hold the
     * caller's own context.
     */
    public TaggedHandler(Context context, String str) {
        this.type = 4;
        final HttpSourceFactory sourceFactory = new HttpSourceFactory();
        sourceFactory.listener = null;
        this.first = context.getApplicationContext();
        this.second = sourceFactory;
    }

    /**
     * The callback goes in first and the pending load in second, which k and w rely on.
     */
    public TaggedHandler(PendingLoad pendingLoad, com.google.android.gms.internal.ads.h8 callback) {
        this.type = 10;
        this.second = pendingLoad;
        this.first = callback;
    }

    public TaggedHandler(AdLoaderConfig config, HandlerFactory factory) {
        this.type = 9;
        this.first = config;
        this.second = factory;
    }

    /**
     * Each call invokes factory.create again for the inner handle; config supplies settings, event
     * source and sink, and is also wrapped in a CallbackAdapter.
     */
    @Override
    public AdHandle create() {
        final AdLoaderConfig config = (AdLoaderConfig)this.first;
        final HandlerFactory factory = (HandlerFactory)this.second;
        return new AdLoaderHandle(config.settings, factory.create(), config.eventSource, config.eventSink, config, new CallbackAdapter(config));
    }

    public TaggedHandler(Executor executor, ListenerRegistry registry) {
        this.type = 13;
        this.first = executor;
        this.second = registry;
    }

    public TaggedHandler(PingStore store, BufferedPing ping) {
        this.type = 18;
        this.first = store;
        this.second = ping;
    }

    /**
     * Only the strategy is kept; first always holds CharFilter.DEFAULT here and the byte array is
     * not stored.
     */
    public TaggedHandler(SplitStrategy strategy, byte[] bArr) {
        this.type = 22;
        final CharFilter filter = CharFilter.DEFAULT;
        this.second = strategy;
        this.first = filter;
    }

    /**
     * Needs the map from the int constructor or the type 16 one; ConcurrentHashMap rejects null
     * keys and values, so a null identifier throws NullPointerException. Returns this for
     * chaining.
     */
    public TaggedHandler addValue(AdResponseInfo value) {
        ((Map)this.first).put("", value.identifier);
        return this;
    }

    public TaggedHandler(RequestHandler handler, RequestTiming timing) {
        this.type = 0;
        this.first = handler;
        this.second = timing;
    }

    public TaggedHandler(ValidatorBridge bridge, Map map) {
        this.type = 12;
        this.first = bridge;
        this.second = map;
    }

    public TaggedHandler(ResultForwarder forwarder, FailureHandler failureHandler) {
        this.type = 8;
        this.first = forwarder;
        this.second = failureHandler;
    }

    public TaggedHandler(InterstitialRenderer topDrawable, AdapterHolder bottomDrawable) {
        this.type = 19;
        this.first = topDrawable;
        this.second = bottomDrawable;
    }

    public TaggedHandler(InterstitialPresenter presenter, com.google.android.gms.internal.ads.f2_2 view) {
        this.type = 11;
        this.first = presenter;
        this.second = view;
    }

    public TaggedHandler(Context context, LoadEventListener listener) {
        this.type = 21;
        this.first = context;
        this.second = listener;
    }

    /**
     * Maps a throwable to a shared list, creating the list only when create is true; without
     * create, an unknown throwable gives null.
     */
    public List<Throwable> getExceptionList(Throwable throwable, boolean create) {
        while (true) {
            // References the queue has reported are purged from the map first, so their entries do
            // not linger.
            Reference<?> ref = ((ReferenceQueue<?>)this.second).poll();
            if (ref == null)
                break;
            ((ConcurrentHashMap)this.first).remove(ref);
        }

        // The lookup key carries no queue; only the key that is actually stored is built with the
        // queue.
        ThrowableKey referenceTuple = new ThrowableKey(throwable, null);
        List list = (List)((ConcurrentHashMap)this.first).get(referenceTuple);
        if (create) {
            if (list == null) {
                Vector<Throwable> vector = new Vector(2);
                // putIfAbsent settles races: if another thread stored a list first, that list is
                // returned and this Vector is dropped.
                list = (List)((ConcurrentHashMap)this.first).putIfAbsent(new ThrowableKey(throwable, (ReferenceQueue)this.second), vector);
                if (list == null)
                    list = vector;
            }
            return list;
        }
        return list;
    }

    /**
     * Runs for type 18 with the open database passed in: it writes one row to
     * offline_buffered_pings, then asks for offline pings to be scheduled.
     */
    @Override
    public Object apply(Object o) {
        PingStore store = (PingStore) this.first;
        BufferedPing ping = (BufferedPing) this.second;
        SQLiteDatabase database = (SQLiteDatabase) o;
        ContentValues values = new ContentValues();
        values.put("timestamp", Long.valueOf(ping.timestamp));
        values.put("gws_query_id", (String) ping.queryId);
        values.put("url", (String) ping.url);
        // Stored one below the ping's value, so an eventState of 1 is saved as 0.
        values.put("event_state", Integer.valueOf(ping.eventState - 1));
        database.insert("offline_buffered_pings", null, values);
        com.google.android.gms.ads.internal.util.g_2 util = AdServices.INSTANCE.util;
        IWorkManagerUtil workManagerUtil = com.google.android.gms.ads.internal.util.g_2.c(store.context);
        // When no IWorkManagerUtil comes back, the row is still kept and nothing is scheduled; a
        // RemoteException is only logged, so the insert stands either way.
        if (workManagerUtil != null) {
            try {
                Context context = store.context;
                workManagerUtil.scheduleOfflinePings(new ObjectHolder<>(context));
            } catch (RemoteException e) {
                l0_2.i("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    @Override
    public void onError(RequestFailure failure) {
        // Type 1 layout: first is the URL and second the future; a failed load completes the
        // future with null, not with an exception, so waiters must treat null as failure.
        String url = (String) this.first;
        l0_2.q("Failed to load URL: " + url + "\n" + failure.toString());
        ((ResultFuture) this.second).complete(null);
    }

    @Override
    public final void onLoaded(boolean success) {
        switch (this.type) {
            case 12:
                {
                    // Type 12: forwards one entry of the map in second to the bridge's web view
                    // under the sendMessageToNativeJs name, tagged with messageType
                    // validatorHtmlLoaded.
                    ValidatorBridge bridge = (ValidatorBridge) this.first;
                    Map values = (Map) this.second;
                    HashMap map = new HashMap<>();
                    map.put("messageType", "validatorHtmlLoaded");
                    map.put("", (String) values.get(""));
                    bridge.webView.d("sendMessageToNativeJs", map);
                    return;
                }
            default:
                {
                    // Every other type reads the type 20 layout; markLoaded runs on the tracker
                    // before the view is touched.
                    LoadTracker tracker = (LoadTracker) this.first;
                    com.google.android.gms.internal.ads.f2_2 view = (com.google.android.gms.internal.ads.f2_2) this.second;
                    tracker.markLoaded();
                    view.K();
                    ((com.google.android.gms.internal.ads.g2_2) view.K0()).o();
                    return;
                }
        }
    }

    @Override
    public void consume(ParsableBytes data) {
        // Parses a section in the MPEG transport stream program association layout: the table id
        // must be 0 and the section syntax bit set, otherwise the section is ignored.
        if (data.readUnsignedByte() != 0) {
            return;
        }
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        // Skips the rest of the fixed header, leaving entries of 4 bytes each; for example 12
        // bytes left give 3 entries, and a remainder below 4 is not read.
        data.skipBytes(6);
        int count = data.bytesLeft() / 4;
        int index = 0;
        while (true) {
            if (index < count) {
                data.readBytes((BitReader)this.first, 4);
                // pid first holds the 16-bit number at the front of the entry; when that is 0 the
                // 13-bit field is skipped, otherwise pid is replaced by the 13-bit value that
                // follows the 3 skipped bits.
                int pid = ((BitReader)this.first).readBits(16);
                ((BitReader)this.first).skipBits(3);
                if (pid != 0) {
                    pid = ((BitReader)this.first).readBits(13);
                    // A PID seen before keeps its reader and is not counted again, so
                    // remainingPmts grows once per distinct PID.
                    if (((TsReaderState)this.second).sectionReaders.get(pid) == null) {
                        ((TsReaderState)this.second).sectionReaders.put(pid, new SectionHandler(new PmtReader((TsReaderState)this.second, pid)));
                        TsReaderState state = (TsReaderState)this.second;
                        state.remainingPmts = (state.remainingPmts + 1);
                    }
                } else {
                    ((BitReader)this.first).skipBits(13);
                }
                index++;
                continue;
            }
            break;
        }
        ((TsReaderState)this.second).sectionReaders.remove(0);
    }

    @Override
    public final void k(Object value) {
        // Delivers a success value; the branch follows type, and the default branch expects the
        // type 15 layout.
        switch (this.type) {
            case 3:
                QueryInfoResult req = (QueryInfoResult)value;
                // With query info disabled the callback gets an error and the result is dropped; a
                // RemoteException from that call is only logged.
                if (!FlagStore.INSTANCE.flags.a(AdFlags.QUERY_INFO_ENABLED).booleanValue())
                    try {
                        ((QueryInfoCallback)this.first).onError("QueryInfo generation has been disabled.");
                    } catch (RemoteException remoteException) {
                        l0_2.n("QueryInfo generation has been disabled." + remoteException);
                    }
                else
                    try {
                        // A null result is reported as success with three nulls, before any JSON
                        // parsing.
                        if (req == null) {
                            ((QueryInfoCallback)this.first).onSuccess(null, null, null);
                        } else {
                            JSONObject jSONObject;
                            try {
                                // The request JSON must parse and carry a non-empty request_id;
                                // either failure sends onError and returns without onSuccess.
                                jSONObject = new JSONObject(req.requestJson);
                            } catch (JSONException jSONException) {
                                l0_2.q("Failed to create JSON object from the request string.");
                                ((QueryInfoCallback)this.first).onError("Internal error for request JSON: " + jSONException);
                                return;
                            }
                            String requestId = jSONObject.optString("request_id", "");
                            if (TextUtils.isEmpty(requestId)) {
                                l0_2.q("The request ID is empty in request JSON.");
                                ((QueryInfoCallback)this.first).onError("Internal error: request ID is empty in request JSON.");
                                return;
                            }
                            // When caching is on, the JSON is stored under its request id, paired
                            // with the clock's value, and the cache pruned, both under the cache's
                            // lock, before the callback hears of success.
                            if (FlagStore.INSTANCE.flags.a(AdFlags.QUERY_REQUEST_CACHE_ENABLED).booleanValue()) {
                                RequestCache cache = ((QueryInfoService)this.second).requestCache;
                                String requestJson = req.requestJson;
                                synchronized (cache) {
                                    cache.entries.put(requestId, new Pair<>(AdServices.INSTANCE.clock.a(), requestJson));
                                    cache.prune();
                                }
                            }
                            ((QueryInfoCallback)this.first).onSuccess(req.query, req.requestJson, req.extras);
                        }
                    } catch (RemoteException remoteException) {
                        // RemoteExceptions from any callback call in this branch, including the
                        // onError calls above, end here and are only logged.
                        l0_2.o("", remoteException);
                    }
                return;
            case 8:
                ((ResultForwarder)this.first).deliver(value);
                return;
            case 10:
                // A non-null value that is not an AdLoadResult throws ClassCastException here; the
                // pending load is released before the callback in first is called, as in w.
                value = (AdLoadResult)value;
                PendingLoad.release((PendingLoad)this.second);
                ((com.google.android.gms.internal.ads.h8)this.first).k(value);
                return;
            case 14:
                ((com.google.android.gms.internal.ads.f2_2)value).A0((String)this.first, (MessageHandler)this.second);
                return;
            // Default branch: the type 15 layout, an AdResponse and its AdResponseInfo, passed to
            // the value.
            default:
                ((com.google.android.gms.internal.ads.f2_2)value).Z((AdResponse)this.first, (AdResponseInfo)this.second);
                return;
        } // switch (this.type)
    }

    @Override
    public void show(boolean immersive, Context context) throws ShowFailedException {
        // Type 19 layout. Immersive mode is set first; then adapters whose config version is below
        // the CONTEXT_SHOW_MIN_VERSION flag get delegate.f with no context, and the rest get the
        // context wrapped in an ObjectHolder.
        InterstitialRenderer renderer = (InterstitialRenderer) first;
        AdapterHolder holder = (AdapterHolder) second;
        try {
            ((MediationAdapter) holder.adapter).setImmersive(immersive);
            // For example, version 3 with a flag of 4 takes the f path; version 4 takes the s3
            // path.
            if (((AdapterConfig) renderer.adapterConfig).version < FlagStore.INSTANCE.flags.a(AdFlags.CONTEXT_SHOW_MIN_VERSION).intValue()) {
                MediationAdapter adapter = (MediationAdapter) holder.adapter;
                try {
                    adapter.delegate.f();
                } catch (Throwable e) {
                    // Any throwable from the delegate is wrapped so the outer catch turns it into
                    // a ShowFailedException carrying the original cause.
                    throw new AdapterException(e);
                }
                return;
            }
            MediationAdapter adapter = (MediationAdapter) holder.adapter;
            try {
                adapter.delegate.s3(new ObjectHolder<>(context));
            } catch (Throwable e) {
                throw new AdapterException(e);
            }
            return;
        } catch (AdapterException adapterException) {
            l0_2.p("Cannot show interstitial.");
            throw new ShowFailedException(adapterException.getCause());
        }
    }

    public void runWithDatabase(DatabaseAction<SQLiteDatabase, Void> action) {
        // Type 17 layout: the callable built from the helper runs on the executor, and its
        // listener runs on that same executor, handing the finished task to action through a
        // CallbackAdapter.
        ListenableTask task = ((ListeningExecutor)this.second).submit(new DatabaseCallable((DatabaseHelper)this.first));
        task.addListener(new ListenerTask(task, new CallbackAdapter(action)), (ListeningExecutor)this.second);
    }

    /**
     * Type 16: runs a HandlerRunnable wrapping this handler on the queue's executor.
     */
    public void scheduleRun() {
        ((TaskQueue)this.second).executor.execute(new HandlerRunnable(this));
    }

    public TaggedHandler(String key, Bundle extras) {
        this.type = 7;
        this.first = key;
        this.second = extras;
    }

    public TaggedHandler(InitializationCallback callback, InitializationTarget target) {
        this.type = 5;
        this.first = callback;
        this.second = target;
    }

    public TaggedHandler(com.google.android.gms.internal.ads.f2_2 view, String action) {
        this.type = 6;
        this.first = view;
        this.second = action;
    }

    public TaggedHandler(DatabaseHelper helper, ListeningExecutor executor) {
        this.type = 17;
        this.first = helper;
        this.second = executor;
    }

    /**
     * Fills first with an empty map so put and addValue also work on type 16 handlers.
     */
    public TaggedHandler(TaskQueue queue) {
        this.type = 16;
        this.second = queue;
        this.first = new ConcurrentHashMap<>();
    }

    public TaggedHandler(AdResponse prexit, AdResponseInfo o_calls) {
        this.type = 15;
        this.first = prexit;
        this.second = o_calls;
    }

    public TaggedHandler(String name, MessageHandler handler) {
        this.type = 14;
        this.first = name;
        this.second = handler;
    }

    public TaggedHandler(LoadTracker tracker, com.google.android.gms.internal.ads.f2_2 view) {
        this.type = 20;
        this.first = tracker;
        this.second = view;
    }

    /**
     * The 4-byte BitReader is refilled by consume with each table entry before its bits are read.
     */
    public TaggedHandler(TsReaderState state) {
        this.type = 26;
        this.second = state;
        this.first = new BitReader(new byte[4], 4, 0);
    }

    public TaggedHandler(Handler handler, EventDispatcher handler2) {
        this.type = 24;
        this.first = handler;
        this.second = handler2;
    }

    /**
     * Parameter order is the reverse of storage: the callback goes in first, the service in
     * second.
     */
    public TaggedHandler(QueryInfoService service, QueryInfoCallback serviceConnection) {
        this.type = 3;
        this.second = service;
        this.first = serviceConnection;
    }

    /**
     * Builds a type 22 splitter from a pattern, with no byte array.
     */
    public static TaggedHandler forPattern(CharPattern pattern) {
        return new TaggedHandler(new SplitStrategy(pattern), null);
    }

    @Override
    public void init(TimeAdjuster adjuster, OutputSink output, TrackIdSource idSource) {
        return;
    }

    @Override
    public void invoke(EventService service) {
        // Type 7 layout: the stored string and Bundle go to logEvent as its second and third
        // arguments.
        service.logEvent("", (String)this.first, (Bundle)this.second);
    }

    @Override
    public void g(LoadError error) {
        // Type 5: reports the error's details to the initialization callback; a RemoteException is
        // logged and not rethrown.
        try {
            ((InitializationCallback)this.first).onFailure(error.toDetails());
            return;
        } catch (RemoteException remoteException) {
            l0_2.o("", remoteException);
            return;
        }
    }

    // Writes the low four bytes of the value, most significant first.
    public static void writeLong(DataOutputStream stream, long value) throws IOException {
        // For example, 258 writes 00 00 01 02, and 4294967298 writes 00 00 00 02 because bits
        // above 32 are dropped.
        stream.writeByte((int)(value >>> 24L) & 0xFF);
        stream.writeByte((int)(value >>> 16L) & 0xFF);
        stream.writeByte((int)(value >>> 8L) & 0xFF);
        stream.writeByte((int)value & 0xFF);
    }

    public Iterable<String> split(CharSequence sequence) {
        // Rejects a null sequence now, instead of when the iterable is first iterated.
        Objects.requireNonNull(sequence);
        return new SplitIterable(this, sequence);
    }

    public TaggedHandler put(String key, String value) {
        ((Map)this.first).put(key, value);
        return this;
    }

    /**
     * Both listener helpers return an immutable one-entry set pairing the module with the default
     * executor.
     */
    public Set<ListenerEntry<StateListener>> stateListeners(ListenerModule module) {
        ListeningExecutor executor = AdExecutors.DEFAULT;
        return Collections.singleton(new ListenerEntry<>(module, executor));
    }

    public Iterator<String> splittingIterator(CharSequence sequence) {
        // Needs the type 22 layout, where second holds the SplitStrategy.
        SplitStrategy strategy = (SplitStrategy)this.second;
        return new SplitIterator(strategy, this, sequence);
    }

    public Set<ListenerEntry<EventObserver>> eventObservers(ListenerModule module) {
        ListeningExecutor executor = AdExecutors.DEFAULT;
        return Collections.singleton(new ListenerEntry<>(module, executor));
    }

    public void reportError(String message) {
        try {
            // Type 6 layout: the view in first and the action in second; a null view means the
            // event is built but not sent.
            JSONObject object = new JSONObject().put("message", message).put("action", (String)this.second);
            JsEventSink sink = (com.google.android.gms.internal.ads.f2_2)this.first;
            if (sink != null) {
                sink.r("onError", object);
            }
            return;
        } catch (JSONException e) {
            l0_2.o("Error occurred while dispatching error event.", e);
            return;
        }
    }

    public void reportSizeChanged(int left, int top, int width, int height) {
        try {
            // Unlike reportError, these report methods do not check first for null, so they need a
            // non-null view in first.
            JSONObject object = new JSONObject().put("", left).put("", top).put("width", width).put("height", height);
            ((com.google.android.gms.internal.ads.f2_2)this.first).r("onSizeChanged", object);
            return;
        } catch (JSONException e) {
            l0_2.o("Error occurred while dispatching size change.", e);
            return;
        }
    }

    public void reportStateChanged(String state) {
        try {
            JSONObject object = new JSONObject().put("state", state);
            ((com.google.android.gms.internal.ads.f2_2)this.first).r("onStateChanged", object);
            return;
        } catch (JSONException e) {
            l0_2.o("Error occurred while dispatching state change.", e);
            return;
        }
    }

    public void reportScreenInfo(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        try {
            // JSONObject.put with a double throws JSONException for NaN or infinite values, so a
            // bad density ends in the log line rather than an event.
            JSONObject object = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth)
                    .put("maxSizeHeight", maxHeight).put("density", density).put("rotation", rotation);
            ((com.google.android.gms.internal.ads.f2_2)this.first).r("onScreenInfoChanged", object);
            return;
        } catch (JSONException e) {
            l0_2.o("Error occurred while obtaining screen information.", e);
            return;
        }
    }

    @Override
    public StreamSource createSource() {
        // Each call asks the factory for a source and pairs it with the stored application
        // context.
        return new ContextStreamSource((Context)this.first, ((HttpSourceFactory)this.second).createSource());
    }

    @Override
    public final void w(Throwable error) {
        // Failure counterpart of k: type 3 reports the message to the callback, type 10 releases
        // the pending load before forwarding, type 8 calls the failure handler without the error,
        // and any other type ignores the failure.
        switch (this.type) {
            case 3:
                // A throwable with no message yields the text Internal error. null.
                try {
                    ((QueryInfoCallback)this.first).onError("Internal error. " + error.getMessage());
                } catch (RemoteException remoteException) {
                    l0_2.o("", remoteException);
                }
                return;
            case 10:
                PendingLoad.release((PendingLoad)this.second);
                ((com.google.android.gms.internal.ads.h8)this.first).w(error);
                return;
            case 8:
                ((FailureHandler)this.second).handleFailure();
                return;
            default:
                return;
        } // switch (this.type)
    }
}
