// Stand-in for Forge's SimpleChannel: sends a packet through its codec to the handler the server end registered.
package net.minecraftforge.network;

import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.simple.SimpleFlow;

/**
 * send() ignores the target and at once runs the server end's handler on the codec's round-tripped
 * packet; presence compares versions only.
 */
public record SimpleChannel(Identifier name, int version, boolean optional, Map<Class<?>, Message<?>> messages)
{
    public SimpleFlow play()
    {
        return new SimpleFlow(this);
    }

    @SuppressWarnings("unchecked")
    public void send(Object packet, PacketDistributor target)
    {
        Connection connection = Minecraft.getInstance().getConnection().getConnection();
        SimpleChannel server = (SimpleChannel) connection.registered().get(name);
        Message<Object> message = (Message<Object>) server.messages.get(packet.getClass());
        connection.send(message.codec(), packet, (decoded, player) -> message.handler().accept(decoded, new CustomPayloadEvent.Context(player)));
    }

    public boolean isRemotePresent(Connection connection)
    {
        return connection.registered().get(name) instanceof SimpleChannel remote && remote.version == version;
    }

    public record Message<T>(StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, CustomPayloadEvent.Context> handler)
    {
    }
}
