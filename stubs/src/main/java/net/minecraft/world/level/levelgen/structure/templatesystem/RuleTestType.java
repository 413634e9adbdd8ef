// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

/** The kind of a rule test: how it is (de)coded. */
@FunctionalInterface
public interface RuleTestType<P extends RuleTest> {
    Codec<P> codec();
}
