// Part of the stand-in host: stands in for the game's entity type (factory, size, category); a few
// vanilla types the project spawns or names are registered here.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final EntityType<Player> PLAYER = vanilla("player",
            Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = vanilla("item",
            Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = vanilla("falling_block",
            Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F));
    public static final EntityType<Mob> VILLAGER = vanilla("villager",
            Builder.<Mob>of((type, level) -> new Mob(type, level) { }, MobCategory.MISC).sized(0.6F, 1.95F));
    public static final EntityType<Mob> ZOMBIE = vanilla("zombie",
            Builder.<Mob>of((type, level) -> new Mob(type, level) { }, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Cow> COW = vanilla("cow",
            Builder.<Cow>of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F));
    public static final EntityType<net.minecraft.world.entity.projectile.ThrownPotion> POTION = vanilla("potion",
            Builder.<net.minecraft.world.entity.projectile.ThrownPotion>of(net.minecraft.world.entity.projectile.ThrownPotion::new, MobCategory.MISC).sized(0.25F, 0.25F));

    private static <T extends Entity> EntityType<T> vanilla(String path, Builder<T> builder) {
        EntityType<T> type = builder.build("minecraft:" + path);
        Registry.register(BuiltInRegistries.ENTITY_TYPE, "minecraft:" + path, type);
        return type;
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String name;

    private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, String name) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.name = name;
    }

    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public T m_20615_(Level level) { return create(level); }

    public T create(Level level, EntitySpawnReason reason) {
        return create(level);
    }

    public EntityDimensions getDimensions() { return dimensions; }
    public float getWidth() { return dimensions.width(); }
    public float getHeight() { return dimensions.height(); }
    public MobCategory getCategory() { return category; }
    public boolean fireImmune() { return fireImmune; }

    /** The id path (e.g. "villager"), used as the entity's plain name. */
    public String getDescriptionName() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        if (key != null) return key.getPath();
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return key != null ? key.toString() : name;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>(null, category);
        }

        public Builder<T> sized(float width, float height) {
            this.dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            // The range is ignored in this stub; the game's builder keeps it as the distance
            // within which clients are sent the entity.
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            // The interval is ignored in this stub; the game's builder keeps it as how often, in
            // ticks, updates about the entity are sent to clients.
            return this;
        }

        public EntityType<T> build(String name) {
            return new EntityType<>(factory, category, dimensions, fireImmune, name);
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return build(key.location().toString());
        }
    }
}
