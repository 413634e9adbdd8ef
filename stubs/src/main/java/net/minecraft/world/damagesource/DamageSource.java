// Part of the stand-in host: stands in for the game's damage source (kind, causing and direct entity).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageType type() { return type; }
    /**
     * Matches only this exact DamageType instance; the game instead checks a damage-type key or
     * tag.
     */
    public boolean is(DamageType other) { return type == other; }
    public Entity getEntity() { return causingEntity; }
    public Entity m_7639_() { return getEntity(); }
    public Entity getDirectEntity() { return directEntity; }
    public String getMsgId() { return type.msgId(); }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
