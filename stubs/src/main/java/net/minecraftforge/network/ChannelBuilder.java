// Stand-in for Forge's ChannelBuilder: names a channel and its protocol version.
package net.minecraftforge.network;

import java.util.HashMap;

import net.minecraft.resources.Identifier;

/**
 * Builds a SimpleChannel from name, version (default 0) and optional flag.
 */
public final class ChannelBuilder
{
    private final Identifier name;
    private int version;
    private boolean optional;

    private ChannelBuilder(Identifier name)
    {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name)
    {
        return new ChannelBuilder(name);
    }

    public ChannelBuilder networkProtocolVersion(int version)
    {
        this.version = version;
        return this;
    }

    public ChannelBuilder optional()
    {
        this.optional = true;
        return this;
    }

    public SimpleChannel simpleChannel()
    {
        return new SimpleChannel(name, version, optional, new HashMap<>());
    }
}
