package app.ads;

public final class MapSchemaHolder {
    // Null when the full protobuf runtime is not on the classpath.
    public static final MapSchema fullSchema;
    public static final MapSchema liteSchema;

    static {
        MapSchema schema = null;
        try {
            schema = (MapSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
        }
        fullSchema = schema;
        liteSchema = new MapSchema();
    }
}
