// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/** Base of blocks: holds the block's settings. The overridable hooks live on Block. */
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final boolean f_60443_;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.f_60443_ = properties.hasCollision;
    }

    public Properties properties() { return properties; }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    /** Builder of block settings. */
    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean requiresCorrectToolForDrops;
        boolean replaceable;
        boolean ignitedByLava;
        boolean noLootTable;
        boolean forceSolidOn;
        boolean dynamicShape;
        boolean isAir;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float friction = 0.6F;
        float speedFactor = 1.0F;
        float jumpFactor = 1.0F;
        MapColor mapColor = MapColor.NONE;
        PushReaction pushReaction = PushReaction.NORMAL;
        NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        /**
         * These defaults differ from the game. Here redstone conduction, suffocation and view
         * blocking default to always true. The game derives conduction from whether the collision
         * shape is a full block, and suffocation and view blocking from that plus blocking motion.
         */
        StatePredicate isRedstoneConductor = (s, l, p) -> true;
        StatePredicate isSuffocating = (s, l, p) -> true;
        StatePredicate isViewBlocking = (s, l, p) -> true;
        StatePredicate hasPostProcess = (s, l, p) -> false;
        StatePredicate emissiveRendering = (s, l, p) -> false;
        ResourceKey<Block> id;

        protected Properties() {}

        public static Properties of() { return new Properties(); }
        public static Properties m_284310_() { return of(); }

        /** A copy of another block's settings. */
        public static Properties copy(BlockBehaviour block) {
            Properties src = block.properties, p = new Properties();
            p.destroyTime = src.destroyTime;
            p.explosionResistance = src.explosionResistance;
            p.hasCollision = src.hasCollision;
            p.canOcclude = src.canOcclude;
            p.isRandomlyTicking = src.isRandomlyTicking;
            p.requiresCorrectToolForDrops = src.requiresCorrectToolForDrops;
            p.replaceable = src.replaceable;
            p.ignitedByLava = src.ignitedByLava;
            p.noLootTable = src.noLootTable;
            p.forceSolidOn = src.forceSolidOn;
            p.dynamicShape = src.dynamicShape;
            p.isAir = src.isAir;
            p.soundType = src.soundType;
            p.lightEmission = src.lightEmission;
            p.friction = src.friction;
            p.speedFactor = src.speedFactor;
            p.jumpFactor = src.jumpFactor;
            p.mapColor = src.mapColor;
            p.pushReaction = src.pushReaction;
            p.instrument = src.instrument;
            p.isRedstoneConductor = src.isRedstoneConductor;
            p.isSuffocating = src.isSuffocating;
            p.isViewBlocking = src.isViewBlocking;
            p.hasPostProcess = src.hasPostProcess;
            p.emissiveRendering = src.emissiveRendering;
            return p;
        }
        public static Properties m_60926_(BlockBehaviour block) { return copy(block); }
        public static Properties ofFullCopy(BlockBehaviour block) { return copy(block); }
        /**
         * ofLegacyCopy here makes the same full copy as ofFullCopy, while in the game the legacy
         * copy carries over only part of the settings.
         */
        public static Properties ofLegacyCopy(BlockBehaviour block) { return copy(block); }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }
        public Properties m_60913_(float destroyTime, float explosionResistance) { return strength(destroyTime, explosionResistance); }
        public Properties strength(float value) { return strength(value, value); }
        public Properties m_60978_(float value) { return strength(value); }
        public Properties destroyTime(float value) { this.destroyTime = value; return this; }
        public Properties explosionResistance(float value) { this.explosionResistance = Math.max(0.0F, value); return this; }
        public Properties instabreak() { return strength(0.0F); }
        public Properties m_60966_() { return instabreak(); }

        public Properties noCollission() { this.hasCollision = false; this.canOcclude = false; return this; }
        public Properties m_60910_() { return noCollission(); }
        public Properties noCollision() { return noCollission(); }
        public Properties noOcclusion() { this.canOcclude = false; return this; }
        public Properties m_60955_() { return noOcclusion(); }

        public Properties sound(SoundType sound) { this.soundType = sound; return this; }
        public Properties m_60918_(SoundType sound) { return sound(sound); }

        public Properties lightLevel(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { return lightLevel(light); }

        public Properties randomTicks() { this.isRandomlyTicking = true; return this; }
        public Properties m_60977_() { return randomTicks(); }

        public Properties requiresCorrectToolForDrops() { this.requiresCorrectToolForDrops = true; return this; }
        public Properties m_60999_() { return requiresCorrectToolForDrops(); }

        public Properties friction(float f) { this.friction = f; return this; }
        public Properties m_60911_(float f) { return friction(f); }
        public Properties speedFactor(float f) { this.speedFactor = f; return this; }
        public Properties m_60956_(float f) { return speedFactor(f); }
        public Properties jumpFactor(float f) { this.jumpFactor = f; return this; }
        public Properties m_60967_(float f) { return jumpFactor(f); }

        public Properties mapColor(MapColor color) { this.mapColor = color; return this; }
        public Properties m_284180_(MapColor color) { return mapColor(color); }

        public Properties pushReaction(PushReaction reaction) { this.pushReaction = reaction; return this; }
        public Properties m_278166_(PushReaction reaction) { return pushReaction(reaction); }

        public Properties instrument(NoteBlockInstrument instrument) { this.instrument = instrument; return this; }
        public Properties m_280658_(NoteBlockInstrument instrument) { return instrument(instrument); }

        public Properties ignitedByLava() { this.ignitedByLava = true; return this; }
        public Properties m_278183_() { return ignitedByLava(); }

        public Properties replaceable() { this.replaceable = true; return this; }
        public Properties m_280170_() { return replaceable(); }

        public Properties forceSolidOn() { this.forceSolidOn = true; return this; }
        public Properties m_280606_() { return forceSolidOn(); }

        public Properties noLootTable() { this.noLootTable = true; return this; }
        public Properties m_222994_() { return noLootTable(); }

        public Properties dynamicShape() { this.dynamicShape = true; return this; }
        public Properties m_60988_() { return dynamicShape(); }

        public Properties air() { this.isAir = true; return this; }
        public Properties m_60996_() { return air(); }

        public Properties isRedstoneConductor(StatePredicate p) { this.isRedstoneConductor = p; return this; }
        public Properties m_60924_(StatePredicate p) { return isRedstoneConductor(p); }
        public Properties isSuffocating(StatePredicate p) { this.isSuffocating = p; return this; }
        public Properties m_60960_(StatePredicate p) { return isSuffocating(p); }
        public Properties isViewBlocking(StatePredicate p) { this.isViewBlocking = p; return this; }
        public Properties m_60971_(StatePredicate p) { return isViewBlocking(p); }
        public Properties hasPostProcess(StatePredicate p) { this.hasPostProcess = p; return this; }
        public Properties m_60982_(StatePredicate p) { return hasPostProcess(p); }
        public Properties emissiveRendering(StatePredicate p) { this.emissiveRendering = p; return this; }
        public Properties m_60991_(StatePredicate p) { return emissiveRendering(p); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }

        // ---- reading the settings ----
        public float getDestroyTime() { return destroyTime; }
        public float getExplosionResistance() { return explosionResistance; }
        public boolean isHasCollision() { return hasCollision; }
        public boolean isCanOcclude() { return canOcclude; }
        public boolean isRandomlyTicking() { return isRandomlyTicking; }
        public boolean isRequiresCorrectToolForDrops() { return requiresCorrectToolForDrops; }
        public boolean isReplaceable() { return replaceable; }
        public boolean isIgnitedByLava() { return ignitedByLava; }
        public boolean isNoLootTable() { return noLootTable; }
        public boolean isAirSetting() { return isAir; }
        public SoundType getSoundType() { return soundType; }
        public int getLightEmission(BlockState state) { return lightEmission.applyAsInt(state); }
        public float getFriction() { return friction; }
        public float getSpeedFactor() { return speedFactor; }
        public float getJumpFactor() { return jumpFactor; }
        public MapColor getMapColor() { return mapColor; }
        public PushReaction getPushReaction() { return pushReaction; }
        public NoteBlockInstrument getInstrument() { return instrument; }
        public ResourceKey<Block> getId() { return id; }
    }
}
