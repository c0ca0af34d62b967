// Stand-in for Minecraft's ServerPlayer (the game is not available here).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private boolean spectator;

    public ServerPlayer(Level level) { super(level); }

    public void setSpectator(boolean spectator) { this.spectator = spectator; }
    /** isSpectator */
    @Override public boolean m_5833_() { return spectator; }
}
