/*
 * Sets up an optional network channel carrying one serverbound packet, and offers sending and a
 * presence check. registerMessages must run before sendToServer is used. Because the channel is
 * optional, a peer without it can still connect, which is why callers check isRemotePresent first.
 */
package com.obmetra.inventorytrash.network;

import net.minecraft.network.Connection;
import net.minecraft.resources.Identifier;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public final class InventoryTrashNetwork
{
    private static final int PROTOCOL_VERSION = 1;

    private static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("inventorytrash", "main"))
            .networkProtocolVersion(PROTOCOL_VERSION)
            .optional()
            .simpleChannel();

    private InventoryTrashNetwork()
    {
    }

    /**
     * Registers TrashHeldItemPacket for the play phase, client to server, encoded with its
     * STREAM_CODEC and dispatched to handle.
     */
    public static void registerMessages()
    {
        CHANNEL
                .play()
                .serverbound()
                .addMain(
                        TrashHeldItemPacket.class,
                        TrashHeldItemPacket.STREAM_CODEC,
                        TrashHeldItemPacket::handle
                )
                .build();
    }

    public static void sendToServer(TrashHeldItemPacket packet)
    {
        CHANNEL.send(packet, PacketDistributor.SERVER.noArg());
    }

    public static boolean isRemotePresent(Connection connection)
    {
        return CHANNEL.isRemotePresent(connection);
    }
}
