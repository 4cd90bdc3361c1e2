// Stand-in for Minecraft's Button: a widget that runs its OnPress when pressed.
package net.minecraft.client.gui.components;

public abstract class Button extends AbstractWidget {

   private final OnPress onPress;

   protected Button(int x, int y, int width, int height, OnPress onPress) {
      super(x, y, width, height);
      this.onPress = onPress;
   }

   @Override
   public boolean keyPressed(int keyCode) {
      if (!active || !visible || !isFocused()) {
         return false;
      }
      onPress.onPress(this);
      return true;
   }

   public interface OnPress {
      void onPress(Button button);
   }
}
