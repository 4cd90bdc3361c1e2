// Stand-in for Minecraft's GuiGraphicsExtractor: finds each sprite on the classpath and keeps what it drew where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {

   public final List<Drawn> drawn = new ArrayList<>();

   public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
      String path = "/assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
      if (GuiGraphicsExtractor.class.getResource(path) == null) {
         throw new IllegalStateException("Missing sprite " + path);
      }
      drawn.add(new Drawn(sprite, x, y));
   }

   public record Drawn(Identifier sprite, int x, int y) {
   }
}
