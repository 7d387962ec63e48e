/*
 * Message holding a curve selector, an integer id and point bytes, with a default instance
 * registered when the class loads. dispatch answers the base class's 1-based operation codes.
 * getCurve maps the stored case number to a curve constant, and getHashType converts the id
 * through t8.b. Both getters return UNRECOGNIZED instead of null.
 */
package app.ads;

import com.google.android.gms.internal.ads.s8;
import com.google.android.gms.internal.ads.t8;

public final class EllipticCurveParams extends MessageBase<EllipticCurveParams, CurveParamsBuilder> implements MessageView {
    private static final EllipticCurveParams DEFAULT_INSTANCE;
    /**
     * Case number read by getCurve; it is 0 after construction, which maps to UNKNOWN_CURVE.
     */
    private int curveCase;
    private int curveId;
    private ByteData pointData;

    static {
        EllipticCurveParams ecp = new EllipticCurveParams();
        DEFAULT_INSTANCE = ecp;
        MessageBase.registerDefault(EllipticCurveParams.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts with empty point bytes and case 0, so an untouched message reports UNKNOWN_CURVE.
     */
    public EllipticCurveParams() {
        this.pointData = ByteData.EMPTY;
        this.curveCase = 0;
    }

    @Override
    public final Object dispatch(int i, Object arg1, Object arg2) {
        // Operation codes are 1-based: 1 gives byte 1, 3 schema info with three entries, 4 a new
        // message, 5 a builder and 6 the default instance. Code 2 and any other code give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                return new SchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new EllipticCurveParams();
            case 4:
                return new CurveParamsBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final s8 getCurve() {
        s8 curve;
        // Case 0 maps to UNKNOWN_CURVE, 2 to P-256, 3 to P-384, 4 to P-521 and 5 to CURVE25519.
        // Case 1, negative values and anything above 5 fall to null.
        switch (this.curveCase) {
            case 0:
                curve = s8.UNKNOWN_CURVE;
                break;
            case 2:
                curve = s8.NIST_P256;
                break;
            case 3:
                curve = s8.NIST_P384;
                break;
            case 4:
                curve = s8.NIST_P521;
                break;
            case 5:
                curve = s8.CURVE25519;
                break;
            default:
                curve = null;
                break;
        }
        // Unmapped numbers such as 1 or 7 come back as UNRECOGNIZED, so this method never returns
        // null.
        return curve == null ? s8.UNRECOGNIZED : curve;
    }

    public static EllipticCurveParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static EllipticCurveParams getDefaultInstanceForParser() {
        return DEFAULT_INSTANCE;
    }

    public final t8 getHashType() {
        // Looks up curveId through t8.b; a null result is replaced with UNRECOGNIZED so that the
        // method never returns null.
        t8 eu = t8.b(this.curveId);
        if (eu == null) {
            return t8.UNRECOGNIZED;
        }
        return eu;
    }

    public final ByteData getPointData() {
        return this.pointData;
    }
}
