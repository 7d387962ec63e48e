/*
 * Serves two key types from one class, chosen by variant: 0 handles AES-CTR keys that feed a
 * cipher primitive, and 1 handles ECIES public keys that feed a hybrid-encrypt primitive. The
 * constructor gives the base class the key proto class and primitive factory for the chosen
 * variant. Every override switches on the same field to parse, validate, name and classify keys.
 * AES-CTR keys are validated by version, key size and IV range, and public keys by version and
 * parameters.
 */
package app.ads;

import com.google.android.gms.internal.ads.q8;
import com.google.android.gms.internal.ads.u8;

import java.security.GeneralSecurityException;

public final class AeadKeyTypeManager extends KeyManagerBase<AesCtrKeyProto> {

    /**
     * Value 0 selects AES-CTR behaviour; value 1 selects ECIES public-key behaviour both in the
     * constructor and in every switch below.
     */
    public final int variant;

    public AeadKeyTypeManager(int variant) {
        // Variant 1 gives the base class EciesPublicKeyProto and an IndexedPrimitiveFactory for
        // HybridEncryptPrimitive with index 1; any other value gives AesCtrKeyProto and a
        // CipherPrimitive factory with index 0.
        super(variant != 1 ? AesCtrKeyProto.class : EciesPublicKeyProto.class, variant != 1 ? new PrimitiveFactory[]{new IndexedPrimitiveFactory(CipherPrimitive.class, 0)} : new PrimitiveFactory[]{new IndexedPrimitiveFactory(HybridEncryptPrimitive.class, 1)});
        this.variant = variant;
    }

    @Override
    public final ProtoMessage createKey(ByteData data) {
        switch (this.variant) {
            case 0:
                // Parses the raw bytes into the proto using the shared default extension registry.
                return AesCtrKeyProto.parseFrom(data, ExtensionRegistry.getInstance());
            default:
                return EciesPublicKeyProto.parseFrom(data, ExtensionRegistry.getInstance());
        }
    }

    @Override
    public final void validateKey(ProtoMessage proto) throws GeneralSecurityException {
        switch (this.variant) {
            case 0:
                AesCtrKeyProto aesKey = (AesCtrKeyProto) proto;
                validateKeyFormat(aesKey);
                return;
            default:
                EciesPublicKeyProto publicKey = (EciesPublicKeyProto) proto;
                // The public key's version is checked against 0 before its parameters are passed
                // to the parameter check.
                KeyValidators.validateVersion(publicKey.getVersion(), 0);
                q8.c(publicKey.getParams());
                return;
        }
    }

    @Override
    public final KeyFactoryBase newKeyFactory() {
        switch (this.variant) {
            case 0:
                return new KeyFormatFactory(this, AesCtrKeyFormatProto.class);
            default:
                super.newKeyFactory();
                throw null;
        }
    }

    /**
     * Checks run in order: the version against 0, then the byte length of the key value through
     * the key-size validator, then the IV size held in the params.
     */
    public static final void validateKeyFormat(AesCtrKeyProto key) throws GeneralSecurityException {
        KeyValidators.validateVersion(key.getVersion(), 0);
        KeyValidators.validateKeySize(key.getKeyValue().size());
        validateIv(key.getParams());
    }

    /**
     * Accepts an IV size from 12 to 16 inclusive, read from the params' version field, so 11 and
     * 17 both fail. The checked exception is rethrown through sneakyThrow, so callers receive it
     * even though this signature declares none.
     */
    public static final void validateIv(KeyProtoVersion params) {
        try {
            if (params.getVersion() < 12 || params.getVersion() > 16) {
                throw new GeneralSecurityException("invalid IV size");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String getTypeUrl() {
        switch (this.variant) {
            case 0:
                // Type URL that identifies the key type this variant handles.
                return "type.googleapis.com/google.crypto.tink.AesCtrKey";
            default:
                return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey";
        }
    }

    @Override
    public final u8 getKeyMaterialType() {
        // Returns the key material constant that matches the variant.
        switch (this.variant) {
            case 0:
                return u8.SYMMETRIC;
            default:
                return u8.ASYMMETRIC_PUBLIC;
        }
    }

    /**
     * The cast to the inferred type parameter is unchecked because of erasure, which lets a
     * checked exception leave a method that does not declare it. The method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
