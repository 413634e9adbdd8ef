package net.pelvalin.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.FallingBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FallingBlockEntity.class)
public interface FallingBlockEntityDataAccessor {
	/**
	 * Sets the block-entity data the falling block carries and restores when it lands.
	 */
	@Accessor("blockData")
	void setBlockData(CompoundTag blockData);
}
