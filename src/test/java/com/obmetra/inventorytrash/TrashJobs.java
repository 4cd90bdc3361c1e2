/*
 * Tests both loaders share, each run against the one client in this JVM. A test joins a server in
 * a game mode, with or without the mod, holding a stack of some count. It then sends a request,
 * opens a screen or clicks the trash button, and checks the held count on both the client and the
 * server. Subclasses start their loader before the tests and supply send. The server player from
 * the latest join is kept for assertCarried.
 */
package com.obmetra.inventorytrash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.minecraft.world.level.GameType.CREATIVE;
import static net.minecraft.world.level.GameType.SURVIVAL;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

/** The jobs both loaders share, run through the loader that a subclass starts. */
abstract class TrashJobs {

   /**
    * Shared by every test; each join replaces its player, game mode and connection.
    */
   static final Minecraft MINECRAFT = Minecraft.getInstance();

   private ServerPlayer server;

   /** Sends a delete request the way this loader's client does. */
   abstract void send(int amount);

   /**
    * Rows are mode, carried, amount, left: 10 held with 3 asked leaves 7, asking 64 clears to 0,
    * asking 0 or -5 deletes nothing, other modes keep all 10, and an empty stack stays empty.
    */
   @ParameterizedTest
   @CsvSource({"SURVIVAL, 10, 3, 7", "SURVIVAL, 10, 10, 0", "SURVIVAL, 10, 64, 0", "SURVIVAL, 10, 0, 10", "SURVIVAL, 10, -5, 10",
         "CREATIVE, 10, 3, 10", "ADVENTURE, 10, 3, 10", "SPECTATOR, 10, 3, 10", "SURVIVAL, 0, 3, 0"})
   void serverDeletesFromTheHeldStackOfSurvivalPlayersOnly(GameType mode, int carried, int amount, int left) {
      join(mode, true, carried);
      send(amount);
      assertCarried(left, left);
   }

   @Test
   void buttonIsAddedOnceOnInventoryAndCraftingScreens() {
      InventoryScreen inventory = open(SURVIVAL, true, 0, new InventoryScreen());
      assertButton(inventory, 126, 61);
      // Init clears the widget list and the init event adds the button again, so a second init at
      // a new size must still give exactly one button, placed from the new image corner.
      inventory.init(500, 300);
      assertButton(inventory, 126, 61);
      assertButton(open(SURVIVAL, true, 0, new CraftingScreen()), 150, 34);
   }

   @Test
   void noButtonOnOtherScreensOnServersWithoutTheModOrOutsideSurvival() {
      assertTrue(open(SURVIVAL, true, 0, new AbstractContainerScreen<>() { }).widgets.isEmpty());
      assertTrue(open(SURVIVAL, false, 0, new InventoryScreen()).widgets.isEmpty());
      assertTrue(open(CREATIVE, true, 0, new InventoryScreen()).widgets.isEmpty());
   }

   @Test
   void leftClickAndKeyDeleteTheStackAndRightClickOneItem() {
      InventoryScreen screen = open(SURVIVAL, true, 16, new InventoryScreen());
      // Right button (1) deletes one item, taking 16 to 15; left button (0) then deletes the rest.
      assertTrue(click(screen, 1, 1));
      assertCarried(15, 15);
      assertTrue(click(screen, 0, 1));
      assertCarried(0, 0);
      join(SURVIVAL, true, 16);
      // Button.keyPressed acts only on a focused widget, so focus is set first.
      screen.widgets.get(0).setFocused(true);
      assertTrue(screen.keyPressed(257));
      assertCarried(0, 0);
   }

   @Test
   void clicksThatDeleteNothing() {
      InventoryScreen screen = open(SURVIVAL, true, 16, new InventoryScreen());
      // The middle button (2), and a point one pixel left of the button, both return false and
      // delete nothing.
      assertFalse(click(screen, 2, 1));
      assertFalse(click(screen, 0, -1));
      assertCarried(16, 16);
      // With the client's stack emptied but the server's still 16, the click is still taken, yet
      // the server keeps 16, so what is deleted follows the client's stack.
      MINECRAFT.player.containerMenu.setCarried(ItemStack.EMPTY);
      assertTrue(click(screen, 0, 1));
      assertCarried(0, 16);
      // The button stays while the screen is open, but a click checks the server and the mode again.
      join(SURVIVAL, false, 16);
      assertTrue(click(screen, 0, 1));
      assertCarried(16, 16);
      join(CREATIVE, true, 16);
      assertTrue(click(screen, 0, 1));
      assertCarried(16, 16);
   }

   @Test
   void buttonIsDrawnWhereTheScreenIsNowAndHighlightedOnlyUnderTheMouse() {
      MovingInventoryScreen screen = open(SURVIVAL, true, 0, new MovingInventoryScreen());
      // The image moves 40 left and 10 down after init, so the button must be drawn from the
      // current corner, not from where it was placed.
      screen.move(-40, 10);
      int x = screen.getGuiLeft() + 126;
      int y = screen.getGuiTop() + 61;
      GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
      screen.extractRenderState(graphics, x + 1, y + 1, 0);
      // Focus without the mouse over the button must still draw the plain sprite, unlike the
      // highlight ImageButton gives to any focused widget.
      screen.widgets.get(0).setFocused(true);
      screen.extractRenderState(graphics, 0, 0, 0);
      assertEquals(List.of(drawn("trash_button_highlighted", x, y), drawn("trash_button", x, y)), graphics.drawn);
   }

   /**
    * Broadcasts after setting the server's stack so that the client starts with the same count.
    */
   private void join(GameType mode, boolean moddedServer, int carried) {
      server = MINECRAFT.join(mode, moddedServer);
      server.containerMenu.setCarried(new ItemStack(carried));
      server.containerMenu.broadcastChanges();
   }

   private <S extends Screen> S open(GameType mode, boolean moddedServer, int carried, S screen) {
      join(mode, moddedServer, carried);
      MINECRAFT.setScreen(screen);
      return screen;
   }

   private void assertCarried(int client, int server) {
      assertEquals(client, MINECRAFT.player.containerMenu.getCarried().getCount(), "client");
      assertEquals(server, this.server.containerMenu.getCarried().getCount(), "server");
   }

   private static void assertButton(AbstractContainerScreen<?> screen, int x, int y) {
      assertEquals(1, screen.widgets.size());
      AbstractWidget button = screen.widgets.get(0);
      assertEquals(List.of(screen.getGuiLeft() + x, screen.getGuiTop() + y, 20, 18),
            List.of(button.getX(), button.getY(), button.width, button.height));
      assertEquals("Trash held item", button.getTooltip().message().text());
   }

   /**
    * Clicks dx pixels right of the button's left edge and one pixel down; a dx of -1 lands just
    * outside.
    */
   private static boolean click(Screen screen, int mouseButton, int dx) {
      AbstractWidget button = screen.widgets.get(0);
      return screen.mouseClicked(new MouseButtonEvent(button.getX() + dx, button.getY() + 1, mouseButton), false);
   }

   private static GuiGraphicsExtractor.Drawn drawn(String sprite, int x, int y) {
      return new GuiGraphicsExtractor.Drawn(Identifier.fromNamespaceAndPath("inventorytrash", sprite), x, y);
   }

   /** Its image moves while it is open, as when the recipe book opens. */
   private static final class MovingInventoryScreen extends InventoryScreen {
      void move(int dx, int dy) {
         leftPos += dx;
         topPos += dy;
      }
   }
}
