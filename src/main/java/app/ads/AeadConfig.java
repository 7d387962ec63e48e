/*
 * Registers the key managers and the AEAD wrappers once, in a static initializer that runs when
 * the class is first loaded, and exposes a default registry config.
 */
package app.ads;

import java.security.GeneralSecurityException;

public final class AeadConfig {
    @Deprecated
    public static final RegistryConfigProto CONFIG;

    static {
        new AeadKeyTypeManager(1);
        new EciesPrivateKeyManager();
        CONFIG = RegistryConfigProto.getDefaultInstance();
        try {
            KeyRegistry.registerKeyManager(new PrimaryAeadManager());
            KeyRegistry.registerKeyManager(new SecondaryAeadManager());
            AeadWrapperRegistrar.register();
            KeyRegistry.registerKeyManagers(new EciesPrivateKeyManager(), new AeadKeyTypeManager(1), true);
        } catch (GeneralSecurityException e) {
            // A registration failure is rethrown as an initializer error, so the class fails to
            // load and any later use of it throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }
}
