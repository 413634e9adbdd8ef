// Part of the stand-in host: stands for the game's thrown potion: it flies from the thrower's eyes along the look
// (20 degrees higher), falls, and where it lands its effects go on the living entities within 4 blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ThrownPotion extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity thrower, ItemStack item) {
        this(EntityType.POTION, level);
        this.item = item;
        setPos(thrower.getX(), thrower.getEyeY() - 0.1, thrower.getZ());
        double yaw = Math.toRadians(thrower.getYRot()), pitch = Math.toRadians(thrower.getXRot());
        Vec3 dir = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch - Math.toRadians(20)), Math.cos(yaw) * Math.cos(pitch));
        setDeltaMovement(dir.normalize().scale(0.5));
    }

    @Override
    protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() {
        super.tick();
        Vec3 m = getDeltaMovement();
        move(MoverType.SELF, m);
        // Only a block collision makes it splash; the game's potion also breaks when it hits an
        // entity.
        if (horizontalCollision || verticalCollision) {
            splash();
            return;
        }
        setDeltaMovement(m.scale(0.99).add(0, -getGravity(), 0));
    }

    private void splash() {
        // Each living entity in the box gets the full effect, whereas the game shortens the
        // duration with distance from the impact.
        if (!level().isClientSide())
            for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(4.0, 2.0, 4.0), x -> true))
                for (MobEffectInstance effect : item.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).getAllEffects())
                    e.addEffect(new MobEffectInstance(effect));
        discard();
    }
}
