// Stand-in for Minecraft's ItemStack: a count of one item.
package net.minecraft.world.item;

/**
 * No item, only a count, unlike Minecraft.
 */
public class ItemStack {

   public static final ItemStack EMPTY = new ItemStack(0);

   private int count;

   public ItemStack(int count) {
      this.count = count;
   }

   public boolean isEmpty() {
      return count <= 0;
   }

   public int getCount() {
      return count;
   }

   public void shrink(int amount) {
      count -= amount;
   }

   public ItemStack copy() {
      return new ItemStack(count);
   }
}
