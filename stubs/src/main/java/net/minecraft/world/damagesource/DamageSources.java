// Part of the stand-in host: stands in for the game's per-level factory of common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Uses fixed constant damage types; the game's version takes registry access and looks them up.
 */
public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.GENERIC);
    private final DamageSource magic = new DamageSource(DamageTypes.MAGIC);
    private final DamageSource fall = new DamageSource(DamageTypes.FALL);

    public DamageSource generic() { return generic; }
    public DamageSource m_269425_() { return generic(); }
    public DamageSource magic() { return magic; }
    public DamageSource m_269264_() { return magic(); }
    public DamageSource fall() { return fall; }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
}
