/*
 * Adds a dimension-type field to every NoiseGeneratorSettings. Once that field is set through the
 * BlockEffectModBiomes interface method, each surfaceRule() result passes through
 * BlockEffectModBiomes.adaptSurfaceRule for that dimension type. Until the setter runs, the
 * original rule comes back unchanged, so the setter has to be called before surface rules are
 * read.
 */
package net.pelvalin.mixin;

import net.pelvalin.init.BlockEffectModBiomes;
import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin implements BlockEffectModBiomes.BlockEffectModNoiseGeneratorSettings {
	@Unique
	private Holder<DimensionType> block_effect_dimensionTypeReference;

	@Inject(method = "surfaceRule", at = @At("RETURN"), cancellable = true)
	private void block_effect$surfaceRule(CallbackInfoReturnable<SurfaceRules.RuleSource> cir) {
		SurfaceRules.RuleSource retval = cir.getReturnValue();
		// The field stays null until setblock_effectDimensionTypeReference runs, and settings that
		// are never given a dimension keep their unmodified surface rules.
		if (block_effect_dimensionTypeReference != null) {
			retval = BlockEffectModBiomes.adaptSurfaceRule(retval, block_effect_dimensionTypeReference);
			cir.setReturnValue(retval);
		}
	}

	@Override
	public void setblock_effectDimensionTypeReference(Holder<DimensionType> dimensionType) {
		this.block_effect_dimensionTypeReference = dimensionType;
	}
}
