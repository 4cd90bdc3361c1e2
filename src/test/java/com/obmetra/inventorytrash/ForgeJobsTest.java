/*
 * Runs the shared trash tests under the Forge loader, which this class starts, and sends each
 * delete request through the mod's network class. Its own test checks the channel the mod
 * registers on a modded server: version 1, optional, and carrying the delete packet type. It also
 * checks that the client sees the channel only after joining a server with the mod.
 */
package com.obmetra.inventorytrash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmetra.inventorytrash.network.InventoryTrashNetwork;
import com.obmetra.inventorytrash.network.TrashHeldItemPacket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.network.Connection;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.ForgeLoader;
import net.minecraftforge.network.SimpleChannel;

class ForgeJobsTest extends TrashJobs
{
    @BeforeAll
    static void startForge() throws Exception
    {
        ForgeLoader.start();
    }

    @Override
    void send(int amount)
    {
        InventoryTrashNetwork.sendToServer(new TrashHeldItemPacket(amount));
    }

    @Test
    void channelIsPresentOnlyOnAServerWithTheMod()
    {
        SimpleChannel channel = (SimpleChannel) Connection.MODDED_SERVER.get(Identifier.fromNamespaceAndPath("inventorytrash", "main"));
        assertEquals(1, channel.version());
        assertTrue(channel.optional());
        assertTrue(channel.messages().containsKey(TrashHeldItemPacket.class));
        MINECRAFT.join(GameType.SURVIVAL, true);
        // Presence is read from the current client connection, and each join builds a new one, so
        // the two checks see different servers.
        assertTrue(InventoryTrashNetwork.isRemotePresent(MINECRAFT.getConnection().getConnection()));
        MINECRAFT.join(GameType.SURVIVAL, false);
        assertFalse(InventoryTrashNetwork.isRemotePresent(MINECRAFT.getConnection().getConnection()));
    }
}
