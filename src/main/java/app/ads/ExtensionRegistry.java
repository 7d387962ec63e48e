/*
 * Holds extension lookups keyed by ExtensionKey and hands out two lazily created shared
 * registries. getInstance settles on the immutable empty registry the first time it is called.
 * getFullInstance loads a fuller registry through RegistryLoader only once. Both methods use
 * double-checked locking on the class together with volatile fields.
 */
package app.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public static volatile ExtensionRegistry defaultInstance = null;
    public static volatile ExtensionRegistry fullRegistry = null;
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);
    public final Map<ExtensionKey, ExtensionField<?, ?>> allExtensions;

    public ExtensionRegistry() {
        this.allExtensions = new HashMap<>();
    }

    /**
     * The flag is ignored; this constructor backs the shared empty registry with an immutable
     * empty map.
     */
    public ExtensionRegistry(boolean z) {
        this.allExtensions = Collections.emptyMap();
    }

    public static ExtensionRegistry getInstance() {
        ExtensionRegistry er;
        er = defaultInstance;
        // The second check inside the lock stops two threads from both installing a value, and
        // volatile makes the published reference visible to other threads.
        if (er == null) {
            synchronized (ExtensionRegistry.class) {
                er = defaultInstance;
                if (er == null) {
                    er = EMPTY_REGISTRY;
                    defaultInstance = er;
                }
            }
        }
        return er;
    }

    public static ExtensionRegistry getFullInstance() {
        Class<ExtensionRegistry> cls = ExtensionRegistry.class;
        if (fullRegistry == null) {
            synchronized (cls) {
                if (fullRegistry == null) {
                    fullRegistry = RegistryLoader.load(cls);
                }
            }
        }
        return fullRegistry;
    }
}
