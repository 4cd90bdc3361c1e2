/*
 * Adds a trash button to the player inventory and crafting table screens that deletes the stack
 * held on the mouse cursor. A button is added when a screen initialises, and only if the server
 * has this mod's channel and the client is in survival mode. Its position is worked out from the
 * container's top-left corner and recomputed on every draw. A left click asks the server to delete
 * the whole carried stack and a right click asks it to delete one item. The client applies the
 * same reduction to its own carried stack without waiting for the server.
 */
package com.obmetra.inventorytrash.client;

import com.obmetra.inventorytrash.network.InventoryTrashNetwork;
import com.obmetra.inventorytrash.network.TrashHeldItemPacket;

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
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "inventorytrash",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public final class InventoryTrashClientEvents
{
    /**
     * Codes compared with MouseButtonEvent.button() in TrashButton.mouseClicked; clicks with any
     * other button are not consumed.
     */
    private static final int LEFT_MOUSE_BUTTON = 0;
    private static final int RIGHT_MOUSE_BUTTON = 1;

    /**
     * Button size in GUI pixels; the width is also used to step past the recipe-book button in the
     * inventory placement.
     */
    private static final int BUTTON_WIDTH = 20;
    private static final int BUTTON_HEIGHT = 18;
    private static final int BUTTON_GAP = 2;

    // Inventory:
    // Recipe-book button position relative to the screen's top-left corner.
    private static final int INVENTORY_RECIPE_BUTTON_X_OFFSET = 104;
    /**
     * Example: the inventory button lands at x = left + 104 + 20 + 2 = left + 126 and y = top +
     * 61.
     */
    private static final int INVENTORY_RECIPE_BUTTON_Y_OFFSET = 61;

    // Crafting table:
    // Trash button position right of the output slot.
    private static final int CRAFTING_TRASH_BUTTON_X_OFFSET = 150;
    /**
     * Example: in the crafting screen the button lands at left + 150, top + 34.
     */
    private static final int CRAFTING_TRASH_BUTTON_Y_OFFSET = 34;

    /**
     * The second sprite is shown when the button reports hovered or focused, which TrashButton
     * ties to mouseActuallyOver.
     */
    private static final WidgetSprites TRASH_BUTTON_SPRITES = new WidgetSprites(
            Identifier.fromNamespaceAndPath("inventorytrash", "trash_button"),
            Identifier.fromNamespaceAndPath("inventorytrash", "trash_button_highlighted")
    );

    private InventoryTrashClientEvents()
    {
    }

    /**
     * Both checks run only at init, so a button is created only when they hold as the screen
     * opens; trashCarriedStack repeats them because the state can change while the screen stays
     * open.
     */
    @SubscribeEvent
    public static void onContainerScreenInit(ScreenEvent.Init.Post event)
    {
        if (!canCurrentServerHandleTrashPacket())
        {
            return;
        }

        if (!isClientInSurvivalMode())
        {
            return;
        }

        TrashButton trashButton;

        // Only these two screen types get a button; the onPress handler covers activation that
        // bypasses the overridden mouseClicked, such as a key press on a focused button, and
        // always trashes the whole stack.
        if (event.getScreen() instanceof InventoryScreen inventoryScreen)
        {
            trashButton = new TrashButton(
                    inventoryScreen,
                    TrashButtonPlacement.INVENTORY_NEXT_TO_RECIPE_BUTTON,
                    button -> trashCarriedStack(true)
            );
        }
        else if (event.getScreen() instanceof CraftingScreen craftingScreen)
        {
            trashButton = new TrashButton(
                    craftingScreen,
                    TrashButtonPlacement.CRAFTING_TABLE_RIGHT_OF_OUTPUT,
                    button -> trashCarriedStack(true)
            );
        }
        else
        {
            return;
        }

        trashButton.setTooltip(Tooltip.create(
                Component.translatable("tooltip.inventorytrash.trash")
        ));

        // Placed before it is added, so hit tests made before the first draw do not see it at 0,0.
        trashButton.syncPosition();
        event.addListener(trashButton);
    }

    /**
     * Because the channel is optional, a server without the mod can still be joined; this check
     * keeps packets from being sent to a server that cannot handle them, and returns false when
     * there is no connection.
     */
    private static boolean canCurrentServerHandleTrashPacket()
    {
        Minecraft minecraft = Minecraft.getInstance();

        ClientPacketListener connection = minecraft.getConnection();

        if (connection == null)
        {
            return false;
        }

        return InventoryTrashNetwork.isRemotePresent(connection.getConnection());
    }

    private static boolean isClientInSurvivalMode()
    {
        Minecraft minecraft = Minecraft.getInstance();

        // gameMode is null when no world is loaded.
        if (minecraft.gameMode == null)
        {
            return false;
        }

        return minecraft.gameMode.getPlayerMode() == GameType.SURVIVAL;
    }

    /**
     * Example: with 16 items carried, a right click sends 1 and leaves 15 on the cursor, and a
     * left click sends 16 and empties it.
     */
    private static void trashCarriedStack(boolean deleteWholeStack)
    {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.player == null)
        {
            return;
        }

        if (!canCurrentServerHandleTrashPacket())
        {
            return;
        }

        if (!isClientInSurvivalMode())
        {
            return;
        }

        ItemStack carried = minecraft.player.containerMenu.getCarried();

        if (carried.isEmpty())
        {
            return;
        }

        int amountToDelete = deleteWholeStack
                ? carried.getCount()
                : 1;

        // Sent before the local change; the server repeats the checks and the bounds itself.
        InventoryTrashNetwork.sendToServer(new TrashHeldItemPacket(amountToDelete));

        // Works on a copy and then sets it as the carried stack, rather than shrinking the stack
        // object the menu returned.
        ItemStack clientCarried = carried.copy();

        if (amountToDelete >= clientCarried.getCount())
        {
            minecraft.player.containerMenu.setCarried(ItemStack.EMPTY);
        }
        else
        {
            clientCarried.shrink(amountToDelete);
            minecraft.player.containerMenu.setCarried(clientCarried);
        }
    }

    /**
     * Selects which offset formula syncPosition uses.
     */
    private enum TrashButtonPlacement
    {
        INVENTORY_NEXT_TO_RECIPE_BUTTON,
        CRAFTING_TABLE_RIGHT_OF_OUTPUT
    }

    /**
     * ImageButton that works out its own hover state from the mouse position passed to each draw
     * and handles clicks itself.
     */
    private static final class TrashButton extends ImageButton
    {
        private final AbstractContainerScreen<?> screen;
        private final TrashButtonPlacement placement;

        /**
         * Updated on each draw; it stands in for the base hover state so the highlight follows
         * only the mouse position.
         */
        private boolean mouseActuallyOver;

        private TrashButton(
                AbstractContainerScreen<?> screen,
                TrashButtonPlacement placement,
                Button.OnPress onPress
        )
        {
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
        public boolean isHovered()
        {
            return this.mouseActuallyOver;
        }

        /**
         * Focus is ignored here, so keyboard focus alone does not highlight the button.
         */
        @Override
        public boolean isHoveredOrFocused()
        {
            return this.mouseActuallyOver;
        }

        /**
         * Reads the screen's current guiLeft/guiTop, which can change while the screen is open, so
         * it is called on every draw.
         */
        private void syncPosition()
        {
            int left = this.screen.getGuiLeft();
            int top = this.screen.getGuiTop();

            int x;
            int y;

            switch (this.placement)
            {
                case INVENTORY_NEXT_TO_RECIPE_BUTTON ->
                {
                    x = left
                            + INVENTORY_RECIPE_BUTTON_X_OFFSET
                            + BUTTON_WIDTH
                            + BUTTON_GAP;

                    y = top
                            + INVENTORY_RECIPE_BUTTON_Y_OFFSET;
                }

                case CRAFTING_TABLE_RIGHT_OF_OUTPUT ->
                {
                    x = left + CRAFTING_TRASH_BUTTON_X_OFFSET;

                    y = top + CRAFTING_TRASH_BUTTON_Y_OFFSET;
                }

                // Required so that x and y are definitely assigned; it is not taken while both
                // constants are handled above.
                default ->
                {
                    x = left;
                    y = top;
                }
            }

            this.setX(x);
            this.setY(y);
        }

        /**
         * Returning true marks the click as handled so the screen does not process it further.
         */
        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick)
        {
            if (!this.active || !this.visible)
            {
                return false;
            }

            if (!this.isMouseOver(event.x(), event.y()))
            {
                return false;
            }

            if (event.button() == LEFT_MOUSE_BUTTON)
            {
                trashCarriedStack(true);
                return true;
            }

            if (event.button() == RIGHT_MOUSE_BUTTON)
            {
                trashCarriedStack(false);
                return true;
            }

            return false;
        }

        @Override
        public void extractContents(
                GuiGraphicsExtractor graphics,
                int mouseX,
                int mouseY,
                float partialTick
        )
        {
            this.syncPosition();
            // Computed before the super call so the sprite drawn this frame uses this frame's
            // hover state.
            this.mouseActuallyOver = this.isMouseOver(mouseX, mouseY);

            super.extractContents(graphics, mouseX, mouseY, partialTick);
        }
    }
}
