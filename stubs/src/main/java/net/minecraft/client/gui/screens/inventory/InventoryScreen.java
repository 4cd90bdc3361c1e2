// Stand-in for Minecraft's InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Typed on AbstractContainerMenu, not InventoryMenu as in Minecraft.
 */
public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
}
