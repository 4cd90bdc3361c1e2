// Stand-in for Minecraft's CraftingScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Typed on AbstractContainerMenu, not CraftingMenu as in Minecraft.
 */
public class CraftingScreen extends AbstractContainerScreen<AbstractContainerMenu> {
}
