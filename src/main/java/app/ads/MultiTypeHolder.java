/*
 * Holds two untyped values, primary and secondary, plus a kind number fixed by whichever
 * constructor built the object; that constructor decides what the fields contain, and each method
 * casts them back to the types it expects. Methods that switch on kind, such as g, execute, w, k
 * and toString, pick behaviour per construction, while the rest assume one construction and fail
 * on any other. The post methods hand work to a Handler's thread as task objects instead of
 * calling listeners directly, and the web view tracking methods forward to a delegate chosen from
 * a config flag on each call.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import ads.dynamic.ObjectWrapper;

import app.ads.debug.EventTask;
import app.ads.debug.FormatTask;
import app.ads2.InterstitialListener;
import app.banner.BannerListener;
import app.chain.NextStep;
import app.common.FutureUtil;
import app.core.Services;
import app.errors.AdFailure;
import app.links.LinkOpener;
import app.mediation.MediationListener;
import app.tasks.StatusTask;
import app.tasks.SuccessTask;
import app.util.TimeSource;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.l0_2;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Implements many callback interfaces so one object can be passed wherever any of them is
 * expected; only the methods matching the constructor used will work.
 */
@Deprecated
public class MultiTypeHolder<T> implements LinkOpener, ResultSource, MediationListener, AsyncAction, FailureCallback, com.google.android.gms.ads.mediation.b_2, DataSourceFactory, com.google.android.gms.internal.ads.h8, JsEventHandler, WebViewCallback, ErrorConsumer, WebViewTracker, TaskCallback, ViewEventHandler {
  // The kind selects which pair of values this holder carries and how each callback uses them.
  public final int kind;
  public final Object primary;
  /**
   * Not final because getParams replaces it with a cached copy on first use; several constructors
   * leave it null.
   */
  public Object secondary;

  /**
   * Kinds 2, 6 and 25 get fixed contents; any other number keeps that number as its kind and
   * builds a fresh future with a zero counter.
   */
  public MultiTypeHolder(int kind) {
    this.kind = kind;
    switch (kind) {
      case 2:
        this.primary = new ConcurrentHashMap<String, T>();
        this.secondary = new AtomicInteger();
        break;
      case 6:
        this.primary = new HashMap<String, T>();
        break;
      // The ParserHandle wraps the same ValueHolder stored in primary, so both fields share it.
      case 25:
        ValueHolder holder = new ValueHolder();
        this.primary = holder;
        this.secondary = new ParserHandle(holder);
        break;
      default:
        // Registers an EventTask joining the future to a FutureListener for this holder, run on
        // the background executor, before the constructor returns and so before any caller can add
        // its own listener.
        com.google.android.gms.internal.ads.y1_2<T> future = new com.google.android.gms.internal.ads.y1_2<>();
        this.primary = future;
        this.secondary = new AtomicInteger(0);
        FutureListener listener = new FutureListener(this);
        ListeningExecutor executor = AdExecutors.background;
        future.b(new EventTask(future, listener), executor);
        break;
    }
  }

  /**
   * Needs the (Context, String) constructor, kind 3: passes the stored context and string, plus
   * the given url, to the shared utility.
   */
  @Override
  public void openUrl(String str) {
    Services.instance.util.k((Context) this.primary, (String) this.secondary, str);
  }

  /**
   * Needs the kind 24 constructor: forwards the report's payload and label, with the stored
   * throwable, to the reporter handed in.
   */
  @Override
  public void deliver(Object obj) {
    ErrorReport report = (ErrorReport) this.primary;
    Throwable th = (Throwable) this.secondary;
    ErrorReporter reporter = (ErrorReporter) obj;
    Object payload = report.payload;
    String str = report.label;
    reporter.report((com.google.android.gms.internal.ads.i5_2) payload, str, th);
  }

