/*
 * One class implementing many small callback interfaces, where each instance plays a single role.
 * kind records which constructor built the instance, and payload holds the one object that role
 * works on. Methods cast payload to the type their role expects, and configure, requestAd, k, w
 * and acceptValue switch on kind to serve several roles. Calling a method meant for another kind
 * fails with ClassCastException. Shared state lives in the payloads themselves, guarded by their
 * own monitors, such as the signal loader's lock, the controller, and the buffer slice.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.ads.core.AdOverlay;
import app.ads.core.QueryRunnable;
import app.ads.debug.ErrorParcel;
import app.ads.internal.LoadSession;
import app.errors.ErrorMapper;

public class DelegatingHandler implements ActionHandler, DigestSource, com.google.android.gms.internal.ads.h8, TimingListener, ProtoBuilderHook,
		com.google.android.gms.ads.mediation.rtb.a_2, StatusCallback, MediaViewListener, BundleWriter, TouchListener, ElementConsumer, AdRequestLoader, SyncFunction {

	public static DelegatingHandler instance;
	/**
	 * The role of this instance. Each typed constructor fixes it, while the int constructor stores
	 * its argument unchecked.
	 */
	public final int kind;
	/**
	 * The object the role acts on, whose runtime type follows kind: for example, kind 4 holds a
	 * LoadSession and kind 8 a ByteBuffer slice.
	 */
	public final Object payload;

	public DelegatingHandler(RenderTarget payload) {
		this.kind = 0;
		this.payload = payload;
	}

	public DelegatingHandler(NativeAssets assets) {
		this.kind = 9;
		this.payload = assets;
	}

	public DelegatingHandler(PlaybackController controller) {
		this.kind = 15;
		this.payload = controller;
	}

	public DelegatingHandler(LoadSession session) {
		this.kind = 4;
		this.payload = session;
	}

	public DelegatingHandler(AdOverlay overlay) {
		this.kind = 3;
		this.payload = overlay;
	}

	public DelegatingHandler(DeferredAction payload) {
        this.kind = 21;
		this.payload = payload;
	}

    // The payload type follows the kind: a listener list, a flag or a queue.
    public DelegatingHandler(int immutableExternalStorage) {
        // Any int other than 7 or 11 falls to the empty ArrayDeque, including values that other
        // constructors use for typed payloads.
        this.kind = immutableExternalStorage;
        switch (immutableExternalStorage) {
            case 7:
                this.payload = new CopyOnWriteArrayList();
                break;
            case 11:
                {
                    this.payload = new AtomicBoolean(false);
                    break;
                }
            default:
                this.payload = new ArrayDeque();
                break;
        }
    }

	public DelegatingHandler(Bundle bundle) {
		this.kind = 14;
		this.payload = bundle;
	}

	public DelegatingHandler(com.google.android.gms.internal.ads.y0_2 holder) {
		this.kind = 10;
		this.payload = holder;
	}

	public DelegatingHandler(com.google.android.gms.internal.ads.h1_2 holder) {
		this.kind = 26;
		this.payload = holder;
	}

	public DelegatingHandler(com.google.android.gms.internal.ads.m1_2 request) {
		this.kind = 19;
		this.payload = request;
	}

	public DelegatingHandler(ConfigMessage config) {
		this.kind = 28;
		this.payload = config;
	}

	public DelegatingHandler(EventSink sink) {
		this.kind = 12;
		this.payload = sink;
	}

	public DelegatingHandler(SignalsCallback callback) {
		this.kind = 5;
		this.payload = callback;
	}

	public DelegatingHandler(FileResultCallback callback) {
		this.kind = 27;
		this.payload = callback;
	}

	public DelegatingHandler(PendingRecord record) {
		this.kind = 29;
		this.payload = record;
	}

	public DelegatingHandler(AdEvent event) {
		this.kind = 17;
		this.payload = event;
	}

	public DelegatingHandler(AdLoadNotifier notifier) {
		this.kind = 16;
		this.payload = notifier;
	}

	public DelegatingHandler(AdComponent component) {
		this.kind = 18;
		this.payload = component;
	}

	public DelegatingHandler(LoadHandle handle) {
		this.kind = 20;
		this.payload = handle;
	}

	public DelegatingHandler(MediaViewHolder holder) {
		this.kind = 22;
		this.payload = holder;
	}

	public DelegatingHandler(SignalLoader loader) {
		this.kind = 25;
		this.payload = loader;
	}

	public DelegatingHandler(ResponseDispatcher dispatcher) {
		this.kind = 24;
		this.payload = dispatcher;
	}

	public DelegatingHandler(ServerResponse response) {
		this.kind = 23;
		this.payload = response;
	}

	public DelegatingHandler(FutureResult future) {
		this.kind = 13;
		this.payload = future;
	}

	public DelegatingHandler(ByteBuffer buffer) {
		this.kind = 8;
		// slice() gives payload its own position and limit, covering the caller's remaining bytes.
		// updateDigests can then move them without disturbing the caller's buffer, though the
		// bytes themselves are shared.
		this.payload = buffer.slice();
	}

	/**
	 * Kind 21: runs the deferred action with the argument stored on that same action.
	 */
	@Override
	public void execute() {
		((DeferredAction) this.payload).invoke(((DeferredAction) this.payload).argument);
	}

	/**
	 * Kind 15: forwards progress only when the controller has a listener; with no listener the
	 * call is dropped.
	 */
	public void notifyListener(boolean z, long j) {
		ProgressListener listener = ((PlaybackController) this.payload).progressListener;
		if (listener != null) {
			listener.onProgress(z, j);
		}
	}

	/**
	 * Kind 4: elapsed time is now minus startMillis, so startMillis must come from
	 * System.currentTimeMillis. For example, a start at 1000 read at 1250 records 250.
	 */
	@Override
	public void recordElapsed(int i, long startMillis) {
		((LoadSession) this.payload).metrics.recordTiming(i, System.currentTimeMillis() - startMillis);
	}

	/**
	 * Kind 4: records a failure with the same elapsed time and the message str, passing null for
	 * the three other detail slots.
	 */
	@Override
	public void recordElapsedWithMessage(int i, long startMillis, String str) {
		((LoadSession) this.payload).metrics.recordFailure(i, System.currentTimeMillis() - startMillis, null, null, null, str);
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	/**
	 * Kind 23 writes the server response's id into the client message's id sub-message. Every
	 * other kind is treated as kind 28 and writes the config into the settings message.
	 */
	@Override
	public final void configure(ContextBuilder builder) {
		switch (this.kind) {
			case 23:
				{
					ServerResponse response = (ServerResponse) this.payload;
					// The nested id message must be rebuilt and set into clientBuilder, and
					// clientBuilder stored back into builder. Only that sequence makes the new id
					// visible through builder.
					ClientMessageBuilder clientBuilder = builder.getClientMessage().toBuilder();
					MessageBuilder idBuilder = (IdMessageBuilder) builder.getClientMessage().getIdMessage().toBuilder();
					String id = ((ResponseBody) response.details.body).id;
					// a built message is copied before it is changed
					if (idBuilder.isBuilt) {
						idBuilder.copyOnWrite();
						idBuilder.isBuilt = false;
					}
					IdMessage.setId((IdMessage) idBuilder.instance, id);
					if (clientBuilder.isBuilt) {
						clientBuilder.copyOnWrite();
						clientBuilder.isBuilt = false;
					}
					ClientMessage.setIdMessage(clientBuilder.instance, (IdMessage) idBuilder.build());
					builder.setClientMessage(clientBuilder);
					break;
				}
			default:
				{
					ConfigMessage config = (ConfigMessage) this.payload;
					SettingsMessageBuilder settingsBuilder = builder.instance.getSettings().toBuilder();
					// The same copy-before-change step applies here, so an already built settings
					// message is not changed in place.
					if (settingsBuilder.isBuilt) {
						settingsBuilder.copyOnWrite();
						settingsBuilder.isBuilt = false;
					}
					SettingsMessage.setConfig(settingsBuilder.instance, config);
					builder.setSettings(settingsBuilder);
					break;
				}
		}
	}

    /**
     * Kind 22: records the media-view event while holding the controller's monitor, and does
     * nothing when the holder has no controller.
     */
    @Override
    public void onMediaViewReady() {
        NativeAdController controller = ((MediaViewHolder) this.payload).controller;
        if (controller != null) {
            synchronized (controller) {
                controller.reporter.recordEvent("_videoMediaView");
            }
        }
    }

    @Override
    public void onTouch(MotionEvent event) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (((AdOverlay) this.payload).listener != null) {
            ((AdOverlay) this.payload).listener.I();
        }
    }

    /**
     * Kind 8: returns the slice's capacity, which is the number of bytes remaining in the
     * constructor's buffer. For example, a 100-byte buffer at position 40 gives 60.
     */
    @Override
    public long size() {
        return ((ByteBuffer) this.payload).capacity();
    }

    /**
     * Kind 14: hands the stored bundle to out.putExtras.
     */
    @Override
    public void writeBundle(BundleTarget out) {
        out.putExtras((Bundle) this.payload);
    }

    /**
     * Kind 8: feeds bytes offset through offset+len-1 of the slice into every digest. For example,
     * offset 10 and len 4 feeds slice bytes 10 to 13 to each digest. offset+len must fit within
     * the capacity, or limit throws IllegalArgumentException.
     */
    @Override
    public void updateDigests(MessageDigest[] digests, long offset, int len) {
        ByteBuffer buffer;
        // Setting position and limit and taking the slice under the payload's monitor keeps
        // concurrent calls from mixing one call's window with another's.
        synchronized ((ByteBuffer) this.payload) {
            ((ByteBuffer) this.payload).position((int) offset);
            ((ByteBuffer) this.payload).limit(((int) offset) + len);
            buffer = ((ByteBuffer) this.payload).slice();
        }
        for (MessageDigest digest : digests) {
            // update consumes the buffer up to its limit, so the window is rewound before each
            // digest; otherwise only the first digest would see the bytes.
            buffer.position(0);
            digest.update(buffer);
        }
    }

    /**
     * Kind 29: inserts the pending record into the given SQLiteDatabase and returns null. When
     * this serves as a ResultMapper's kind-0 function, that null becomes the immediate result.
     */
    @Override
    public Object applyToDatabase(Object db) {
        DatabaseHelper.insert((SQLiteDatabase) db, (PendingRecord) this.payload);
        return null;
    }

    /**
     * Kind 25 starts a request load on its own SignalLoader. Any other kind uses the SignalLoader
     * in the h1_2 payload's field g and starts a query load with arg.n. Both paths follow one
     * rule: state 1 admits either mode, the request path claims state 2 and the query path state
     * 3, and a loader in any other state yields an i8 built from a new LoadException(2). For
     * example, a loader at 1 moves to 2 after a request, after which query calls get the error.
     * Only the first admitted caller stores its input and starts the timer and runnable, and every
     * admitted caller receives the same loader.result.
     */
    @Override
    public final FutureResult requestAd(com.google.android.gms.internal.ads.m1_2 arg) {
        if (this.kind == 25) {
            SignalLoader loader = (SignalLoader) this.payload;

            // Holding loader.lock makes the state check and update one step, so two concurrent
            // callers can't both start the load.
            synchronized (loader.lock) {
                if (loader.state != 1 && loader.state != 2){
                    return new com.google.android.gms.internal.ads.i8(new LoadException(2));
                } else {
                    // only the first request starts loading
                    if (!loader.started) {
                        loader.state = 2;
                        loader.started = true;
                        loader.request = arg;
                        loader.timer.start();
                        RequestRunnable r = new RequestRunnable(loader);
                        loader.result.e.b(r, AdExecutors.secondary);
                    }
                    return loader.result;
                }
            }
        }

        // Every kind other than 25 reaches this point, so it must hold an h1_2 payload, as kind 26
        // does.
        SignalLoader loader = (SignalLoader) ((com.google.android.gms.internal.ads.h1_2) this.payload).g;
        String str = arg.n;

        synchronized (loader.lock) {
            if (loader.state != 1 && loader.state != 3) {
                return new com.google.android.gms.internal.ads.i8(new LoadException(2));
            } else {
                if (!loader.started) {
                    loader.state = 3;
                    loader.started = true;
                    loader.query = str;
                    loader.timer.start();
                    QueryRunnable r = new QueryRunnable(loader);
                    loader.result.e.b(r, AdExecutors.secondary);
                }
                return loader.result;
            }
        }
    }

    /**
     * Success path, chosen by kind. Kind 5 passes the result list to the signals callback, and
     * kind 13 passes its own future to o1_2.l.remove. Kind 16 calls the notifier callback's
     * onComplete, and kind 24 wraps the server response in a ResponseEvent for the dispatcher's
     * listener. Any other kind, such as 27, gives the file descriptor to the file callback. A
     * RemoteException from a callback is caught and passed to l0_2 rather than thrown.
     */
    @Override
    public final void k(Object result) {
        switch (this.kind) {
            case 5:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((SignalsCallback) this.payload).onSignals((ArrayList) result);
                } catch (RemoteException e2) {
                    com.google.android.gms.internal.ads.l0_2.o("", e2);
                }
                break;
            case 13:
                com.google.android.gms.internal.ads.o1_2.l.remove((FutureResult) this.payload);
                break;
            case 16:
                ((AdLoadNotifier) this.payload).callback.onComplete();
                break;
            case 24:
                ((ResponseDispatcher) this.payload).listener.onResponse(new ResponseEvent((ServerResponse) result));
                break;
            default:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) result;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((FileResultCallback) this.payload).onSuccess(descriptor);
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.l0_2.i("Service can't call client", e);
                }
                break;
        }
    }

    /**
     * Failure path matching k. Kind 5 sends "Internal error: " plus the message, so a null message
     * reads "Internal error: null". Kind 13 handles its future as on success, and kinds 16 and 24
     * ignore the failure. Any other kind reports an ErrorParcel to the file callback.
     */
    @Override
    public final void w(Throwable th) {
        switch (this.kind) {
            case 5:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((SignalsCallback) this.payload).onError("Internal error: ".concat(String.valueOf(th.getMessage())));
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.l0_2.o("", e);
                }
                break;
            case 13:
                com.google.android.gms.internal.ads.o1_2.l.remove((FutureResult) this.payload);
                break;
            case 16:
            case 24:
                break;
            default:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    FileResultCallback callback = (FileResultCallback) this.payload;
                    ErrorInfo error = ErrorMapper.map(th);
                    String message = th.getMessage();
                    int unused = StaticConfig.value;
                    // an empty message falls back to the mapped one
                    String text = message == null || message.isEmpty() ? error.message : th.getMessage();
                    // The error code always comes from ErrorMapper, even when the text is the
                    // throwable's own message.
                    callback.onFailure(new ErrorParcel(text, error.code));
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.l0_2.i("Service can't call client", e);
                }
                break;
        }
    }

    /**
     * Applies this instance's payload to the given value, by kind. Kind 10 sets holder.g to 1 only
     * when the feature status is enabled and leaves it unchanged otherwise. Kind 17 delivers the
     * event to the listener, and kind 18 passes the component's settings options to a. Any other
     * kind, such as 19, gives the request to the request listener.
     */
    @Override
    public final void acceptValue(Object value) {
        switch (this.kind) {
            case 10:
                com.google.android.gms.internal.ads.y0_2 holder = (com.google.android.gms.internal.ads.y0_2) this.payload;
                if (((FeatureStatus) value).isEnabled()) {
                    holder.g = 1;
                    break;
                }
                break;
            case 17:
                ((AdEventListener) value).onEvent((AdEvent) this.payload);
                break;
            case 18:
                ((com.google.android.gms.internal.ads.u2_2) value).a(((AdComponent) this.payload).settings.options);
                break;
            default:
                ((RequestListener) value).onRequest((com.google.android.gms.internal.ads.m1_2) this.payload);
                break;
        }
    }
}
