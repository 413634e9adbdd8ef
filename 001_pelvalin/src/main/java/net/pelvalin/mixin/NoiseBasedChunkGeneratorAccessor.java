/*
 * Mixin accessor that reads NoiseBasedChunkGenerator's settings field, giving outside code the
 * holder of its noise generator settings; it provides no setter.
 */
package net.pelvalin.mixin;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(NoiseBasedChunkGenerator.class)
public interface NoiseBasedChunkGeneratorAccessor {
	@Accessor("settings")
	Holder<NoiseGeneratorSettings> getSettings();
}
