/*
 * Factory that builds a new MultiTypeHolder on each get, taking one value from each of its two
 * instance sources at that moment.
 */
package app.ads;

import app.util.CoreUtil;

public final class ProviderFactory implements InstanceFactory<MultiTypeHolder> {
	public final InstanceSource<CoreUtil> installIdDataStoreProvider;
	public final InstanceSource<IdentityStore> firebaseInstanceIdInternalProvider;

	public ProviderFactory(InstanceSource<CoreUtil> installIdDataStoreProvider, InstanceSource<IdentityStore> firebaseInstanceIdInternalProvider) {
		this.installIdDataStoreProvider = installIdDataStoreProvider;
		this.firebaseInstanceIdInternalProvider = firebaseInstanceIdInternalProvider;
	}

    @Override
    final public MultiTypeHolder get() {
        // Both sources are asked again on every call, first and then second, and nothing is cached
        // here, so each holder reflects what the sources return at that call.
        return new MultiTypeHolder(this.installIdDataStoreProvider.get(), this.firebaseInstanceIdInternalProvider.get());
    }
}
