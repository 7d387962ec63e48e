package app.ads;

public final class ProtoBuilder2 extends LiteBuilder<KeyMessage, ProtoBuilder2> {

    // The id picks which message's default instance backs the builder.
    public ProtoBuilder2(int id) {
        super((id == 1) ? EllipticCurveParams.getDefaultInstanceForParser() : ((id == 2 ? KeyFormatMessage.getDefaultInstance() : KeyMessage.getDefaultInstance())));
    }
}
