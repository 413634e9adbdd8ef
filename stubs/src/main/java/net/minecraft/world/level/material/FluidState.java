// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.material;

/** The fluid held at a position. */
public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) { this.type = type; }

    public Fluid getType() { return type; }
    public Fluid m_76152_() { return getType(); }

    public boolean is(Fluid fluid) { return type == fluid; }
    public boolean m_192917_(Fluid fluid) { return is(fluid); }

    public boolean isEmpty() { return type == Fluids.EMPTY; }
    public boolean m_76178_() { return isEmpty(); }
}
