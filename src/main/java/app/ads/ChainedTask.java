/*
 * A single result source with three behaviours, picked by kind, which each constructor fixes. Kind
 * 0 chains a given future through ResultFunction on an executor. Kind 1 submits a ContextTask to a
 * task executor, and kind 2 submits a BundleTask. The two payload fields change type with kind.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Executor;

import app.common.FutureUtils;
import app.ads.debug.BundleTask;

public final class ChainedTask implements ResultSource {
	public final int kind;
	public final Object first;

	public final Object second;

    public ChainedTask(FutureResult future, Executor executor) {
        this.kind = 0;
        this.first = future;
        this.second = executor;
    }

	public ChainedTask(Context context, TaskExecutor executorService) {
        this.kind = 1;
		this.first = context;
		this.second = executorService;
	}

	public ChainedTask(TaskExecutor executorService, Bundle bundle) {
        this.kind = 2;
		this.first = executorService;
		this.second = bundle;
	}

	@Override
	public final FutureResult fetchResult() {
        // Only kinds 0, 1 and 2 are ever set, so default is the bundle case. The casts depend on
        // each constructor's field order: the task executor sits in second for kind 1 but in first
        // for kind 2.
        switch (this.kind) {
            case 0:
                return FutureUtils.chain((FutureResult) this.first, ResultFunction.INSTANCE, (Executor) this.second);
            case 1:
                return ((TaskExecutor) this.second).submit(new ContextTask(this));
            default:
                return ((TaskExecutor) this.first).submit(new BundleTask(this));
        }
	}
}
