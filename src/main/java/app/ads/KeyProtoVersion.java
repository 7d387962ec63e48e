/*
 * Message holding one int field that getVersion returns, with a default instance registered when
 * the class loads. AeadKeyTypeManager reads this field as an IV size and accepts values from 12 to
 * 16.
 */
package app.ads;

public final class KeyProtoVersion extends MessageBase<KeyProtoVersion, ParamsBuilder> implements MessageView {
    private static final KeyProtoVersion DEFAULT_INSTANCE;
    private int version;

    static {
        KeyProtoVersion kpv = new KeyProtoVersion();
        DEFAULT_INSTANCE = kpv;
        MessageBase.registerDefault(KeyProtoVersion.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, Object arg1, Object arg2) {
        // Operation codes are 1-based: 1 gives byte 1, 3 schema info with one entry, 4 a new
        // message, 5 a builder and 6 the default instance. Code 2 and any other code give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[1];
                objArr[0] = "";
                return new SchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new KeyProtoVersion();
            case 4:
                return new ParamsBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static KeyProtoVersion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static KeyProtoVersion getDefaultInstanceForParser() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version;
    }
}
