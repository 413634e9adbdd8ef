// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Random;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** Decides whether a block may be replaced (by an ore). test falls through to the SRG names. */
public abstract class RuleTest {
    public boolean test(BlockState state, RandomSource random) { return m_213865_(state, random); }
    public boolean m_213865_(BlockState state, RandomSource random) { return m_7715_(state, new Random(random.nextLong())); }
    public boolean m_7715_(BlockState state, Random random) { return false; }

    protected RuleTestType<?> getType() { return m_7319_(); }
    protected RuleTestType<?> m_7319_() { return null; }
}
