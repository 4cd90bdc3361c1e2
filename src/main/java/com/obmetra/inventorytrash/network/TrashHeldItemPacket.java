/*
 * Carries a requested deletion count from client to server and, on the server, removes that many
 * items from the player's cursor stack. The handler checks survival mode, a non-empty stack and a
 * positive count itself, and a count at or above the stack size clears the stack. It then
 * broadcasts the menus so the client sees the server's result.
 */
package com.obmetra.inventorytrash.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.network.CustomPayloadEvent;

public record TrashHeldItemPacket(int amountToDelete)
{
    /**
     * Encodes the single int as-is; no bounds are enforced here, and handle does the range checks.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TrashHeldItemPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT,
                    TrashHeldItemPacket::amountToDelete,
                    TrashHeldItemPacket::new
            );

    public static void handle(
            TrashHeldItemPacket packet,
            CustomPayloadEvent.Context context
    )
    {
        ServerPlayer player = context.getSender();

        if (player == null)
        {
            return;
        }

        // Uses the server's own record of the game mode instead of the client's check.
        if (player.gameMode.getGameModeForPlayer() != GameType.SURVIVAL)
        {
            return;
        }

        AbstractContainerMenu menu = player.containerMenu;

        if (menu == null)
        {
            return;
        }

        ItemStack carried = menu.getCarried();

        if (carried.isEmpty())
        {
            return;
        }

        int amountToDelete = packet.amountToDelete();

        // Zero and negative counts are ignored; shrink with a negative count would grow the stack.
        if (amountToDelete <= 0)
        {
            return;
        }

        ItemStack serverCarried = carried.copy();

        // Example: with 16 carried, a count of 20 empties the cursor and a count of 5 leaves 11.
        if (amountToDelete >= serverCarried.getCount())
        {
            menu.setCarried(ItemStack.EMPTY);
        }
        else
        {
            serverCarried.shrink(amountToDelete);
            menu.setCarried(serverCarried);
        }

        // Sends the updated carried stack and inventory contents to the client, overriding its
        // locally applied change if the two differ.
        menu.broadcastChanges();
        player.inventoryMenu.broadcastChanges();
    }
}
