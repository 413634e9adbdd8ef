// Part of the stand-in host: stands in for the game's AI mob: persistence, loot pickup, no-AI flag, target.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    private boolean noAi;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void setPersistenceRequired() { this.persistenceRequired = true; }
    /**
     * The SRG-named methods here only forward to their mapped twins, so overriding a mapped method
     * also changes calls made through the SRG name, but not the other way round.
     */
    public void m_21530_() { setPersistenceRequired(); }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void setCanPickUpLoot(boolean can) { this.canPickUpLoot = can; }
    public void m_21553_(boolean can) { setCanPickUpLoot(can); }
    public boolean canPickUpLoot() { return canPickUpLoot; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public void m_21557_(boolean noAi) { setNoAi(noAi); }
    public boolean isNoAi() { return noAi; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }

    @Override
    protected void aiStep() {
        if (noAi) return;
        super.aiStep();
    }
}
