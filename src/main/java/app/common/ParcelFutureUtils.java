/*
 * Two groups of static helpers share this class. The Parcel writers store one field each as a
 * header int carrying the id, then a size word, then the payload. writeHeader reserves the size
 * word, the value is written, and finishWrite goes back to fill in the size, so every value write
 * must sit between those two calls in that order. The future helpers build a derived future from
 * an input, register it as a listener on that input through the given executor, and return it. The
 * remaining helpers create done or failed futures, read results, and call a listener held in an
 * AtomicReference.
 */
package app.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import app.ads4.ZipUtils;

import com.google.android.gms.internal.ads.c8;
import com.google.android.gms.internal.ads.e8;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.h8;
import com.google.android.gms.internal.ads.i7;
import com.google.android.gms.internal.ads.i8;
import com.google.android.gms.internal.ads.j8;
import com.google.android.gms.internal.ads.l0_2;
import com.google.android.gms.internal.ads.n8;
import com.google.android.gms.internal.ads.o8;
import com.google.android.gms.internal.ads.o_2;
import com.google.android.gms.internal.ads.p8;
import com.google.android.gms.internal.ads.s5_2;
import com.google.android.gms.internal.ads.u6;
import com.google.android.gms.internal.ads.x7;
import com.google.android.gms.internal.ads.y7;
import com.google.android.gms.internal.ads.z7;

import app.ads.AdFlags;
import app.ads.AdFuture;
import app.ads.CombinedFutures;
import app.ads.ForwardingExecutor;
import app.ads.FunctionCatchingFuture;
import app.ads.FutureCallable;
import app.ads.ReadOnlyIterator;
import app.ads.RemoteListenerCall;
import app.ads.RunnableAdFuture;
import app.ads.TrackedFuture;

