// Stand-in for the game's main: plays the host and the player for one run of the mod.
package net.minecraft.client.main;

import java.util.List;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.ForgeLoader;

public final class Main {

   public static void main(String[] args) throws Exception {
      // Unlike the game's main, which parses launch options and runs the client, this reads the
      // loader, mode, carried count and screen, then click names, and prints the button and both
      // counts.
      if (args[0].equals("fabric")) {
         FabricLoader.start();
      } else {
         ForgeLoader.start();
      }
      Minecraft minecraft = Minecraft.getInstance();
      ServerPlayer server = minecraft.join(GameType.valueOf(args[1].toUpperCase()), true);
      server.containerMenu.setCarried(new ItemStack(Integer.parseInt(args[2])));
      server.containerMenu.broadcastChanges();
      AbstractContainerScreen<?> screen = args[3].equals("crafting") ? new CraftingScreen() : new InventoryScreen();
      minecraft.setScreen(screen);
      int x = 0;
      int y = 0;
      for (AbstractWidget button : screen.widgets) {
         System.out.printf("button at (leftPos+%d, topPos+%d), tooltip \"%s\"%n", button.getX() - screen.getGuiLeft(),
               button.getY() - screen.getGuiTop(), button.getTooltip().message().text());
         x = button.getX() + 1;
         y = button.getY() + 1;
      }
      if (screen.widgets.isEmpty()) {
         System.out.println("no button");
      }
      for (int i = 4; i < args.length; i++) {
         screen.mouseClicked(new MouseButtonEvent(x, y, List.of("left", "right", "middle").indexOf(args[i])), false);
         System.out.printf("%s click: client %d, server %d%n", args[i], minecraft.player.containerMenu.getCarried().getCount(),
               server.containerMenu.getCarried().getCount());
      }
   }
}