  /**
   * Needs the kind 18 constructor and ignores its flag; builds an htmlLoaded message whose id is
   * copied from the stored map, so a map with no id sends a null id.
   */
  @Override
  public void onComplete(boolean z) {
    NativeJsBridge bridge = (NativeJsBridge) this.primary;
    Map map = (Map) this.secondary;
    // A null bridge fails here with NullPointerException before any message is built.
    Objects.requireNonNull(bridge);
    HashMap hashMap = new HashMap();
    hashMap.put("messageType", "htmlLoaded");
    hashMap.put("id", (String) map.get("id"));
    bridge.messenger.send("sendMessageToNativeJs", hashMap);
  }

  /**
   * Kind 11 logs the failure and reports it to the mediation callback; every other kind treats
   * primary as a LoadCallback and passes the failure on as info.
   */
  @Override
  public final void g(AdFailure failure) {
    switch (this.kind) {
      case 11:
        try {
          String adapterName = ((AdapterHolder) this.secondary).adapter.getClass().getCanonicalName();
          // The 85 sizes the fixed text; it is only a capacity hint, as the builder grows if the
          // estimate is short. String.valueOf turns a null message or domain into "null" instead
          // of throwing.
          StringBuilder sb = new StringBuilder(String.valueOf(adapterName).length() + 85 + String.valueOf((String) failure.message).length() + String.valueOf((String) failure.domain).length());
          sb.append(adapterName);
          sb.append("failed to load mediation ad: ErrorCode = ");
          sb.append(failure.code);
          sb.append(". ErrorMessage = ");
          sb.append((String) failure.message);
          sb.append(". ErrorDomain = ");
          sb.append((String) failure.domain);
          // The three callback methods below are called in this order; a RemoteException from any
          // one of them skips the rest and is only logged.
          l0_2.l(sb.toString());
          ((MediationCallback) this.primary).onAdFailedWithError(failure.toInfo());
          ((MediationCallback) this.primary).onAdFailedWithMessage(failure.code, (String) failure.message);
          ((MediationCallback) this.primary).onAdFailedWithCode(failure.code);
          return;
        } catch (RemoteException e) {
          l0_2.o("", e);
          return;
        }
      // Also reached by kind 12 and any other kind, so primary must be a LoadCallback here.
      default:
        try {
          ((LoadCallback) this.primary).onLoadFailed(failure.toInfo());
          return;
        } catch (RemoteException e) {
          l0_2.o("", e);
          return;
        }
    }
  }

  /**
   * Needs the kind 28 constructor with a nonzero first count; appends to the first list and
   * returns this for chaining. With a count of 0 that list is Collections.emptyList(), whose add
   * throws UnsupportedOperationException.
   */
  public MultiTypeHolder<T> addSource(ItemProvider<? extends T> provider) {
    Object obj = this.primary;
    ((List) obj).add(provider);
    return this;
  }

  /**
   * Needs the kind 21 constructor; reads Settings.useNewTracker on every call, returning primary
   * when true and secondary when false, so a flag change takes effect on the next tracking call.
   */
  public WebViewTracker selectDelegate() {
    return (WebViewTracker) (((Boolean) Config.instance.values.get(Settings.useNewTracker)).booleanValue() ? this.primary : this.secondary);
  }

  /**
   * Works on the future built by the int constructor's default branch: wraps both callbacks in a
   * CallbackPair and registers it on the future's e field to run on the background executor.
   */
  @Deprecated
  public void addListener(SuccessCallback<T> success, FailureCallback failure) {
    com.google.android.gms.internal.ads.y1_2 future = (com.google.android.gms.internal.ads.y1_2) this.primary;
    CallbackPair pair = new CallbackPair(success, failure);
    ListeningExecutor executor = AdExecutors.background;
    EventTask task = new EventTask(future, pair);
    future.e.b(task, executor);
  }

  /**
   * Reads the AtomicInteger set up by the int constructor, kind 2 or its default branch, without
   * changing it.
   */
  @Deprecated
  public int getCount() {
    return ((AtomicInteger) this.secondary).get();
  }

  /**
   * Needs the kind 6 constructor. The first call copies the HashMap into an unmodifiable map
   * cached in secondary, and later calls return that same snapshot, so entries added to primary
   * after the first call never appear. Synchronized so two first calls cannot build two copies.
   */
  public synchronized Map<String, String> getParams() {
    if (((Map) this.secondary) == null) {
      this.secondary = Collections.unmodifiableMap(new HashMap((Map) this.primary));
    }
    return (Map) this.secondary;
  }

