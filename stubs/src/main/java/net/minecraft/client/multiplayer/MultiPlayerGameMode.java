// Part of the stand-in host: the client's game-mode controller. It keeps the game type and hands the player's
// actions (use item, attack, start mining) to the host, which carries them to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    /** The host's side of the player's actions. */
    public interface Actions {
        InteractionResult useItem(Player player, InteractionHand hand);
        void attack(Player player, Entity target);
        boolean startDestroyBlock(BlockPos pos, Direction face);
    }

    private final Actions actions;
    private GameType gameType = GameType.SURVIVAL;

    public MultiPlayerGameMode(Actions actions) { this.actions = actions; }

    public GameType m_105295_() { return gameType; }
    /** Host side: the player's game mode changed. */
    public void setLocalMode(GameType type) { gameType = type; }

    /** useItem */
    public InteractionResult m_233721_(Player player, InteractionHand hand) { return actions.useItem(player, hand); }
    /** attack */
    public void m_105223_(Player player, Entity target) { actions.attack(player, target); }
    /** startDestroyBlock */
    public boolean m_105269_(BlockPos pos, Direction face) { return actions.startDestroyBlock(pos, face); }
}
