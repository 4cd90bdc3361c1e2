// Stand-in for Forge's CustomPayloadEvent: the context a packet handler receives.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public interface CustomPayloadEvent
{
    record Context(ServerPlayer getSender)
    {
    }
}
