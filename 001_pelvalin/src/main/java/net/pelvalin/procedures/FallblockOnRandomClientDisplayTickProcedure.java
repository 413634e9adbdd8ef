/*
 * Toggles a placed fall block between its normal form and a debug frame form, depending on whether
 * the given entity holds the fall block item in either hand. execute picks the direction from the
 * current block and the held items. swap performs the replacement while carrying over same-named
 * block-state properties and any block entity data. Blocks of other types are left untouched.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.TagValueInput;

public class FallblockOnRandomClientDisplayTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		BlockPos pos = BlockPos.containing(x, y, z);
		boolean previewRequested = isFallBlockHeld(entity);
		BlockState state = world.getBlockState(pos);
		// Each direction requires the block to be in the opposite form, so repeated calls with the
		// same held state do nothing after the first swap.
		if (previewRequested && state.is(BlockEffectModBlocks.FALLBLOCK.get())) {
			swap(world, pos, BlockEffectModBlocks.DEBUGFALLBLOCKFRAME.get().defaultBlockState());
		} else if (!previewRequested && state.is(BlockEffectModBlocks.DEBUGFALLBLOCKFRAME.get())) {
			swap(world, pos, BlockEffectModBlocks.FALLBLOCK.get().defaultBlockState());
		}
	}

	private static boolean isFallBlockHeld(Entity entity) {
		if (entity instanceof LivingEntity living) {
			ItemStack mainHand = living.getMainHandItem();
			ItemStack offHand = living.getOffhandItem();
			return mainHand.is(BlockEffectModBlocks.FALLBLOCK.get().asItem())
					|| offHand.is(BlockEffectModBlocks.FALLBLOCK.get().asItem());
		}
		return false;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void swap(LevelAccessor world, BlockPos pos, BlockState targetState) {
		BlockState existing = world.getBlockState(pos);
		BlockState newState = targetState;
		// Properties are matched by name, and one the new block lacks is skipped. A value the new
		// property rejects throws inside setValue and is ignored, leaving the target's default.
		for (Property<?> propertyOld : existing.getProperties()) {
			Property<?> propertyNew = newState.getBlock().getStateDefinition().getProperty(propertyOld.getName());
			if (propertyNew != null && newState.getValue(propertyNew) != null) {
				try {
					newState = copyProperty(newState, (Property) propertyNew, existing.getValue(propertyOld));
				} catch (Exception ignored) {
				}
			}
		}
		// The old block entity is saved and marked removed before the block is replaced. Its tag
		// is then loaded into whatever block entity the new state creates; if there is none, the
		// data is dropped.
		BlockEntity be = world.getBlockEntity(pos);
		CompoundTag tag = be != null ? be.saveWithFullMetadata(world.registryAccess()) : null;
		if (be != null) {
			be.setRemoved();
		}
		// Flag 3 combines a block update with notifying clients.
		world.setBlock(pos, newState, 3);
		if (tag != null) {
			BlockEntity newBe = world.getBlockEntity(pos);
			if (newBe != null) {
				try {
					newBe.loadWithComponents(
							TagValueInput.create(new ProblemReporter.Collector(), world.registryAccess(), tag));
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Raw types let a value of unknown generic type reach setValue, which a wildcard Property<?>
	 * cannot accept.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static BlockState copyProperty(BlockState state, Property property, Comparable value) {
		return (BlockState) state.setValue(property, value);
	}
}
