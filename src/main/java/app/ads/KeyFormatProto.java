/*
 * Message with a single version field; its default instance is registered with MessageBase when
 * the class loads, and parseFrom decodes bytes against that default instance.
 */
package app.ads;

public final class KeyFormatProto extends MessageBase<KeyFormatProto, FormatBuilder> implements MessageView {
    private static final KeyFormatProto DEFAULT_INSTANCE;
    private int version;

    static {
        KeyFormatProto kfp = new KeyFormatProto();
        DEFAULT_INSTANCE = kfp;
        MessageBase.registerDefault(KeyFormatProto.class, DEFAULT_INSTANCE);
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
                return new KeyFormatProto();
            case 4:
                return new FormatBuilder(3);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto parseFrom(ByteData data, ExtensionRegistry registry) {
        // Decoding uses the default instance as the prototype and the given registry for
        // extensions.
        return MessageBase.parseFrom(DEFAULT_INSTANCE, data, registry);
    }
}
