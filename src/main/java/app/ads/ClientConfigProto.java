/*
 * Protobuf-style message holding a bitmask, a buffer size and two nested config messages. Its
 * single default instance is created and registered with MessageBase when the class loads.
 */
package app.ads;

public final class ClientConfigProto extends MessageBase<ClientConfigProto, ClientConfigBuilder> implements MessageView {
    private static final ClientConfigProto DEFAULT_INSTANCE;
    private int bitmask;
    /**
     * The default of 1000 applies to every new instance, including the registered default
     * instance.
     */
    private int bufferSize = 1000;
    private PrimaryConfigProto primaryConfig;
    private SecondaryConfigProto secondaryConfig;

    static {
        ClientConfigProto ccd = new ClientConfigProto();
        DEFAULT_INSTANCE = ccd;
        MessageBase.registerDefault(ClientConfigProto.class, DEFAULT_INSTANCE);
    }


    @Override
    public final Object dispatch(int op, Object arg1, Object arg2) {
        // Operation codes are 1-based: 1 returns byte 1, 3 the schema info, 4 a new empty message,
        // 5 a new builder and 6 the default instance. Code 2 and any unknown code return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = ValueVerifiers.DEFAULT;
                objArr[3] = "";
                objArr[4] = "";
                // Schema info is built from the default instance, an empty info string and five
                // entries, one of which is ValueVerifiers.DEFAULT.
                return new SchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ClientConfigProto();
            case 4:
                return new ClientConfigBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ClientConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
