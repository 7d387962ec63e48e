/*
 * Provider that forwards get to the pool it was given, which must be a ServiceComponentProvider;
 * the module argument is ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.q5_2;

public final class SupplierProvider implements ValueProvider {
    public final TypedProvider<ServiceComponent> source;
    public SupplierProvider(q5_2 module, TypedProvider<ServiceComponent> pool) {
        this.source = pool;
    }

    @Override
    public final Object get() {
        return ((ServiceComponentProvider) this.source).get();
    }
}
