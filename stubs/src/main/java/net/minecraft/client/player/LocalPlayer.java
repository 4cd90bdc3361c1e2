// Stand-in for Minecraft's LocalPlayer: the client end of the player, with its menu.
package net.minecraft.client.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class LocalPlayer {

   public final AbstractContainerMenu containerMenu = new AbstractContainerMenu(null);
}