  /**
   * Needs the kind 28 constructor; hands both lists, uncopied here, to ProviderSet.
   */
  public ProviderSet<T> toResultFuture() {
    return new ProviderSet<>((List) this.primary, (List) this.secondary);
  }

  /**
   * Needs the kind 13 constructor; sends event code -1 with the time source's elapsed value
   * straight to the sink on the calling thread.
   */
  public void reportFailure() {
    ((EventSink) this.secondary).onEvent(-1, ((TimeSource) this.primary).elapsed());
  }

  /**
   * Passes a new Exception with no message to the c method of the future built by the int
   * constructor's default branch.
   */
  @Deprecated
  public void reportException() {
    Object obj = this.primary;
    ((com.google.android.gms.internal.ads.y1_2) obj).c(new Exception());
  }

  /**
   * This and the other WebViewTracker methods resolve the delegate through selectDelegate on each
   * call, so each one follows the current flag.
   */
  @Override
  public void startTracking(ObjectWrapper objectWrapper) {
    selectDelegate().startTracking(objectWrapper);
  }

  @Override
  public void stopTracking(ObjectWrapper objectWrapper) {
    selectDelegate().stopTracking(objectWrapper);
  }

  /**
   * Needs the kind 17 constructor; hands the event to the manager with no view.
   */
  @Override
  public void handleTouch(MotionEvent motionEvent) {
    ((NativeAdViewManager) this.primary).onTouch(null, motionEvent);
  }

  @Override
  public void registerView(ObjectWrapper objectWrapper, View view) {
    selectDelegate().registerView(objectWrapper, view);
  }

  /**
   * Needs the kind 20 constructor; deletes the entry named by the stored string from the given
   * database and always returns null.
   */
  @Override
  public Object apply(Object obj) {
    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
    SignalStore.deleteEntry(sQLiteDatabase, (String) this.secondary);
    return null;
  }

  /**
   * Ignores the caller's third and fourth strings and passes an empty string and "javascript" in
   * their place; the other session builders below do the same.
   */
  @Override
  public ObjectWrapper createOwnedSession(String str, WebView webView, String str2, String str3, String str4, String str5, com.google.android.gms.internal.ads.g1_2 impressionOwner, com.google.android.gms.internal.ads.f1_2 eventOwner, String str6) {
    return selectDelegate().createOwnedSession(str, webView, "", "javascript", str4, str5, impressionOwner, eventOwner, str6);
  }

  @Override
  public JSONObject getStateJson() {
    return ((NativeAdViewManager) this.primary).toJson();
  }

  @Override
  public ObjectWrapper createSession(String str, WebView webView, String str2, String str3, String str4, String str5) {
    return selectDelegate().createSession(str, webView, "", "javascript", str4, str5);
  }

  @Override
  public boolean initialize(Context context) {
    return selectDelegate().initialize(context);
  }

  @Override
  public ObjectWrapper createSimpleSession(String str, WebView webView, String str2, String str3, String str4) {
    return selectDelegate().createSimpleSession(str, webView, "", "javascript", str4);
  }

  @Override
  public void addFriendlyView(ObjectWrapper objectWrapper, View view) {
    selectDelegate().addFriendlyView(objectWrapper, view);
  }

  @Override
  public ObjectWrapper createOwnedSimpleSession(String str, WebView webView, String str2, String str3, String str4, com.google.android.gms.internal.ads.g1_2 impressionOwner, com.google.android.gms.internal.ads.f1_2 eventOwner, String str5) {
    return selectDelegate().createOwnedSimpleSession(str, webView, "", "javascript", str4, impressionOwner, eventOwner, str5);
  }

  @Override
  public String getVersion(Context context) {
    return selectDelegate().getVersion(context);
  }

  /**
   * Kind 8 returns the name fetched when constructed, which is null if that fetch failed; other
   * kinds use Object.toString.
   */
  @Override
  public final String toString() {
    switch (this.kind) {
      case 8:
        return (String) this.primary;
      default:
        return super.toString();
    }
  }

