// Part of the stand-in host: stands in for the game's player abilities. The SRG-named fields are kept
// in step with the mapped ones by sync() (called by the player's getters and each tick).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
    public boolean mayBuild = true;
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;
    private final boolean[] last = {false, false, false, false, true};
    private float flyingSpeed = 0.05F;
    private float walkingSpeed = 0.1F;

    /** Whichever name of a pair differs from the last synced value was written; copy it to the other. */
    public void sync() {
        boolean[] mapped = {invulnerable, flying, mayfly, instabuild, mayBuild};
        boolean[] srg = {f_35934_, f_35935_, f_35936_, f_35937_, f_35938_};
        for (int i = 0; i < 5; i++) {
            if (srg[i] != last[i]) mapped[i] = srg[i];
            last[i] = mapped[i];
        }
        invulnerable = f_35934_ = mapped[0];
        flying = f_35935_ = mapped[1];
        mayfly = f_35936_ = mapped[2];
        instabuild = f_35937_ = mapped[3];
        mayBuild = f_35938_ = mapped[4];
    }

    public float getFlyingSpeed() { return flyingSpeed; }
    public void setFlyingSpeed(float speed) { this.flyingSpeed = speed; }
    public float getWalkingSpeed() { return walkingSpeed; }
    public void setWalkingSpeed(float speed) { this.walkingSpeed = speed; }
}
