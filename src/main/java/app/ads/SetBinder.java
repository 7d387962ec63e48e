/*
 * Passes a set of click-listener pairs on to its base class.
 */
package app.ads;

import java.util.Set;

public final class SetBinder extends com.google.android.gms.internal.ads.x2_2<ClickListener>
{
    public SetBinder(Set<ListenerPair<ClickListener>> set) {
        super(set);
    }
}