  /**
   * Needs the kind 26 constructor: parses the bytes with a fresh parser from the key handler, then
   * builds a KeyRecord holding the handler's type url, the parsed message serialized again, and
   * the handler's material type.
   */
  public KeyRecord buildKeyData(ByteSequence bytes) throws GeneralSecurityException {
    try {
      KeyMessage message = createKeyManager().parse(bytes);
      KeyRecordBuilder builder = KeyRecord.newBuilder();
      String typeUrl = ((KeyHandler) this.primary).getTypeUrl();
      // Each setter is preceded by this check, so a builder already marked built is copied through
      // copyOnWrite before it is changed, and the flag is cleared.
      if (builder.isBuilt) {
        builder.copyOnWrite();
        builder.isBuilt = false;
      }
      KeyRecord.setTypeUrl((KeyRecord) builder.instance, typeUrl);
      ByteSequence value = message.toByteString();
      if (builder.isBuilt) {
        builder.copyOnWrite();
        builder.isBuilt = false;
      }
      KeyRecord.setValue((KeyRecord) builder.instance, value);
      com.google.android.gms.internal.ads.u8 materialType = ((KeyHandler) this.primary).getMaterialType();
      if (builder.isBuilt) {
        builder.copyOnWrite();
        builder.isBuilt = false;
      }
      KeyRecord.setMaterialType((KeyRecord) builder.instance, materialType);
      return (KeyRecord) builder.build();
    } catch (InvalidProtoException e) {
      // Parse failures surface as GeneralSecurityException with the original cause attached.
      throw new GeneralSecurityException("Unexpected proto", e);
    }
  }

  /**
   * Builds a new ParserHandle around the handler's key factory on every call; nothing is cached.
   */
  public ParserHandle createKeyManager() {
    return new ParserHandle(((KeyHandler) this.primary).keyFactory());
  }

  /**
   * Needs the kind 26 constructor. Void passes the constructor's check but is refused here; for
   * any other class the message is validated before the primitive is requested.
   */
  public Object createPrimitive(KeyMessage message) {
    try {
      if (Void.class.equals((Class) this.secondary)) {
        throw new GeneralSecurityException("Cannot create a primitive for Void");
      }
      ((KeyHandler) this.primary).validate(message);
      return ((KeyHandler) this.primary).getPrimitive(message, (Class) this.secondary);
    } catch (Throwable th) {
      // Any throwable, checked ones included, leaves unchanged through rethrow, so
      // GeneralSecurityException escapes although the method declares nothing.
      throw rethrow(th);
    }
  }

