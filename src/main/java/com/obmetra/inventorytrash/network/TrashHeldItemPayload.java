/*
 * Defines the client-to-server request carrying how many items to remove from the cursor stack,
 * sent under the trash_held_item identifier.
 */
package com.obmetra.inventorytrash.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Payload sent when the player wants to trash items from the stack currently held in inventory UI.
 */
public record TrashHeldItemPayload(int amountToDelete) implements CustomPacketPayload {

   public static final Identifier ID = Identifier.fromNamespaceAndPath("inventorytrash", "trash_held_item");

   public static final CustomPacketPayload.Type<TrashHeldItemPayload> TYPE =
         new CustomPacketPayload.Type<>(ID);

   /**
    * Writes and reads amountToDelete as a single int, so zero and negative values are carried
    * unchanged; the server handler ignores any value at or below zero.
    */
   public static final StreamCodec<RegistryFriendlyByteBuf, TrashHeldItemPayload> CODEC =
         StreamCodec.composite(
               ByteBufCodecs.INT,
               TrashHeldItemPayload::amountToDelete,
               TrashHeldItemPayload::new
         );

   @Override
   public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
      return TYPE;
   }
}
