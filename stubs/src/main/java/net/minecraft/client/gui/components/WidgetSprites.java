// Stand-in for Minecraft's WidgetSprites: a widget's plain and highlighted sprites.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier enabledFocused) {

   public Identifier get(boolean active, boolean focused) {
      return focused ? enabledFocused : enabled;
   }
}
