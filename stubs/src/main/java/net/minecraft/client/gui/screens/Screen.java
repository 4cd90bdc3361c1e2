// Stand-in for Minecraft's Screen: its widgets, the click, key and frame dispatch, and the loaders' init events.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.fml.ForgeLoader;

public class Screen {

   public final List<AbstractWidget> widgets = new ArrayList<>();
   protected int width;
   protected int height;

   public final void init(int width, int height) {
      this.width = width;
      this.height = height;
      widgets.clear();
      init();
      // Fires both loaders' post-init events directly; in the game, each loader adds this through
      // its own patch or mixin.
      ScreenEvents.AFTER_INIT.listeners.forEach(listener -> listener.afterInit(Minecraft.getInstance(), this, width, height));
      ForgeLoader.post(new ScreenEvent.Init.Post(this));
   }

   protected void init() {
   }

   public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
      return widgets.stream().anyMatch(widget -> widget.mouseClicked(event, doubleClick));
   }

   public boolean keyPressed(int keyCode) {
      return widgets.stream().anyMatch(widget -> widget.keyPressed(keyCode));
   }

   public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
      widgets.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
   }
}
