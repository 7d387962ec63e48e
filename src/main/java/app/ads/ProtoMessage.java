/*
 * Declares a protobuf-lite style message whose single default instance is built and registered
 * with LiteMessage when the class loads; dispatch answers the runtime's requests by number.
 */
package app.ads;

public final class ProtoMessage extends LiteMessage<ProtoMessage, MessageBuilder> implements MessageLike {
    private static final ProtoMessage DEFAULT_INSTANCE;

    private int bits;

    private int count;

    private IntValues unknownFields = IntArrayValues.EMPTY;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        // Codes map by method minus one: 1 returns byte 1, 3 the MessageInfo, 4 a new message, 5 a
        // new builder, 6 the default instance, and any other code null.
        int switchKey = method - 1;
        if (switchKey != 0) {
            if (switchKey != 2) {
                if (switchKey != 3) {
                    if (switchKey != 4) {
                        if (switchKey != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(0);
                }
                return new ProtoMessage();
            }
            Object[] objArray = new Object[]{"", "", ValueKind.VERIFIER, ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objArray);
        }
        return(byte)1;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
