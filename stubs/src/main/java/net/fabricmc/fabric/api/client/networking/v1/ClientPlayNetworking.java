// Stand-in for Fabric API's ClientPlayNetworking: sends a payload through its codec to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {

   public static boolean canSend(CustomPacketPayload.Type<?> type) {
      ClientPacketListener listener = Minecraft.getInstance().getConnection();
      return listener != null && listener.getConnection().registered().get(type.id()) instanceof ServerPlayNetworking.PlayPayloadHandler;
   }

   @SuppressWarnings("unchecked")
   public static void send(CustomPacketPayload payload) {
      Connection connection = Minecraft.getInstance().getConnection().getConnection();
      var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) PayloadTypeRegistry.serverboundPlay().codecs().get(payload.type().id());
      var receiver = (ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) connection.registered().get(payload.type().id());
      // Fabric queues an encoded packet on the network; here the codec, the payload and a call
      // into the server's receiver go straight to the Connection.
      connection.send(codec, payload, (decoded, player) -> receiver.receive(decoded, new ServerPlayNetworking.Context(player)));
   }
}
