/*
 * Builder for ConfigMessage that starts from its default instance; the second constructor ignores
 * its argument.
 */
package app.ads;

import app.common.ParcelFutureUtils;

public final class ProtoBuilder extends MessageBuilder<ConfigMessage, ProtoBuilder>
{
    public ProtoBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ProtoBuilder(ParcelFutureUtils untracked) {
        super(ConfigMessage.getDefaultInstance());
    }
}
