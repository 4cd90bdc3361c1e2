// Stand-in for Minecraft's ImageButton: a button drawn with one of its sprites.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class ImageButton extends Button {

   private final WidgetSprites sprites;

   public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress, Component message) {
      // Drops the message, which Minecraft's ImageButton keeps as its message.
      super(x, y, width, height, onPress);
      this.sprites = sprites;
   }

   @Override
   public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
      graphics.blitSprite(sprites.get(active, isHoveredOrFocused()), getX(), getY(), width, height);
   }
}
