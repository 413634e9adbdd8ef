// Part of the stand-in host: stands in for the game's living entity: health, attributes, active effects
// (ticking down), equipment, gravity/friction movement, jumping and fall damage.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    /**
     * Points where the loader's events hook in (the runtime posts the Forge and NeoForge forms).
     * Returning false from a "may" method cancels the action.
     */
    public interface Hooks {
        default boolean mayApplyEffect(LivingEntity entity, MobEffectInstance instance) { return true; }
        default void effectAdded(LivingEntity entity, MobEffectInstance old, MobEffectInstance instance, Entity source) { }
        default boolean mayRemoveEffect(LivingEntity entity, MobEffectInstance instance) { return true; }
        default void effectExpired(LivingEntity entity, MobEffectInstance instance) { }
        default float hurt(LivingEntity entity, DamageSource source, float amount) { return amount; }
        default void died(LivingEntity entity, DamageSource source) { }
        default void jumped(LivingEntity entity) { }
        default void ticked(LivingEntity entity) { }
    }

    public static Hooks hooks = new Hooks() { };

    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int deathTime;
    public int hurtTime;
    /** Ticks left of the damage cool-down after a hit; while above 10, a new hit only deals what exceeds the last one. */
    public int invulnerableTime;
    private float lastHurt;
    /** Movement input: strafe (xxa) and forward (zza), as set by the controls. */
    public float xxa;
    public float zza;
    private boolean dead;
    private boolean fallFlying;
    private boolean jumping;
    private InteractionHand usedHand;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    public float yBodyRot;
    public float yHeadRot;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Each living entity here gets the same nine attributes, whatever its type; the game
        // builds the map from the defaults registered for the entity type.
        for (Attribute a : new Attribute[] {Attributes.MAX_HEALTH, Attributes.ARMOR, Attributes.MOVEMENT_SPEED, Attributes.SCALE,
                Attributes.SAFE_FALL_DISTANCE, Attributes.KNOCKBACK_RESISTANCE, Attributes.ATTACK_DAMAGE,
                Attributes.ATTACK_KNOCKBACK, Attributes.FOLLOW_RANGE}) {
            attributes.add(a);
        }
        this.health = getMaxHealth();
        refreshDimensions();
    }

    // ---- attributes ------------------------------------------------------------------------

    public AttributeMap getAttributes() { return attributes; }
    public AttributeMap m_21204_() { return getAttributes(); }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public AttributeInstance m_21051_(Holder<Attribute> attribute) { return getAttribute(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

    public float getScale() {
        if (attributes == null) return 1.0F; // asked for by the Entity constructor, before the attributes exist
        return (float) getAttributeValue(Attributes.SCALE);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return super.getDimensions(pose).scale(getScale());
    }

    /** The armor attribute plus the defense of the armor pieces worn, as the pieces' modifiers add it. */
    public int getArmorValue() {
        // The defense of worn pieces is added directly here; the game reads only the armor
        // attribute, to which worn armor adds through its modifiers.
        double armor = getAttributeValue(Attributes.ARMOR);
        for (ItemStack worn : getArmorSlots())
            if (worn.getItem() instanceof net.minecraft.world.item.ArmorItem piece) armor += piece.getDefense();
        return (int) Math.floor(armor);
    }
    public int m_21230_() { return getArmorValue(); }

    // ---- health ----------------------------------------------------------------------------

    public float getHealth() { return health; }
    public float m_21223_() { return getHealth(); }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public void m_21153_(float health) { setHealth(health); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) {
        if (getHealth() > 0.0F) setHealth(getHealth() + amount);
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }
    public boolean m_21224_() { return isDeadOrDying(); }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    /** A living entity can be aimed at (used or hit) while it is alive. */
    @Override
    public boolean isPickable() { return isAlive(); }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /** Whether this entity currently ignores the given damage. */
    protected boolean isInvulnerableTo(DamageSource source) {
        // The damage source is ignored in this stub; the game also looks at the damage type, such
        // as damage that bypasses invulnerability or fire against a fire-immune entity.
        return isInvulnerable() || isRemoved();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(source) || dead || isDeadOrDying()) return false;
        amount = hooks.hurt(this, source, amount);
        if (amount <= 0) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float full = amount;
            amount -= lastHurt;
            lastHurt = full;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
        }
        // Unlike the game, this stub counts no armor toughness, enchantment protection or
        // absorption, and no knockback follows the hit.
        float armor = Math.min(20.0F, getArmorValue());
        amount = amount * (1.0F - Math.max(armor / 5.0F, armor - amount / 2.0F) / 25.0F);
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        if (resistance != null) amount = amount * Math.max(0, 5 - (resistance.getAmplifier() + 1)) / 5.0F;
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        setHealth(getHealth() - amount);
        hurtTime = 10;
        hurtMarked = true;
        syncAliases();
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Stand-in's own: the respawned player is this same object brought back to life (see standin.Game.respawn). */
    public void revive() {
        dead = false;
    }

    public void die(DamageSource source) {
        // Only the flag and the hook here; the game also drops loot and experience and sets the
        // dying pose.
        if (dead) return;
        dead = true;
        hooks.died(this, source);
    }

    @Override
    protected void checkFallDamage(double distance) {
        MobEffectInstance jump = getEffect(MobEffects.JUMP_BOOST);
        double reduce = getAttributeValue(Attributes.SAFE_FALL_DISTANCE) + (jump == null ? 0 : jump.getAmplifier() + 1);
        int damage = (int) Math.ceil(distance - reduce);
        if (damage > 0 && level() instanceof ServerLevel sl) hurtServer(sl, DAMAGE_SOURCES.fall(), damage);
    }

    // ---- effects ---------------------------------------------------------------------------

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    public boolean m_21023_(Holder<MobEffect> effect) { return hasEffect(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public MobEffectInstance m_21124_(Holder<MobEffect> effect) { return getEffect(effect); }

    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }
    public boolean m_7292_(MobEffectInstance instance) { return addEffect(instance); }

    public boolean addEffect(MobEffectInstance instance, Entity source) {
        if (!canBeAffected(instance) || !hooks.mayApplyEffect(this, instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        MobEffectInstance previous = old == null ? null : new MobEffectInstance(old);
        if (old == null) {
            MobEffectInstance added = new MobEffectInstance(instance);
            activeEffects.put(instance.getEffect(), added);
            hooks.effectAdded(this, null, added, source);
            onEffectAdded(added);
            return true;
        }
        if (old.update(instance)) {
            hooks.effectAdded(this, previous, old, source);
            instance.getEffect().removeAttributeModifiers(attributes);
            instance.getEffect().addAttributeModifiers(attributes, old.getAmplifier());
            return true;
        }
        return false;
    }

    /** Adds or replaces the instance without merging. */
    public void forceAddEffect(MobEffectInstance instance, Entity source) {
        // Unlike the game, canBeAffected is not checked before the instance is put in.
        MobEffectInstance old = activeEffects.put(instance.getEffect(), instance);
        if (old != null) instance.getEffect().removeAttributeModifiers(attributes);
        hooks.effectAdded(this, old, instance, source);
        onEffectAdded(instance);
    }

    public boolean canBeAffected(MobEffectInstance instance) {
        return true;
    }

    protected void onEffectAdded(MobEffectInstance instance) {
        instance.getEffect().addAttributeModifiers(attributes, instance.getAmplifier());
        if (!level().isClientSide()) instance.onEffectStarted(this);
    }

    protected void onEffectRemoved(MobEffectInstance instance) {
        instance.getEffect().removeAttributeModifiers(attributes);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance inst = activeEffects.get(effect.value());
        if (inst == null || !hooks.mayRemoveEffect(this, inst)) return false;
        activeEffects.remove(effect.value());
        onEffectRemoved(inst);
        return true;
    }

    public boolean m_21195_(Holder<MobEffect> effect) { return removeEffect(effect); }

    public boolean removeAllEffects() {
        boolean any = false;
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) any |= removeEffect(effect);
        return any;
    }

    public boolean m_21219_() { return removeAllEffects(); }

    protected void tickEffects() {
        // a snapshot: an effect's tick may add or remove effects
        List<MobEffectInstance> expired = new ArrayList<>();
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(inst.getEffect()) != inst) continue;
            if (!inst.tick(this)) expired.add(inst);
        }
        for (MobEffectInstance inst : expired) {
            if (activeEffects.get(inst.getEffect()) != inst) continue;
            hooks.effectExpired(this, inst);
            activeEffects.remove(inst.getEffect());
            onEffectRemoved(inst);
        }
    }

    // ---- equipment -------------------------------------------------------------------------

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return getItemBySlot(slot); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) { return getItemInHand(hand); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack m_21205_() { return getMainHandItem(); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack m_21206_() { return getOffhandItem(); }

    public Iterable<ItemStack> getArmorSlots() {
        List<ItemStack> out = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) if (slot.isArmor()) out.add(getItemBySlot(slot));
        return out;
    }

    public Iterable<ItemStack> m_6168_() { return getArmorSlots(); }

    /** An item in the slot broke; nothing to show here. */
    public void broadcastBreakEvent(EquipmentSlot slot) {
    }

    /**
     * The game's method sends an entity event so clients show the break effect; in this stub the
     * call does nothing.
     */
    public void m_21166_(EquipmentSlot slot) { broadcastBreakEvent(slot); }

    public void startUsingItem(InteractionHand hand) {
        // No check here that the hand holds something or that no use is already under way; the
        // game makes both checks before starting.
        usedHand = hand;
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }

    public void stopUsingItem() {
        usedHand = null;
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** The use time is over: the item finishes its use (a potion is drunk) and what it leaves goes in the hand. */
    protected void completeUsingItem() {
        InteractionHand hand = usedHand;
        ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
        stopUsingItem();
        if (result != getItemInHand(hand)) setItemInHand(hand, result);
    }

    public boolean isUsingItem() { return usedHand != null; }
    public InteractionHand getUsedItemHand() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }

    // ---- movement --------------------------------------------------------------------------

    public boolean isFallFlying() { return fallFlying; }
    public boolean m_21255_() { return isFallFlying(); }
    /**
     * Always false in this stub; the game checks whether the block at the entity's feet is
     * climbable, such as a ladder or vine.
     */
    public boolean onClimbable() { return false; }
    public boolean m_6147_() { return onClimbable(); }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    @Override
    public void setYBodyRot(float rot) { this.yBodyRot = rot; }

    @Override
    public void setYHeadRot(float rot) { this.yHeadRot = rot; }

    @Override
    public float getYHeadRot() { return yHeadRot; }

    @Override
    protected double getDefaultGravity() { return 0.08; }

    protected float getJumpPower() {
        MobEffectInstance jump = getEffect(MobEffects.JUMP_BOOST);
        // A fixed base of 0.42 here; the game reads the jump strength attribute and scales it by
        // the block's jump factor, as on honey.
        return 0.42F + (jump == null ? 0.0F : 0.1F * (jump.getAmplifier() + 1));
    }

    /** Jumps straight up from the ground (sprinting adds a push along the facing). */
    public void jumpFromGround() {
        Vec3 m = getDeltaMovement();
        // The upward speed is set outright; the game keeps the current one if that is already
        // higher.
        setDeltaMovement(m.x, getJumpPower(), m.z);
        if (isSprinting()) {
            double yaw = Math.toRadians(getYRot());
            setDeltaMovement(getDeltaMovement().add(-Math.sin(yaw) * 0.2, 0, Math.cos(yaw) * 0.2));
        }
        hasImpulse = true;
        syncAliases();
        hooks.jumped(this);
    }

    @Override
    public void baseTick() {
        super.baseTick();
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isUsingItem()) {
            // the use stops, with nothing finished, once the hand no longer holds the stack in use
            if (getItemInHand(usedHand) != useItem) stopUsingItem();
            else if (--useItemRemaining <= 0) completeUsingItem();
        }
        if (!level().isClientSide()) tickEffects();
        aiStep();
        hooks.ticked(this);
    }

    protected void aiStep() {
        if (jumping && onGround()) jumpFromGround();
        travel();
    }

    /** Gravity, effects on falling, the move itself and friction. */
    protected void travel() {
        Vec3 m = getDeltaMovement();
        MobEffectInstance levitation = getEffect(MobEffects.LEVITATION);
        double gravity = getGravity();
        if (gravity > 0 && m.y <= 0 && hasEffect(MobEffects.SLOW_FALLING)) {
            gravity = Math.min(gravity, 0.01);
            fallDistance = 0;
            syncAliases();
        }
        // Unlike the game, which turns input into motion before the move, the strafe and forward
        // input (xxa, zza) and the movement speed are never applied here, and fluids are not
        // handled.
        move(MoverType.SELF, m);
        // gravity works on the motion left after the move (a landing has stopped the fall), so a standing
        // entity keeps pressing on the ground and stays on it tick after tick
        Vec3 after = getDeltaMovement();
        double vy = after.y;
        if (levitation != null) vy += (0.05 * (levitation.getAmplifier() + 1) - vy) * 0.2;
        else vy -= gravity;
        // Ground friction is fixed at a normal block's 0.6, so ice or slime blocks change nothing,
        // unlike the game.
        float friction = onGround() ? 0.6F * 0.91F : 0.91F;
        setDeltaMovement(after.x * friction, vy * 0.98, after.z * friction);
    }
}
