/*
 * Registers a serverbound payload and a server-side handler that deletes items from the stack a
 * survival player holds on the cursor of the open container menu. The client sends an amount, and
 * the handler removes that many or clears the cursor when the amount reaches the stack size. It
 * then pushes the menu state back to the client.
 */
package com.obmetra.inventorytrash;

import com.obmetra.inventorytrash.network.TrashHeldItemPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public final class InventoryTrash implements ModInitializer {

   public static final String MOD_ID = "inventorytrash";

   @Override
   public void onInitialize() {
      // The payload type and codec have to be registered before the receiver so the server can
      // decode the packet the receiver expects.
      PayloadTypeRegistry.serverboundPlay().register(TrashHeldItemPayload.TYPE, TrashHeldItemPayload.CODEC);
      ServerPlayNetworking.registerGlobalReceiver(
            TrashHeldItemPayload.TYPE,
            (payload, context) -> handleTrashHeldItem(payload, context)
      );
   }

   private static void handleTrashHeldItem(TrashHeldItemPayload payload, ServerPlayNetworking.Context context) {
      ServerPlayer player = context.player();
      if (player == null) {
         return;
      }

      // Creative and spectator players are ignored, so their packets change nothing.
      if (player.gameMode.getGameModeForPlayer() != GameType.SURVIVAL) {
         return;
      }

      AbstractContainerMenu menu = player.containerMenu;
      if (menu == null) {
         return;
      }

      ItemStack carried = menu.getCarried();
      if (carried.isEmpty()) {
         return;
      }

      int amountToDelete = payload.amountToDelete();
      if (amountToDelete <= 0) {
         return;
      }

      // Works on a copy and sets it back on the menu. For example, carrying 10 with an amount of 3
      // leaves 7, while an amount of 10 or 40 clears the cursor.
      ItemStack serverCarried = carried.copy();
      if (amountToDelete >= serverCarried.getCount()) {
         menu.setCarried(ItemStack.EMPTY);
      } else {
         serverCarried.shrink(amountToDelete);
         menu.setCarried(serverCarried);
      }

      // Syncs both the open menu and the player's own inventory menu so the client's cursor
      // matches the server after the deletion.
      menu.broadcastChanges();
      player.inventoryMenu.broadcastChanges();
   }
}
