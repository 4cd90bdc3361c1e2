// Stand-in for the Minecraft client: one player joined to one server end in this JVM.
package net.minecraft.client;

import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public class Minecraft {

   private static final Minecraft INSTANCE = new Minecraft();

   public LocalPlayer player;
   public MultiPlayerGameMode gameMode;
   private ClientPacketListener connection;

   public static Minecraft getInstance() {
      return INSTANCE;
   }

   public ClientPacketListener getConnection() {
      return connection;
   }

   public ServerPlayer join(GameType mode, boolean moddedServer) {
      player = new LocalPlayer();
      gameMode = new MultiPlayerGameMode(mode);
      ServerPlayer serverPlayer = new ServerPlayer(mode, player.containerMenu);
      connection = new ClientPacketListener(new Connection(serverPlayer, moddedServer ? Connection.MODDED_SERVER : Map.of()));
      return serverPlayer;
   }

   public void setScreen(Screen screen) {
      // The size is fixed at 427x240 and the screen is not kept; the real client uses the scaled
      // window size and stores the screen.
      screen.init(427, 240);
   }
}
