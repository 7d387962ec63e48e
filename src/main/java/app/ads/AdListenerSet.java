/*
 * Implements AdEventListener as a group: the listener entries go to the superclass, and each
 * callback is handed to the inherited S as an action on one AdEventListener.
 */
package app.ads;

import java.util.Set;

public final class AdListenerSet extends com.google.android.gms.internal.ads.x2_2<AdEventListener> implements AdEventListener {
    public AdListenerSet(Set<ListenerEntry<AdEventListener>> listeners) {
        super(listeners);
    }

    @Override
    public final void onAdEvent(AdEventInfo event) {
        S(new EventForwarder(event));
    }

    @Override
    public final synchronized void onLoaded() {
        S(AdEventListener::onLoaded);
    }

    @Override
    public final void onDismissed() {
        S(AdEventListener::onDismissed);
    }
}
