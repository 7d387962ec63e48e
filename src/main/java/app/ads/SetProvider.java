/*
 * Supplies one object per provide call, chosen by the id fixed at construction: ids 1 to 7 read a
 * field of the ProviderRegistry at call time, and all other ids give an immutable empty set.
 */
package app.ads;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

// Returns the registry binding selected by id; ids 0 and above 7 yield an empty set.
public final class SetProvider implements ObjectProvider {
    public final int id;
    public final ProviderRegistry source;

    /**
     * Every branch stores source the same way, so the id only changes behavior in provide.
     */
    public SetProvider(ProviderRegistry source, int id) {
        this.id = id;
        switch (id) {
            case 1:
                this.source = source;
                return;
            case 2:
                this.source = source;
                return;
            case 3:
                this.source = source;
                return;
            case 4:
                this.source = source;
                return;
            case 5:
                this.source = source;
                return;
            case 6:
                this.source = source;
                return;
            case 7:
                this.source = source;
                return;
            case 8:
                this.source = source;
                return;
            default:
                this.source = source;
                return;
        }
    }

    @Override
    public final Object provide() {
        switch (id) {
            case 0:
                {
                    Set set = Collections.emptySet();
                    // Collections.emptySet is never null; the check enforces the provider's
                    // non-null return rule.
                    Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                    return set;
                }
            case 1:
                // The registry fields are read on each call, not captured in the constructor, so a
                // field set after construction is still seen.
                return source.loader;
            case 2:
                return source.application;
            case 3:
                return source.host;
            case 4:
                return source.builder;
            case 5:
                return source.formatter;
            case 6:
                return source.dispatcher;
            case 7:
                return source.journal;
            // Negative ids land here too, along with 8 and above.
            default:
                {
                    Set set = Collections.emptySet();
                    Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                    return set;
                }
        }
    }
}
