// Stand-in for Minecraft's AbstractContainerMenu: holds the carried stack and syncs it to the client's menu.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {

   private final AbstractContainerMenu remote;
   private ItemStack carried = ItemStack.EMPTY;

   public AbstractContainerMenu(AbstractContainerMenu remote) {
      this.remote = remote;
   }

   public ItemStack getCarried() {
      return carried;
   }

   public void setCarried(ItemStack carried) {
      this.carried = carried;
   }

   public void broadcastChanges() {
      if (remote != null) {
         remote.setCarried(carried.copy());
      }
   }
}
