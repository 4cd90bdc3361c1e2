package com.obmetra.inventorytrash;

import com.obmetra.inventorytrash.network.InventoryTrashNetwork;

import net.minecraftforge.fml.common.Mod;

/**
 * The Forge entry point: sets up the network channel that the client events use.
 */
@Mod(InventoryTrash.MOD_ID)
public final class InventoryTrashForge
{
    public InventoryTrashForge()
    {
        InventoryTrashNetwork.registerMessages();
    }
}
