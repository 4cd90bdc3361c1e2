// Stand-in for Minecraft's ServerPlayerGameMode: the game mode the server holds for a player.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public record ServerPlayerGameMode(GameType getGameModeForPlayer) {
}
