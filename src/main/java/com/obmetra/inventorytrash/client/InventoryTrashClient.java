/*
 * Adds a trash button to the player inventory and crafting table screens, but only when the server
 * accepts the trash payload and the player is in survival mode. Left-clicking the button asks the
 * server to delete the whole cursor stack, and right-clicking asks for one item; the client then
 * shrinks its own cursor copy to match. The button reads the screen's left and top positions
 * through the mixin accessor and recomputes its position every frame before drawing.
 */
package com.obmetra.inventorytrash.client;

import com.obmetra.inventorytrash.client.mixin.AbstractContainerScreenAccessor;
import com.obmetra.inventorytrash.network.TrashHeldItemPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public final class InventoryTrashClient implements ClientModInitializer {

   /**
    * Button indices as reported by MouseButtonEvent.button().
    */
   private static final int LEFT_MOUSE_BUTTON = 0;
   private static final int RIGHT_MOUSE_BUTTON = 1;

   private static final int BUTTON_WIDTH = 20;
   private static final int BUTTON_HEIGHT = 18;
   private static final int BUTTON_GAP = 2;

   /**
    * Offsets are relative to the container's top-left corner. The inventory pair locates the
    * recipe button, and syncPosition adds the button width and gap to place the trash button
    * beside it: x = left + 104 + 20 + 2 = left + 126.
    */
   private static final int INVENTORY_RECIPE_BUTTON_X_OFFSET = 104;
   private static final int INVENTORY_RECIPE_BUTTON_Y_OFFSET = 61;
   private static final int CRAFTING_TRASH_BUTTON_X_OFFSET = 150;
   private static final int CRAFTING_TRASH_BUTTON_Y_OFFSET = 34;
   private static final WidgetSprites TRASH_BUTTON_SPRITES = new WidgetSprites(
         Identifier.fromNamespaceAndPath("inventorytrash", "trash_button"),
         Identifier.fromNamespaceAndPath("inventorytrash", "trash_button_highlighted")
   );

   @Override
   public void onInitializeClient() {
      // Runs after any screen initializes; screens other than the inventory and crafting table get
      // no button. Both checks run only at init, so trashCarriedStack repeats them on every click.
      ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
         if (!canCurrentServerHandleTrashPacket()) {
            return;
         }

         if (!isClientInSurvivalMode()) {
            return;
         }

         TrashButton trashButton;
         if (screen instanceof InventoryScreen inventoryScreen) {
            trashButton = new TrashButton(
                  inventoryScreen,
                  TrashButtonPlacement.INVENTORY_NEXT_TO_RECIPE_BUTTON,
                  button -> trashCarriedStack(true)
            );
         } else if (screen instanceof CraftingScreen craftingScreen) {
            trashButton = new TrashButton(
                  craftingScreen,
                  TrashButtonPlacement.CRAFTING_TABLE_RIGHT_OF_OUTPUT,
                  button -> trashCarriedStack(true)
            );
         } else {
            return;
         }

         trashButton.setTooltip(Tooltip.create(Component.translatable("tooltip.inventorytrash.trash")));
         trashButton.syncPosition();
         // Adding it to the screen's widget list makes the button receive input and get drawn
         // along with the screen.
         Screens.getWidgets(screen).add(trashButton);
      });
   }

   private static boolean canCurrentServerHandleTrashPacket() {
      return ClientPlayNetworking.canSend(TrashHeldItemPayload.TYPE);
   }

   private static boolean isClientInSurvivalMode() {
      Minecraft minecraft = Minecraft.getInstance();
      // Having no game mode counts as not survival, so the button is not added and no packet is
      // sent.
      if (minecraft.gameMode == null) {
         return false;
      }

      return minecraft.gameMode.getPlayerMode() == GameType.SURVIVAL;
   }

   /**
    * deleteWholeStack chooses the amount: true sends the full count and false sends 1.
    */
   private static void trashCarriedStack(boolean deleteWholeStack) {
      Minecraft minecraft = Minecraft.getInstance();
      if (minecraft.player == null) {
         return;
      }

      if (!canCurrentServerHandleTrashPacket()) {
         return;
      }

      if (!isClientInSurvivalMode()) {
         return;
      }

      ItemStack carried = minecraft.player.containerMenu.getCarried();
      if (carried.isEmpty()) {
         return;
      }

      // With 16 items held, a left click sends 16 and clears the cursor, while a right click sends
      // 1 and leaves 15.
      int amountToDelete = deleteWholeStack ? carried.getCount() : 1;
      ClientPlayNetworking.send(new TrashHeldItemPayload(amountToDelete));

      // Keep client-side cursor in sync while the server performs the authoritative deletion.
      ItemStack clientCarried = carried.copy();
      if (amountToDelete >= clientCarried.getCount()) {
         minecraft.player.containerMenu.setCarried(ItemStack.EMPTY);
      } else {
         clientCarried.shrink(amountToDelete);
         minecraft.player.containerMenu.setCarried(clientCarried);
      }
   }

   private enum TrashButtonPlacement {
      INVENTORY_NEXT_TO_RECIPE_BUTTON,
      CRAFTING_TABLE_RIGHT_OF_OUTPUT
   }

   private static final class TrashButton extends ImageButton {

      private final AbstractContainerScreen<?> screen;
      private final TrashButtonPlacement placement;
      /**
       * Set each frame during drawing from the freshly positioned bounds. Both hover overrides
       * return it, so keyboard focus alone does not highlight the sprite.
       */
      private boolean mouseActuallyOver;

      /**
       * The button starts at 0,0, so syncPosition must be called before the widget is first shown;
       * drawing calls it again each frame.
       */
      private TrashButton(AbstractContainerScreen<?> screen, TrashButtonPlacement placement, Button.OnPress onPress) {
         super(
               0,
               0,
               BUTTON_WIDTH,
               BUTTON_HEIGHT,
               TRASH_BUTTON_SPRITES,
               onPress,
               Component.translatable("tooltip.inventorytrash.trash")
         );
         this.screen = screen;
         this.placement = placement;
      }

      @Override
      public boolean isHovered() {
         return this.mouseActuallyOver;
      }

      @Override
      public boolean isHoveredOrFocused() {
         return this.mouseActuallyOver;
      }

      private void syncPosition() {
         // This cast only works because the mixin applies the accessor interface to
         // AbstractContainerScreen.
         AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) this.screen;
         int left = accessor.inventorytrash$getLeftPos();
         int top = accessor.inventorytrash$getTopPos();

         int x;
         int y;
         switch (this.placement) {
            case INVENTORY_NEXT_TO_RECIPE_BUTTON -> {
               x = left + INVENTORY_RECIPE_BUTTON_X_OFFSET + BUTTON_WIDTH + BUTTON_GAP;
               y = top + INVENTORY_RECIPE_BUTTON_Y_OFFSET;
            }
            case CRAFTING_TABLE_RIGHT_OF_OUTPUT -> {
               x = left + CRAFTING_TRASH_BUTTON_X_OFFSET;
               y = top + CRAFTING_TRASH_BUTTON_Y_OFFSET;
            }
            // This branch keeps x and y definitely assigned and falls back to the container's
            // top-left corner.
            default -> {
               x = left;
               y = top;
            }
         }

         setX(x);
         setY(y);
      }

      @Override
      public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
         // Replaces the default click handling so the right button also triggers a deletion. Any
         // other button returns false, leaving the click to the screen.
         if (!this.active || !this.visible || !this.isMouseOver(event.x(), event.y())) {
            return false;
         }

         if (event.button() == LEFT_MOUSE_BUTTON) {
            trashCarriedStack(true);
            return true;
         }

         if (event.button() == RIGHT_MOUSE_BUTTON) {
            trashCarriedStack(false);
            return true;
         }

         return false;
      }

      @Override
      public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
         // Recomputing the position here keeps the button aligned if the screen changes its
         // leftPos or topPos after init.
         this.syncPosition();
         // Must run before super so that the sprite choice uses this frame's hover state.
         this.mouseActuallyOver = this.isMouseOver(mouseX, mouseY);
         super.extractContents(graphics, mouseX, mouseY, partialTick);
      }
   }
}
