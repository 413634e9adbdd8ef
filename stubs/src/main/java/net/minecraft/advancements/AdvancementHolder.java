// Part of the stand-in host: stands for the game's (1.21) id + advancement pair.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
}
