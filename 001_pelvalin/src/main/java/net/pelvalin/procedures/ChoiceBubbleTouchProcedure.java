package net.pelvalin.procedures;

import net.pelvalin.block.ChoiceBubbleBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tracks the choice bubble a player last opened by collision.
 * <p>
 * At the end of each player tick the block outline {@link AABB} is tested against the
 * player bounding box; the lock is cleared once the player leaves it.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ChoiceBubbleTouchProcedure {

	private static final String LOCK = "be_cb_locked";
	private static final String DIM = "be_cb_dim";
	private static final String POS = "be_cb_pos";

	private ChoiceBubbleTouchProcedure() {
	}

	/** Whether this choice bubble may open from collision (no repeat for the locked block). */
	public static boolean mayOpenFromCollision(ServerPlayer sp, Level level, BlockPos pos) {
		CompoundTag d = sp.getPersistentData();
		if (!d.m_128471_(LOCK))
			return true;
		// A lock set in another dimension does not block this one. Dimensions are compared by
		// their id string.
		if (!level.m_46472_().m_135782_().toString().equals(d.m_128461_(DIM)))
			return true;
		// Only the exact locked position is refused.
		return !BlockPos.m_122022_(d.m_128454_(POS)).equals(pos);
	}

	/**
	 * Stored in the player's persistent data with one lock per player; a new mark overwrites the
	 * previous one.
	 */
	public static void markOpenFromCollision(ServerPlayer sp, Level level, BlockPos pos) {
		CompoundTag d = sp.getPersistentData();
		d.m_128379_(LOCK, true);
		d.m_128359_(DIM, level.m_46472_().m_135782_().toString());
		d.m_128356_(POS, pos.m_121878_());
	}

	public static void clearLock(CompoundTag d) {
		d.m_128473_(LOCK);
		d.m_128473_(DIM);
		d.m_128473_(POS);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Handles each tick once, in the END phase, and only for server players.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer sp))
			return;
		CompoundTag d = sp.getPersistentData();
		if (!d.m_128471_(LOCK))
			return;
		String dim = d.m_128461_(DIM);
		// The lock is dropped when the player changes dimension, when the check on the position
		// fails, or when the block there is no longer a ChoiceBubbleBlock.
		if (!sp.m_9236_().m_46472_().m_135782_().toString().equals(dim)) {
			clearLock(d);
			return;
		}
		BlockPos p = BlockPos.m_122022_(d.m_128454_(POS));
		if (!sp.m_9236_().m_46805_(p)) {
			clearLock(d);
			return;
		}
		if (!(sp.m_9236_().m_8055_(p).m_60734_() instanceof ChoiceBubbleBlock)) {
			clearLock(d);
			return;
		}
		VoxelShape shape = ChoiceBubbleBlock.touchShape();
		// The box is grown by 0.02 on each side, so a player resting against the bubble still
		// counts as inside it.
		AABB blockBox = shape.m_83215_().m_82338_(p).m_82400_(0.02D);
		if (!sp.m_20191_().m_82381_(blockBox))
			clearLock(d);
	}
}
