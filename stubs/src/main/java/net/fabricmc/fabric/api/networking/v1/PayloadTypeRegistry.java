// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each serverbound payload type.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PayloadTypeRegistry(Map<Identifier, StreamCodec<RegistryFriendlyByteBuf, ?>> codecs) {

   private static final PayloadTypeRegistry SERVERBOUND_PLAY = new PayloadTypeRegistry(new HashMap<>());

   public static PayloadTypeRegistry serverboundPlay() {
      return SERVERBOUND_PLAY;
   }

   public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
      // A repeated id replaces the codec here; Fabric throws instead.
      codecs.put(type.id(), codec);
   }
}
