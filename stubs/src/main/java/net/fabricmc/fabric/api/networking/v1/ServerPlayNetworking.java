// Stand-in for Fabric API's ServerPlayNetworking: the receivers the server end registers.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {

   public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
      // A repeated id overwrites here; Fabric keeps the first and returns false.
      Connection.MODDED_SERVER.put(type.id(), handler);
   }

   public interface PlayPayloadHandler<T extends CustomPacketPayload> {
      void receive(T payload, Context context);
   }

   public record Context(ServerPlayer player) {
   }
}
