/*
 * Handles a right-click by an entity on the configurable effect block at the given coordinates. On
 * the server each call first stamps the block entity with tier 3, then branches on the main-hand
 * item. Three specific items open three different configuration menus for the block. Sneaking
 * shows the stored level and time on the action bar, and otherwise five effects are applied from
 * the block's stored "time", "level" and "noparticle" values. The branches are exclusive and
 * checked in that order, so holding one of the items while sneaking still opens a menu.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ForgeMenuHelper;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PXblockOnBlockRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Block-entity writes happen only on the server; a client-side call goes straight to the
		// item checks.
		if (!world.isClientSide()) {
			BlockPos _bp = BlockPos.containing(x, y, z);
			BlockEntity _blockEntity = world.getBlockEntity(_bp);
			BlockState _bs = world.getBlockState(_bp);
			// "tier" is overwritten with 3 on every right-click, whichever branch follows.
			if (_blockEntity != null)
				_blockEntity.getPersistentData().putDouble("tier", 3);
			// Passing the same state as old and new, with flags 3, asks the level to send an
			// update without changing the block state.
			if (world instanceof Level _level)
				_level.sendBlockUpdated(_bp, _bs, _bs, 3);
		}
		// A non-living entity is checked against ItemStack.EMPTY instead of a held item.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
			// Menus open only for server players, so on the client a matching item leads to
			// nothing further.
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.containing(x, y, z);
				ForgeMenuHelper.openBlockMenu(_ent, _bpos, Component.literal("Effectconfig"), EffectconfigMenu::new);
			}
		} else if ((entity instanceof LivingEntity _livEnt1 ? _livEnt1.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.ARCANE_WRENCH.get()) {
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.containing(x, y, z);
				// Each item maps to its own menu constructor and title; the block position is
				// passed along with them.
				ForgeMenuHelper.openBlockMenu(_ent, _bpos, Component.literal("Effectconfigtier4"), Effectconfigtier4Menu::new);
			}
		} else if ((entity instanceof LivingEntity _livEnt2 ? _livEnt2.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.MAGICAL_WRENCH.get()) {
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.containing(x, y, z);
				ForgeMenuHelper.openBlockMenu(_ent, _bpos, Component.literal("Effectconfigtier5"), Effectconfigtier5Menu::new);
			}
		} else if (entity.isShiftKeyDown()) {
			{
				Entity _ent = entity;
				// The command runs at permission level 4 with the entity itself as source, so "@s"
				// targets that entity.
				if (!_ent.level().isClientSide() && _ent.getServer() != null) {
					// Math.floor returns a double and Math.round a long, so level 2.7 and time 4.6
					// show as "2.0" and "5"; with no block entity both read as -1.
					_ent.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, _ent.position(), _ent.getRotationVector(), _ent.level() instanceof ServerLevel ? (ServerLevel) _ent.level() : null, 4, _ent.getName().getString(),
							_ent.getDisplayName(), _ent.level().getServer(), _ent), ("title @s actionbar [{\"text\": \"Level : \",\"color\":\"red\"},{\"text\": \""
									+ Math.floor(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level"))
									+ " \",\"color\":\"white\"},{\"text\":\"Time : \",\"color\":\"green\"},{\"text\":\""
									+ Math.round(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time")) + "\",\"color\":\"white\"}]"));
				}
			}
		} else {
			// Duration is time × 20 ticks and amplifier is level - 1; for example, time 3 and
			// level 1 give 60 ticks at amplifier 0.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.SPEED, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false, !getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false, !getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
			// Here LIGHT also uses level - 1, whereas PXBlockEntityWalksOnTheBlockProcedure uses
			// level + 1 for it, so the same block gives a different LIGHT amplifier on right-click
			// than when walked on.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false, !getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false, !getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
						!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		}
	}

	/**
	 * Returns the stored double, 0 for an absent key, and -1 when no block entity exists at pos.
	 */
	private static double getBlockNBTNumber(LevelAccessor level, BlockPos pos, String tag) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity != null) {
			return blockEntity.getPersistentData().getDoubleOr(tag, 0);
		}
		return -1;
	}

	/**
	 * Gives false for both a missing block entity and a missing key, so particles default to
	 * visible.
	 */
	private static boolean getBlockNBTLogic(LevelAccessor level, BlockPos pos, String tag) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity != null) {
			return blockEntity.getPersistentData().getBooleanOr(tag, false);
		}
		return false;
	}
}
