/*
 * Builds the ad-ID part of a query as an asynchronous result. When the enabled flag in the config
 * store is on, it creates a new pending y1_2 and, on supported devices, runs a fetch task on the
 * primary executor with that object. The value is then parsed on this.executor, and the wait is
 * bounded by a timeout in milliseconds read from the store and run on the scheduler. Any Throwable
 * from that chain goes to an AdIdFallback built around this task. When the flag is off, the result
 * is an i8 built from an exception.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.common.FutureUtils;

public final class AdIdQueryTask implements ResultSource<AdIdInfo> {
    public final AdConfigPlaceholder configHolder;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;

    /**
     * The last int argument is not stored. The other four are kept in public fields, so
     * AdIdFallback, which receives this task, can reach them.
     */
    public AdIdQueryTask(final AdConfigPlaceholder configHolder, final Context context, final ScheduledExecutorService scheduler, final Executor executor, int unused) {
        this.configHolder = configHolder;
        this.context = context;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    /**
     * Each call builds its own y1_2 and fetch task, so two calls never share a pending value.
     */
    @Override
    public final FutureResult<AdIdInfo> fetchResult() {
        ConfigFlag<Boolean> enabledFlag = ConfigFlags.adIdEnabled;
        ConfigStore store = ConfigStore.instance;
        if (store.flags.get(enabledFlag).booleanValue()) {
            com.google.android.gms.internal.ads.y1_2 adIdFuture = new com.google.android.gms.internal.ads.y1_2();
            DeviceUtil deviceUtil = AdRegistry.INSTANCE.deviceUtil;
            // On an unsupported device nothing in this method hands adIdFuture to a fetch task, so
            // the chain below can only end through the timeout or another failure, followed by the
            // fallback.
            if (DeviceUtil.isSupported(this.context)) {
                TaskExecutor primary = AdExecutors.primary;
                AdIdFetchTask task = new AdIdFetchTask(this.context, adIdFuture);
                ((ExecutorAdapter) primary).execute(task);
            }
            // AdIdParser turns the raw value into an AdIdInfo on this.executor once adIdFuture has
            // one.
            FutureResult transformed = FutureUtils.transform(FluentResult.from(adIdFuture), AdIdParser.INSTANCE, this.executor);
            // The timeout is read from the store on every call, so a changed flag value takes
            // effect at the next fetch.
            ConfigFlag timeoutFlag = ConfigFlags.adIdTimeoutMillis;
            // on timeout or failure the fallback supplies the result
            return FutureUtils.catching((FluentResult) FutureUtils.withTimeout(transformed, (Long) store.flags.get(timeoutFlag), TimeUnit.MILLISECONDS, this.scheduler),
                    Throwable.class, new AdIdFallback(this), this.executor);
        }
        // With the flag off, no fetch or timeout is started, and callers get an i8 built from this
        // exception instead of a parsed value.
        Exception e = new Exception("Did not ad Ad ID into query param.");
        return new com.google.android.gms.internal.ads.i8(e);
    }
}
