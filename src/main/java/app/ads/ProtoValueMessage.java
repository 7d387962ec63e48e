/*
 * Follows the same lite-message pattern as ProtoMessage, with list, byte and header fields and a
 * remembered initialization flag that dispatch both reads and writes.
 */
package app.ads;

public final class ProtoValueMessage extends LiteMessage<ProtoValueMessage, ValueMessageBuilder> implements MessageLike {
    private static final ProtoValueMessage DEFAULT_INSTANCE;
    /**
     * Starts at 2, a value the setter in dispatch never writes, since that path stores only 0 or
     * 1.
     */
    private byte memoizedIsInitialized = 2;
    private int bits;
    private ValueList<ValueEntry> items = (ValueList<ValueEntry>) (ValueList) ArrayValueList.EMPTY;
    private ByteValues bytesA = ByteValues.EMPTY;
    private ByteValues bytesB = ByteValues.EMPTY;
    private ByteValues bytesC = ByteValues.EMPTY;
    private int count;
    private ValueHeader header;

    static {
        ProtoValueMessage defaultInstance = new ProtoValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoValueMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        int switchKey = method - 1;
        if (switchKey != 0) {
            if (switchKey != 2) {
                if (switchKey != 3) {
                    if (switchKey != 4) {
                        if (switchKey != 5) {
                            // Reached for method 2, 0, 7 and every code outside 1 and 3 to 6: a
                            // null arg0 stores 0, any other stores 1, and null is returned.
                            memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ValueMessageBuilder(6);
                }
                return new ProtoValueMessage();
            }
            Object[] objArray = new Object[]{"", "", "", ValueEntry.class, "", "", "", ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objArray);
        }
        // Method 1 reports the flag, so it reads 2 until some other code has set it.
        return memoizedIsInitialized;
    }

    public static ProtoValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
