// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.material;

/** A fluid kind (empty or water). */
public class Fluid {
    private final String name;
    private final FluidState defaultState;

    public Fluid(String name) {
        this.name = name;
        this.defaultState = new FluidState(this);
    }

    public FluidState defaultFluidState() { return defaultState; }
    public FluidState m_76145_() { return defaultFluidState(); }

    @Override
    public String toString() { return "Fluid{" + name + "}"; }
}
