/*
 * Runs the shared trash tests under the Fabric loader, which this class starts, and sends each
 * delete request as a Fabric payload. Its own test checks that the client may send that payload on
 * a server joined with the mod and not on one joined without it.
 */
package com.obmetra.inventorytrash;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmetra.inventorytrash.network.TrashHeldItemPayload;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.world.level.GameType;

class FabricJobsTest extends TrashJobs {

   @BeforeAll
   static void startFabric() throws Exception {
      // Runs the mod's main and client entrypoints once, before any test in the class.
      FabricLoader.start();
   }

   @Override
   void send(int amount) {
      ClientPlayNetworking.send(new TrashHeldItemPayload(amount));
   }

   @Test
   void clientCanSendOnlyToAServerWithTheMod() {
      MINECRAFT.join(GameType.SURVIVAL, true);
      assertTrue(ClientPlayNetworking.canSend(TrashHeldItemPayload.TYPE));
      MINECRAFT.join(GameType.SURVIVAL, false);
      assertFalse(ClientPlayNetworking.canSend(TrashHeldItemPayload.TYPE));
   }
}
