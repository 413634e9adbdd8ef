// Part of the stand-in host: stands in for the game's attribute constants (mapped and SRG names share objects).
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /**
     * Unlike the game's registered attribute holders, these are plain objects outside any
     * registry, and AttributeMap keys on object identity, so only these exact instances find an
     * entity's attribute.
     */
    public static final Attribute MAX_HEALTH = new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute ARMOR = new Attribute("attribute.name.generic.armor", 0.0, 0.0, 30.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute ATTACK_KNOCKBACK = new Attribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute ATTACK_SPEED = new Attribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final Attribute ENTITY_INTERACTION_RANGE = new Attribute("attribute.name.player.entity_interaction_range", 3.0, 0.0, 64.0);
    public static final Attribute BLOCK_INTERACTION_RANGE = new Attribute("attribute.name.player.block_interaction_range", 4.5, 0.0, 64.0);
    public static final Attribute FOLLOW_RANGE = new Attribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute MINING_EFFICIENCY = new Attribute("attribute.name.player.mining_efficiency", 0.0, 0.0, 1024.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute SAFE_FALL_DISTANCE = new Attribute("attribute.name.generic.safe_fall_distance", 3.0, -1024.0, 1024.0);
    public static final Attribute SCALE = new Attribute("attribute.name.generic.scale", 1.0, 0.0625, 16.0);

    public static final Attribute f_22276_ = MAX_HEALTH;
    public static final Attribute f_22281_ = ATTACK_DAMAGE;
    public static final Attribute f_22283_ = ATTACK_SPEED;
}
