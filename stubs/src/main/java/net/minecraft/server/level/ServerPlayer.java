// Stand-in for Minecraft's ServerPlayer: the server end of the player, with its game mode and menus.
package net.minecraft.server.level;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer {

   public final ServerPlayerGameMode gameMode;
   public final AbstractContainerMenu inventoryMenu;
   public AbstractContainerMenu containerMenu;

   public ServerPlayer(GameType mode, AbstractContainerMenu clientMenu) {
      gameMode = new ServerPlayerGameMode(mode);
      inventoryMenu = new AbstractContainerMenu(clientMenu);
      containerMenu = inventoryMenu;
   }
}
