package net.pelvalin.content.discovery;

import net.minecraft.resources.ResourceLocation;

/**
 * One entry of the discovery journal, e.g. "block/speedblock". It is granted as the advancement
 * advancementId and shown under the name nameLangKey.
 */
public record DiscoveryEntry(String id, ResourceLocation advancementId, String nameLangKey) {
	private static final String MOD = "block_effect";

	/** "block/hologram" gives advancement block_effect:discovery/block/hologram and name discovery.block_effect.block.hologram. */
	public static DiscoveryEntry of(String id) {
		return new DiscoveryEntry(id, ResourceLocation.fromNamespaceAndPath(MOD, "discovery/" + id),
				"discovery." + MOD + "." + id.replace('/', '.'));
	}
}