  /**
   * Wraps a parse failure in GeneralSecurityException naming the key class, then lets it out
   * undeclared through rethrow.
   */
  public KeyMessage parseProto(ByteSequence bytes) {
    try {
      try {
        return createKeyManager().parse(bytes);
      } catch (InvalidProtoException e) {
        String valueOf = String.valueOf(((Class) ((KeyHandler) this.primary).keyFactory().keyClass).getName());
        throw new GeneralSecurityException(valueOf.length() != 0 ? "Failures parsing proto of type ".concat(valueOf) : new String("Failures parsing proto of type "), e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Kinds 5 and 7 post a FrameCountTask to the handler's thread; other kinds, such as 13, call the
   * sink directly on the calling thread.
   */
  public final void postProgress(int i, long j) {
    switch (this.kind) {
      case 5:
        Handler handler = (Handler) this.primary;
        if (handler != null) {
          handler.post(new FrameCountTask(this, i, j));
          return;
        }
        return;
      // No null check here; the kind 7 constructor already rejects a null handler.
      case 7:
        ((Handler) this.primary).post(new FrameCountTask(this, i, j, null));
        return;
      default:
        ((EventSink) this.secondary).onEvent(i, j);
        return;
    }
  }

  /**
   * Posts without a null check, using the SizeChangeTask overload with a trailing null, as the
   * kind 7 branches of postProgress and postStatus do for their tasks.
   */
  public void postSize(int i, int i2, int i3, float f) {
    ((Handler) this.primary).post(new SizeChangeTask(this, i, i2, i3, f, null));
  }

  /**
   * Uses the other SizeChangeTask overload and skips silently when no handler is stored.
   */
  public void postSizeIfAttached(int i, int i2, int i3, float f) {
    Handler handler = (Handler) this.primary;
    if (handler != null) {
      handler.post(new SizeChangeTask(this, i, i2, i3, f));
    }
  }

  /**
   * The timestamp is taken when posting, not when the task runs, so time spent in the Handler's
   * queue does not shift it.
   */
  public void postFrameRendered(Surface surface) {
    if (((Handler) this.primary) != null) {
      ((Handler) this.primary).post(new SurfaceTask(this, surface, SystemClock.elapsedRealtime()));
    }
  }

  /**
   * Kind 5 posts a CountersEnabledTask, other kinds a CountersTask with 0; postResult posts a
   * CountersTask with 1.
   */
  public final void postNotify(EventCounters counters) {
    switch (this.kind) {
      case 5:
        Handler handler = (Handler) this.primary;
        if (handler != null) {
          handler.post(new CountersEnabledTask(this, counters, 0));
          return;
        }
        return;
      default:
        Handler handler2 = (Handler) this.primary;
        if (handler2 != null) {
          handler2.post(new CountersTask(this, counters, 0));
          return;
        }
        return;
    }
  }

  public void postResult(EventCounters counters) {
    // The empty block takes and releases the counters' monitor, so it waits for any thread holding
    // that lock and makes that thread's earlier writes visible before posting.
    synchronized (counters) {
    }
    Handler handler = (Handler) this.primary;
    if (handler != null) {
      handler.post(new CountersTask(this, counters, 1));
    }
  }

  /**
   * Kind 5 and other kinds post different EventTask overloads; nothing is posted when no handler
   * is stored.
   */
  public final void postException(Exception exc) {
    switch (this.kind) {
      case 5:
        Handler handler = (Handler) this.primary;
        if (handler != null) {
          handler.post(new EventTask(this, exc));
          return;
        }
        return;
      default:
        Handler handler2 = (Handler) this.primary;
        if (handler2 != null) {
          handler2.post(new EventTask(this, exc, null));
          return;
        }
        return;
    }
  }

  /**
   * Only the string reaches the task; both long arguments are ignored. Kind 7 posts without a null
   * check.
   */
  public final void postStatus(String str, long j, long j2) {
    switch (this.kind) {
      case 5:
        Handler handler = (Handler) this.primary;
        if (handler != null) {
          handler.post(new EventTask(this, str));
          return;
        }
        return;
      case 7:
        ((Handler) this.primary).post(new EventTask(this, str, (EventTag) null));
        return;
      default:
        Handler handler2 = (Handler) this.primary;
        if (handler2 != null) {
          handler2.post(new StatusTask(this, str));
          return;
        }
        return;
    }
  }

  /**
   * Kind 5 and other kinds post different FormatTask overloads carrying the format and its
   * details.
   */
  public final void postPair(TrackFormat format, FormatDetails details) {
    switch (this.kind) {
      case 5:
        Handler handler = (Handler) this.primary;
        if (handler != null) {
          handler.post(new FormatTask(this, format, details));
          return;
        }
        return;
      default:
        Handler handler2 = (Handler) this.primary;
        if (handler2 != null) {
          handler2.post(new FormatTask(this, format, details, null));
          return;
        }
        return;
    }
  }

  /**
   * Kind 23: the set of signal sources and the executor that runAll uses to combine their results.
   */
  public MultiTypeHolder(Executor executor, Set set) {
    this.kind = 23;
    this.secondary = executor;
    this.primary = set;
  }

  /**
   * Kind 28: a zero count yields the shared Collections.emptyList() instead of a new ArrayList.
   */
  public MultiTypeHolder(int i, int i2) {
    this.kind = 28;
    this.primary = i == 0 ? Collections.emptyList() : new ArrayList(i);
    this.secondary = i2 == 0 ? Collections.emptyList() : new ArrayList(i2);
  }

  /**
   * Kind 10 marks the engine state and releases the engine, kind 17 clicks when a known view
   * exists, and other kinds, such as 22, report the loaded ad to the loader's listener.
   */
  @Override
  public final void execute() {
    switch (this.kind) {
      case 10:
        // The state change, log and release all happen under the state's lock a, so other code
        // locking it sees them together.
        synchronized (((com.google.android.gms.internal.ads.y0_2) this.secondary).a) {
          ((com.google.android.gms.internal.ads.y0_2) this.secondary).g = 1;
          l0_2.e("Failed loading new engine. Marking new engine destroyable.");
          ((JsEngine) this.primary).release();
        }
        return;
      case 17:
        NativeAdViewManager manager = (NativeAdViewManager) this.primary;
        // Checks the names in f3_2.r in order; the first one present in the view map triggers a
        // single onClick on the stored group, and no match or no map does nothing.
        com.google.android.gms.internal.ads.u6<String> names = com.google.android.gms.internal.ads.f3_2.r;
        Map<String, WeakReference<View>> views = manager.getViews();
        if (views != null) {
          int size = ((FixedList) names).size;
          int i2 = 0;
          while (i2 < size) {
            if (views.get((String) ((FixedList) names).get(i2)) == null) {
              i2++;
            } else {
              ((NativeAdViewManager) this.primary).onClick((ViewGroup) this.secondary);
              return;
            }
          }
          return;
        }
        return;
      default:
        AdLoaderWrapper loaderWrapper = (AdLoaderWrapper) this.primary;
        com.google.android.gms.internal.ads.p0_2 ad = (com.google.android.gms.internal.ads.p0_2) this.secondary;
        ((AdLoadListener) loaderWrapper.listener).onAdLoaded(ad);
        return;
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // The cast is unchecked and erased, so the original throwable is thrown as is; callers write
    // throw rethrow(th) so the compiler sees the branch end.
    throw (T) th;
  }

  /**
   * Casts primary to the source and secondary to the Setting, then reads that setting from the
   * source's e value.
   */
  @Override
  public Object readValue() {
    com.google.android.gms.internal.ads.i0_2 source = (com.google.android.gms.internal.ads.i0_2) this.primary;
    return ((Setting) this.secondary).read(source.e);
  }

  /**
   * Needs the kind 14 constructor. Each call builds a new upstream source from the factory and a
   * new ByteArraySource over the stored array, not copied here, then joins them with the array's
   * length.
   */
  @Override
  public DataSource createDataSource() {
    DataSourceFactory factory = (DataSourceFactory) this.primary;
    byte[] bArr = (byte[]) this.secondary;
    int i = DataSourceRegistry.defaultMode;
    DataSource upstream = factory.createDataSource();
    ByteArraySource source = new ByteArraySource(bArr);
    return new SizedDataSource(source, bArr.length, upstream);
  }

  /**
   * Kind 15 logs the request's url built with the stored string and a null value, dropping the
   * throwable; kind 16 passes the failure to the callback before finishing the processor; other
   * kinds do nothing.
   */
  @Override
  public final void w(Throwable th) {
    switch (this.kind) {
      case 15:
        com.google.android.gms.internal.ads.n2_2 request = (com.google.android.gms.internal.ads.n2_2) this.secondary;
        EventLogger logger = request.l;
        UrlBuilder urlBuilder = request.k;
        RequestInfo requestInfo = request.i;
        ResponseInfo responseInfo = request.j;
        logger.log(urlBuilder.build(requestInfo, responseInfo, false, (String) this.primary, null, responseInfo.extras));
        return;
      case 16:
        ((com.google.android.gms.internal.ads.h8) this.primary).w(th);
        SignalProcessor.finish((SignalProcessor) this.secondary);
        return;
      default:
        return;
    }
  }

  /**
   * Success counterpart of w: kind 15 logs the received string as the value, kind 16 runs the
   * bundle's results, and other kinds, such as 19, call z with the stored string and map.
   */
  @Override
  public final void k(Object obj) {
    switch (this.kind) {
      case 15:
        String value = (String) obj;
        com.google.android.gms.internal.ads.n2_2 request = (com.google.android.gms.internal.ads.n2_2) this.secondary;
        EventLogger logger = request.l;
        UrlBuilder urlBuilder = request.k;
        RequestInfo requestInfo = request.i;
        ResponseInfo responseInfo = request.j;
        logger.log(urlBuilder.build(requestInfo, responseInfo, false, (String) this.primary, value, responseInfo.extras));
        return;
      case 16:
        SignalBundle bundle = (SignalBundle) obj;
        SignalProcessor processor = (SignalProcessor) this.secondary;
        List results = bundle.results;
        com.google.android.gms.internal.ads.h8 callback = (com.google.android.gms.internal.ads.h8) this.primary;
        // With no results, the callback gets success straight away through the processor's
        // executor.
        if (results == null || results.isEmpty()) {
          processor.executor.execute(new SuccessTask(callback));
          return;
        }
        // Steps run one after another: each step first catches any Throwable from the chain so far
        // and forwards it to the callback, then runs NextStep for the next result. For results [a,
        // b] the chain is immediate(null), catch, step a, catch, step b.
        ListenableResult chain = FutureUtil.immediate(null);
        for (ListenableResult next : (List<ListenableResult>) results) {
          Executor stepExecutor = processor.executor;
          chain = FutureUtil.transform(FutureUtil.catching(chain, Throwable.class, new ErrorForwarder(callback), stepExecutor), new NextStep(processor, callback, next), stepExecutor);
        }
        CallbackPair pair = new CallbackPair(processor, callback);
        Executor executor = processor.executor;
        // The final listener, holding processor and callback, runs on the processor's executor
        // once the whole chain completes.
        chain.addListener(new EventTask(chain, pair), executor);
        return;
      default:
        ((com.google.android.gms.internal.ads.f2_2) obj).z((String) this.primary, (Map) this.secondary);
        return;
    }
  }

  /**
   * Needs the kind 23 constructor: starts every source, timing each when the flag is on, then
   * combines all results with t on the stored executor once every result is done. Result order
   * follows the set's iteration order.
   */
  public ListenableResult<T> runAll(T t) {
    ArrayList arrayList = new ArrayList(((Set) this.primary).size());
    for (SignalSource source : (Set<SignalSource>) this.primary) {
      ListenableResult result = source.collect();
      if (((Boolean) Flags.logTiming.value()).booleanValue()) {
        // The start time is read after collect() has returned, so any synchronous work inside
        // collect is not timed.
        long start = Services.instance.clock.now();
        TimingListener listener = new TimingListener(source, start);
        ListeningExecutor executor = AdExecutors.background;
        result.addListener(listener, executor);
      }
      arrayList.add(result);
    }
    return FutureUtil.whenAll(arrayList).then(new ResultCombiner(arrayList, t), (Executor) this.secondary);
  }

  /**
   * Kind 3, the pair openUrl reads.
   */
  public MultiTypeHolder(Context context, String str) {
    this.kind = 3;
    this.primary = context;
    this.secondary = str;
  }

  /**
   * Kind 5; a null handler fails here with NullPointerException rather than later when posting.
   */
  public MultiTypeHolder(Handler handler, RendererListener listener) {
    this.kind = 5;
    Objects.requireNonNull(handler);
    this.primary = handler;
    this.secondary = listener;
  }

  /**
   * Kind 7, rejecting a null handler the same way.
   */
  public MultiTypeHolder(Handler handler, PlaybackListener listener) {
    this.kind = 7;
    Objects.requireNonNull(handler);
    this.primary = handler;
    this.secondary = listener;
  }

  /**
   * Kind 29, rejecting a null handler the same way.
   */
  public MultiTypeHolder(Handler handler, OutputListener listener) {
    this.kind = 29;
    Objects.requireNonNull(handler);
    this.primary = handler;
    this.secondary = listener;
  }

  public MultiTypeHolder(com.google.android.gms.internal.ads.y0_2 engineState, JsEngine engine) {
    this.kind = 10;
    this.secondary = engineState;
    this.primary = engine;
  }

  public MultiTypeHolder(AdapterHolder adapterHolder, MediationCallback callback) {
    this.kind = 11;
    this.secondary = adapterHolder;
    this.primary = callback;
  }

  public MultiTypeHolder(LoadCallback loadCallback, MediationCallback callback) {
    this.kind = 12;
    this.primary = loadCallback;
    this.secondary = callback;
  }

  public MultiTypeHolder(TimeSource timeSource, EventSink sink) {
    this.kind = 13;
    this.primary = timeSource;
    this.secondary = sink;
  }

  public MultiTypeHolder(DataSourceFactory factory, byte[] bArr) {
    this.kind = 14;
    this.primary = factory;
    this.secondary = bArr;
  }

  /**
   * Kind 15 stores its arguments reversed, request in secondary and string in primary, as w and k
   * read them.
   */
  public MultiTypeHolder(com.google.android.gms.internal.ads.n2_2 request, String str) {
    this.kind = 15;
    this.secondary = request;
    this.primary = str;
  }

  /**
   * Kind 8: the name is fetched once here; a RemoteException is logged and leaves the name null.
   */
  public MultiTypeHolder(NamedSource source) {
    this.kind = 8;
    this.secondary = source;
    String str = null;
    try {
      str = source.getName();
    } catch (RemoteException e) {
      l0_2.o("", e);
    }
    this.primary = str;
  }

  /**
   * Kind 26: the class must be one of the handler's supported primitives or Void, otherwise
   * construction fails with IllegalArgumentException.
   */
  public MultiTypeHolder(KeyHandler keyHandler, Class<?> cls) {
    this.kind = 26;
    if (!keyHandler.getSupportedPrimitives().contains(cls) && !Void.class.equals(cls)) {
      throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", keyHandler.toString(), cls.getName()));
    }
    this.primary = keyHandler;
    this.secondary = cls;
  }

  /**
   * Kind 27 has two forms: this one fills only secondary, the next only primary, leaving the other
   * field null.
   */
  public MultiTypeHolder(AsyncSupplier supplier) {
    this.kind = 27;
    this.primary = null;
    this.secondary = supplier;
  }

  public MultiTypeHolder(ValueSupplier supplier) {
    this.kind = 27;
    this.primary = supplier;
    this.secondary = null;
  }

  public MultiTypeHolder(WebViewTracker tracker, WebViewTracker fallback) {
    this.kind = 21;
    this.primary = tracker;
    this.secondary = fallback;
  }

  public MultiTypeHolder(AdLoaderWrapper loaderWrapper, com.google.android.gms.internal.ads.p0_2 ad) {
    this.kind = 22;
    this.primary = loaderWrapper;
    this.secondary = ad;
  }

  public MultiTypeHolder(CustomEventAdapter customEventAdapter, BannerListener listener) {
    this.kind = 1;
    this.primary = customEventAdapter;
    this.secondary = listener;
  }

  public MultiTypeHolder(SignalStore store, String str) {
    this.kind = 20;
    this.primary = store;
    this.secondary = str;
  }

  public MultiTypeHolder(NativeJsBridge bridge, Map map) {
    this.kind = 18;
    this.primary = bridge;
    this.secondary = map;
  }

  /**
   * Kind 19 stores a fixed message name so k's default branch sends it with this map.
   */
  public MultiTypeHolder(Map map) {
    this.kind = 19;
    this.primary = "sendMessageToNativeJs";
    this.secondary = map;
  }

  public MultiTypeHolder(NativeAdViewManager manager, ViewGroup viewGroup) {
    this.kind = 17;
    this.primary = manager;
    this.secondary = viewGroup;
  }

  /**
   * Kind 16: the processor goes in secondary and the callback in primary, the reverse of the
   * parameter order.
   */
  public MultiTypeHolder(SignalProcessor processor, com.google.android.gms.internal.ads.h8 callback) {
    this.kind = 16;
    this.secondary = processor;
    this.primary = callback;
  }

  public MultiTypeHolder(ErrorReport report, Throwable th) {
    this.kind = 24;
    this.primary = report;
    this.secondary = th;
  }

  public MultiTypeHolder(com.google.android.gms.ads.mediation.customevent.CustomEventAdapter customEventAdapter, InterstitialListener listener) {
    this.kind = 4;
    this.primary = customEventAdapter;
    this.secondary = listener;
  }
}
