/*
 * Reads the overworld chunk generator after server start and checks two things: it must offer the
 * red outback biome, and it must have the expected surface rule. That rule places red sand above
 * the preliminary surface in the red outback and stone everywhere else. The expected rule is
 * rebuilt with the same SurfaceRules calls and compared with assertEquals, so the check relies on
 * equality of the rule objects: a different rule, or the same rules in another order, fails.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.pelvalin.init.BlockEffectModBiomes;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 36 (world generation): the red outback biome and its surface rule, set up at server start, on NeoForge. */
class RedOutbackJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	@Test
	void serverStartAddsRedOutbackToTheOverworldAndItsSurfaceRule() {
		// The generator is taken from the running level, so the check sees what server start left
		// in place.
		ChunkGenerator overworld = game.start.game.level.getChunkSource().getGenerator();
		assertTrue(overworld.getBiomeSource().possibleBiomes().stream()
				.anyMatch(b -> b.is(ResourceLocation.fromNamespaceAndPath("block_effect", "red_outback"))));
		// The cast requires the overworld generator to be noise-based.
		assertEquals(SurfaceRules.sequence(SurfaceRules.ifTrue(SurfaceRules.isBiome(BlockEffectModBiomes.RED_OUTBACK),
				SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(), SurfaceRules.state(Blocks.RED_SAND.defaultBlockState()))),
				SurfaceRules.state(Blocks.STONE.defaultBlockState())),
				((NoiseBasedChunkGenerator) overworld).generatorSettings().value().surfaceRule());
	}
}
