// Stand-in for Minecraft's AbstractWidget: a box on a screen with hover, focus and a tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

public abstract class AbstractWidget {

   public boolean active = true;
   public boolean visible = true;
   public final int width;
   public final int height;
   protected boolean isHovered;
   private int x;
   private int y;
   private boolean focused;
   private Tooltip tooltip;

   protected AbstractWidget(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public int getX() {
      return x;
   }

   public int getY() {
      return y;
   }

   public void setX(int x) {
      this.x = x;
   }

   public void setY(int y) {
      this.y = y;
   }

   public boolean isMouseOver(double mouseX, double mouseY) {
      return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
   }

   public boolean isHovered() {
      return isHovered;
   }

   public boolean isFocused() {
      return focused;
   }

   public void setFocused(boolean focused) {
      this.focused = focused;
   }

   public boolean isHoveredOrFocused() {
      return isHovered() || isFocused();
   }

   public Tooltip getTooltip() {
      return tooltip;
   }

   public void setTooltip(Tooltip tooltip) {
      this.tooltip = tooltip;
   }

   public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
      if (visible) {
         isHovered = isMouseOver(mouseX, mouseY);
         extractContents(graphics, mouseX, mouseY, partialTick);
      }
   }

   protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

   /**
    * This stub always returns false. The game's widget, when active, visible, under the mouse and
    * clicked with a valid button, calls onClick and returns true.
    */
   public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
      return false;
   }

   public boolean keyPressed(int keyCode) {
      return false;
   }
}
