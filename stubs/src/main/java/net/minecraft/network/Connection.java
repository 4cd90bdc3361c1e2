// Stand-in for Minecraft's Connection: joins the client to a server end and knows what that server registered.
package net.minecraft.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record Connection(ServerPlayer player, Map<Identifier, Object> registered) {

   public static final Map<Identifier, Object> MODDED_SERVER = new HashMap<>();

   public <T> void send(StreamCodec<RegistryFriendlyByteBuf, T> codec, T message, BiConsumer<T, ServerPlayer> handler) {
      RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
      codec.encode(buffer, message);
      handler.accept(codec.decode(buffer), player);
   }
}
