/*
 * Mixin accessor that exposes AbstractContainerScreen's leftPos and topPos fields, so the trash
 * button can position itself relative to the container.
 */
package com.obmetra.inventorytrash.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {

   @Accessor("leftPos")
   int inventorytrash$getLeftPos();

   @Accessor("topPos")
   int inventorytrash$getTopPos();
}
