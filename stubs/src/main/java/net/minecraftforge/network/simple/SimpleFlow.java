// Stand-in for Forge's SimpleFlow: registers a channel's packets; build() registers the channel on the server end.
package net.minecraftforge.network.simple;

import java.util.function.BiConsumer;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.SimpleChannel;

/**
 * serverbound() changes nothing; build() also stores the channel as the server end's registration.
 */
public record SimpleFlow(SimpleChannel channel)
{
    public SimpleFlow serverbound()
    {
        return this;
    }

    public <T> SimpleFlow addMain(Class<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, CustomPayloadEvent.Context> handler)
    {
        channel.messages().put(type, new SimpleChannel.Message<>(codec, handler));
        return this;
    }

    public SimpleChannel build()
    {
        Connection.MODDED_SERVER.put(channel.name(), channel);
        return channel;
    }
}
