/*
 * Provider with two behaviours chosen by kind. Kind 0 pairs the dependency's listener with the
 * default thread pool in a ListenerPair. Any other kind asks the owner for the load-listener set
 * that matches the dependency's module.
 */
package app.ads;

import java.util.Objects;
import java.util.Set;

public final class ModuleProvider implements ValueProvider {
    public final int kind;
    public final TypedProvider<ImpressionListener> dependency;
    public final TaggedHandler owner;

    public ModuleProvider(TaggedHandler module, TypedProvider appExecutor, int kind) {
        this.kind = kind;
        // Both branches store the same fields; kind alone decides what get builds.
        switch (kind) {
            default:
                this.owner = module;
                this.dependency = appExecutor;
                return;
            case 1:
                this.owner = module;
                this.dependency = appExecutor;
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ImpressionListener listener = ((TypedProvider<ImpressionListener>) this.dependency).get();
                return new ListenerPair<>(listener, ThreadPools.DEFAULT);
            default:
                Set<ListenerPair<LoadListener>> s = owner.listenersFor((ListenerModule) dependency.get());
                // A null set from the owner fails at once with NullPointerException.
                return Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