import app.ads.debug.CallbackRunnable;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class ParcelFutureUtils {

    /**
     * When the bundle is null and writeNull is true, only the id is written, as one int with no
     * size word and no payload; when writeNull is false, nothing is written. Every writer below
     * repeats this null rule.
     */
    public static void writeBundle(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        // The bundle is written between writeHeader and finishWrite, so the size word ends up
        // holding exactly the bytes that Parcel.writeBundle produced.
        int start = writeHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishWrite(parcel, start);
    }

    /**
     * An input that is already done is returned as it is, with nothing scheduled. Otherwise the
     * same task object is both scheduled to run after the delay and added as a listener on the
     * input. The scheduled handle is stored in the returned future's m field before that listener
     * is added.
     */
    public static <V> AdFuture<V> withTimeout(final AdFuture<V> future, long time, TimeUnit timeUnit, ScheduledExecutorService scheduledExecutorService) {
        if(future.isDone()){
            return future;
        }
        o8 timeoutFuture = new o8(future);
        n8 timeoutTask = new n8(timeoutFuture);
        timeoutFuture.m = scheduledExecutorService.schedule(timeoutTask, time, timeUnit);
        future.addListener(timeoutTask, e8.INSTANCE);
        return timeoutFuture;
    }


    /**
     * The returned future registers itself as a listener on the input. An executor identical to
     * e8.INSTANCE is used unchanged; any other executor is wrapped in a ForwardingExecutor
     * together with the returned future. A null executor throws NullPointerException before
     * anything is registered.
     */
    public static <I, O> AdFuture<O> transform(AdFuture<I> future, c8<? super I, ? extends O> function, Executor executor) {
        Executor listenerExecutor;
        int i = z7.n;
        Objects.requireNonNull(executor);
        x7 transformed = new x7<>(future, function);
        if (executor == e8.INSTANCE) {
            listenerExecutor = executor;
        } else {
            listenerExecutor = new ForwardingExecutor(executor, transformed);
        }
        future.addListener(transformed, listenerExecutor);
        return transformed;
    }

    /**
     * Same wiring as transform, except the function is also checked for null before the result
     * future is built.
     */
    public static <I, O> AdFuture<O> transformAsync(AdFuture<I> future, s5_2<? super I, ? extends O> function, Executor executor) {
        Executor listenerExecutor;
        int i = z7.n;
        Objects.requireNonNull(function);
        y7 transformed = new y7<>(future, function);
        Objects.requireNonNull(executor);
        if (executor == e8.INSTANCE) {
            listenerExecutor = executor;
        } else {
            listenerExecutor = new ForwardingExecutor(executor, transformed);
        }
        future.addListener(transformed, listenerExecutor);
        return transformed;
    }

    /**
     * The result future listens on the input through the executor, wrapped in a ForwardingExecutor
     * unless it is e8.INSTANCE. A null executor fails after that future is built but before it is
     * registered.
     */
    public static <V, X extends Throwable> AdFuture<V> catching(AdFuture<? extends V> future, Class<X> cls, s5_2<? super X, ? extends V> fallback, Executor executor) {
        i7 catchingFuture = new i7<>(future, cls, fallback);
        Objects.requireNonNull(executor);
        future.addListener(catchingFuture, executor != e8.INSTANCE ? new ForwardingExecutor(executor, catchingFuture) : executor);
        return catchingFuture;
    }

    public static <V, X extends Throwable> AdFuture<V> catchingWith(AdFuture<? extends V> future, Class<X> cls, c8<? super X, ? extends V> fallback, Executor executor) {
        FunctionCatchingFuture catchingFuture = new FunctionCatchingFuture<>(future, cls, fallback);
        Objects.requireNonNull(executor);
        future.addListener(catchingFuture, executor != e8.INSTANCE ? new ForwardingExecutor(executor, catchingFuture) : executor);
        return catchingFuture;
    }

    // Writes the field header with a size placeholder and returns the start of the payload.
    public static int writeHeader(Parcel parcel, int id) {
        // OR-ing with -65536 (0xFFFF0000) sets the upper 16 bits of the header int, so only the
        // lower 16 bits of id remain distinguishable.
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        // The returned position is just past the size word; finishWrite relies on the size word
        // sitting exactly 4 bytes before it.
        return parcel.dataPosition();
    }



    // Fills in the payload size reserved by writeHeader.
    public static void finishWrite(Parcel parcel, int start) {
        // Example: writeHeader at position 0 puts the header at 0..4 and the placeholder at 4..8,
        // then returns 8. A 20-byte payload leaves the position at 28, so 20 is written at 4 and
        // the position is restored to 28 for the next field.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    @SafeVarargs
    public static CombinedFutures allAsList(AdFuture... futures) {
        ReadOnlyIterator<Object> iterator;
        // The varargs array is cloned, so the array passed on is never the caller's own, and later
        // changes to the caller's array do not reach the result.
        Object[] array = futures.clone();
        iterator = u6.f;
        int length = array.length;
        ZipUtils.requireNonNulls((Object[]) array, length);
        return new CombinedFutures(true, u6.r(array, length));
    }


    public static <V> CombinedFutures<V> allAsListIterable(Iterable<? extends AdFuture<? extends V>> iterable) {
        ReadOnlyIterator<Object> iterator = u6.f;
        // A null iterable fails at requireNonNull. Any non-null Iterable that is not a Collection
        // fails with ClassCastException at the cast below.
        Objects.requireNonNull(iterable);
        return new CombinedFutures<>(true, u6.q((Collection) iterable));
    }

    public static void writeString(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        int start = writeHeader(parcel, id);
        parcel.writeString(str);
        finishWrite(parcel, start);
    }

    public static void writeByteArray(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull byte[] bytes, boolean writeNull) {
        if (bytes == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        int start = writeHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishWrite(parcel, start);
    }

    public static void writeStringList(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        int start = writeHeader(parcel, id);
        parcel.writeStringList(list);
        finishWrite(parcel, start);
    }

    public static void writeBinder(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull IBinder iBinder, boolean writeNull) {
        if (iBinder == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        int start = writeHeader(parcel, id);
        parcel.writeStrongBinder(iBinder);
        finishWrite(parcel, start);
    }

    /**
     * The payload is the element count, followed for each element by either a single 0 for null,
     * or a size word and the element's own bytes. The flags are passed through to each element's
     * writeToParcel.
     */
    public static <T extends Parcelable> void writeParcelableArray(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull T[] items, int flags, boolean writeNull) {
        if (items == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        int start = writeHeader(parcel, id);
        int length = items.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = items[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // each element is prefixed by its size
                int sizePosition = parcel.dataPosition();
                // Example: with sizePosition 40, the element writes from 44 to 56, so 12
                // overwrites this value at 40 and the position returns to 56. An element that
                // writes no bytes also gets size 0, the same value a null element gets.
                parcel.writeInt(1);
                int itemStart = parcel.dataPosition();
                item.writeToParcel(parcel, flags);
                int itemEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(itemEnd - itemStart);
                parcel.setDataPosition(itemEnd);
            }
        }
        finishWrite(parcel, start);
    }

    public static void writeStringArray(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull String[] strings, boolean writeNull) {
        if (strings == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        int start = writeHeader(parcel, id);
        parcel.writeStringArray(strings);
        finishWrite(parcel, start);
    }


    public static void writeParcelable(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                parcel.writeInt(id | 0);
                return;
            }
            return;
        }
        int start = writeHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishWrite(parcel, start);
    }



    /**
     * The flag's value is cast to boolean and unboxed, so a null value throws
     * NullPointerException. When the flag is false, nothing is logged.
     */
    public static void logDebug(String msg) {
        if ((boolean) AdFlags.debugLogging.get())
            l0_2.l(msg);
    }

    /**
     * The reference is read only once, so the listener checked for null is the same one invoked,
     * even if another thread swaps it meanwhile. Only RemoteException and NullPointerException are
     * caught and logged; any other exception from the call reaches the caller.
     */
    public static <T> void invokeListener(AtomicReference<T> atomicReference, final RemoteListenerCall<T> listenerCall) {
        final T listener = atomicReference.get();
        if (listener == null) return;
        try {
            listenerCall.invoke(listener);
        } catch (RemoteException e) {
            l0_2.t("#007 Could not call remote method.", e);
        } catch (NullPointerException e) {
            l0_2.r("NullPointerException occurs when invoking a method from a delegating listener.", e);
        }
    }


    /**
     * The future is handed to the executor and returned straight away. With an executor that runs
     * tasks on the calling thread, the callable has already run by the time this returns.
     */
    public static <O> AdFuture<O> submitAsync(final FutureCallable<O> callable, final Executor executor) {
        RunnableAdFuture future = new RunnableAdFuture(callable);
        executor.execute(future);
        return future;
    }

    /**
     * The future is cast to TrackedFuture, so an AdFuture of any other class throws
     * ClassCastException. The executor goes to the listener list as given, without the
     * ForwardingExecutor wrapping that the transforms use.
     */
    public static <V> void addCallback(AdFuture<V> future, h8<? super V> callback, Executor executor) {
        Objects.requireNonNull(callback);
        CallbackRunnable callbackRunnable = new CallbackRunnable(future, callback);
        ((TrackedFuture) future).listeners.add(callbackRunnable, executor);
    }

    /**
     * A null value returns one shared instance, cast unchecked to the caller's type; any other
     * value gets a new object.
     */
    public static <V> AdFuture<V> completedFuture(@NullableDecl V value) {
        if (value == null) {
            return (AdFuture<V>) j8.f;
        }
        return new j8<>(value);
    }

    public static <V> AdFuture<V> failedFuture(Throwable throwable) {
        Objects.requireNonNull(throwable);
        return new i8<>(throwable);
    }

    /**
     * A future that is not yet done throws IllegalStateException instead of being waited on.
     */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(l0_2.k("Future was expected to be done: %s", future));
        }
        return o_2.c(future);
    }

    /**
     * An ExecutionException is unwrapped: an Error cause is rethrown wrapped in f8, and any other
     * cause, even null, in p8. Both must be unchecked, since the method declares no checked
     * exceptions.
     */
    public static <V> V getUnchecked(Future<V> future) {
        try {
            return o_2.c(future);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw new f8((Error) cause);
            }
            throw new p8(cause);
        }
    }


}
