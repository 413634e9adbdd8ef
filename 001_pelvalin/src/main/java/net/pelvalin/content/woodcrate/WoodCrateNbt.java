/*
 * Converts between crate block states and the kind and wood pair stored in player data. stateFor
 * builds a block state from a kind and a wood, and woodFrom and kindFrom read them back.
 */
package net.pelvalin.content.woodcrate;

import net.pelvalin.block.LightWoodCrateBlock;
import net.pelvalin.block.WoodCrateBlock;
import net.pelvalin.block.WoodCrateWood;
import net.pelvalin.init.WoodCrateReg;
import net.minecraft.world.level.block.state.BlockState;

public final class WoodCrateNbt {
	public static final String WOOD_KEY = "wood";

	private WoodCrateNbt() {
	}

	public static BlockState stateFor(WoodCrateWood wood) {
		return stateFor(WoodCrateKind.STANDARD, wood);
	}

	/**
	 * Any kind other than LIGHT yields the standard crate block.
	 */
	public static BlockState stateFor(WoodCrateKind kind, WoodCrateWood wood) {
		if (kind == WoodCrateKind.LIGHT) {
			return WoodCrateReg.lightBlock().defaultBlockState()
				.setValue(LightWoodCrateBlock.WOOD, wood);
		}
		return WoodCrateReg.block().defaultBlockState()
			.setValue(WoodCrateBlock.WOOD, wood);
	}

	public static WoodCrateWood woodFrom(BlockState state) {
		if (LightWoodCrateBlock.isLightWoodCrate(state)) {
			return state.getValue(LightWoodCrateBlock.WOOD);
		}
		// Any state that is not a light crate is read through WoodCrateBlock.WOOD, so the state
		// must be a standard crate, or getValue fails.
		return state.getValue(WoodCrateBlock.WOOD);
	}

	public static WoodCrateKind kindFrom(BlockState state) {
		// Anything other than a light crate is reported as STANDARD.
		return LightWoodCrateBlock.isLightWoodCrate(state) ? WoodCrateKind.LIGHT : WoodCrateKind.STANDARD;
	}
}
