// Stand-in for Minecraft's AbstractContainerScreen: a screen that centres its 176x166 image.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {

   protected int leftPos;
   protected int topPos;

   @Override
   protected void init() {
      // The size is fixed at 176x166 here; the game reads imageWidth and imageHeight.
      leftPos = (width - 176) / 2;
      topPos = (height - 166) / 2;
   }

   public int getGuiLeft() {
      return leftPos;
   }

   public int getGuiTop() {
      return topPos;
   }
}
