// Stand-in for Minecraft's MultiPlayerGameMode: the game mode the client holds for its player.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public record MultiPlayerGameMode(GameType getPlayerMode) {
}
