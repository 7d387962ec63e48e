/*
 * Provider that reads a JSONObject from the module's f field on each get and throws
 * NullPointerException with a fixed message if the field is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.n0_2;

import java.util.Objects;

import org.json.JSONObject;

public final class JsonObjectProvider implements ValueProvider {
    public final n0_2 source;

    public JsonObjectProvider(n0_2 module) {
        this.source = module;
    }

    @Override
    public final Object get() {
        JSONObject json = (JSONObject) this.source.f;
        Objects.requireNonNull(json, "Cannot return null from a non-@Nullable @Provides method");
        return json;
    }
}
