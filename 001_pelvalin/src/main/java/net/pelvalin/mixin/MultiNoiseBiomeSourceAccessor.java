/*
 * Mixin invoker that calls MultiNoiseBiomeSource's parameters method from outside the class,
 * returning its climate parameter list of biome holders.
 */
package net.pelvalin.mixin;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(MultiNoiseBiomeSource.class)
public interface MultiNoiseBiomeSourceAccessor {
	@Invoker("parameters")
	Climate.ParameterList<Holder<Biome>> invokeParameters();
}
