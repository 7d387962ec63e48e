/*
 * Message carrying a list of entries, device and session ids, major and minor numbers, and two
 * microsecond values, with a default instance registered when the class loads. Each static setter
 * writes one field and sets its presence bit in bitmask: major 1, minor 2, timestamp 4, device id
 * 8, session id 16 and duration 32. The entry list starts as the shared frozen empty array and is
 * copied to a mutable list before the first bulk add.
 */
package app.ads;

import java.util.Objects;

public final class TelemetryEvent extends MessageBase<TelemetryEvent, TelemetryEventBuilder> implements MessageView {
    private static final TelemetryEvent DEFAULT_INSTANCE;
    private int bitmask;
    private ProtoList<TelemetryEntry> events;
    private String deviceId;
    private String sessionId;
    private int minor;
    private int major;
    private long durationMicros;
    private long timestampMicros;

    static {
        TelemetryEvent ts = new TelemetryEvent();
        DEFAULT_INSTANCE = ts;
        MessageBase.registerDefault(TelemetryEvent.class, DEFAULT_INSTANCE);
    }

    public TelemetryEvent() {
        ProtoList<TelemetryEntry> list;
        // Starts on the frozen shared GrowableArray.EMPTY, so no list is allocated until entries
        // are added.
        list = (ProtoList<TelemetryEntry>) (ProtoList) GrowableArray.EMPTY;
        this.events = list;
        this.deviceId = "";
        this.sessionId = "";
    }

    @Override
    public final Object dispatch(int op, Object arg1, Object arg2) {
        // Operation codes are 1-based: 1 gives byte 1, 3 schema info with nine entries including
        // TelemetryEntry's class, 4 a new message, 5 a builder and 6 the default instance. Code 2
        // and other codes give null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2: {
                Object[] objArr = new Object[9];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = TelemetryEntry.class;
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = "";
                objArr[7] = "";
                objArr[8] = "";
                return new SchemaInfo(DEFAULT_INSTANCE, "", objArr);
            }

            case 3:
                return new TelemetryEvent();
            case 4:
                return new TelemetryEventBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static TelemetryEventBuilder newBuilder() {
        // The base class creates the builder from the default instance.
        return (TelemetryEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TelemetryEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllEvents(TelemetryEvent ts, Iterable iterable) {
        ProtoList<TelemetryEntry> list = ts.events;
        // A frozen list, such as the shared empty one, is first replaced by a mutable copy, so
        // this method never adds to the shared instance.
        if (!list.isModifiable()) {
            ts.events = MessageBase.mutableCopy(list);
        }
        MessageHelper.addAll(iterable, ts.events);
    }

    public static void setMajor(TelemetryEvent ts, int value) {
        // Marks the field present; for example, setting major and then minor leaves bitmask at 3.
        ts.bitmask |= 1;
        ts.major = value;
    }

    public static void setMinor(TelemetryEvent ts, int value) {
        ts.bitmask |= 2;
        ts.minor = value;
    }

    public static void setTimestampMicros(TelemetryEvent ts, long value) {
        ts.bitmask |= 4;
        ts.timestampMicros = value;
    }

    public static void setDeviceId(TelemetryEvent ts, String str) {
        // A null string is rejected before the bit is set, so a failed call leaves the message
        // unchanged.
        Objects.requireNonNull(str);
        ts.bitmask |= 8;
        ts.deviceId = str;
    }

    public static void setSessionId(TelemetryEvent ts, String str) {
        Objects.requireNonNull(str);
        ts.bitmask |= 16;
        ts.sessionId = str;
    }

    public static void setDurationMicros(TelemetryEvent ts, long value) {
        ts.bitmask |= 32;
        ts.durationMicros = value;
    }
}
