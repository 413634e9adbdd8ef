// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One state of a block: the block and a value for each of its properties. Cached, so == works. */
public class BlockState {
    /** A state as the game saves it: the block's id under "Name" and each property's value under "Properties". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final com.mojang.serialization.Codec<BlockState> CODEC = com.mojang.serialization.Codec.of(state -> {
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        tag.putString("Name", net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(state.owner).toString());
        net.minecraft.nbt.CompoundTag properties = new net.minecraft.nbt.CompoundTag();
        state.values.forEach((property, value) -> properties.putString(property.getName(), nameOf(property, value)));
        tag.put("Properties", properties);
        return tag;
    }, tag -> {
        if (!(tag instanceof net.minecraft.nbt.CompoundTag compound))
            return null;
        Block block = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getValue(
                net.minecraft.resources.ResourceLocation.tryParse(compound.getStringOr("Name", "minecraft:air")));
        BlockState state = block.defaultBlockState();
        net.minecraft.nbt.CompoundTag properties = compound.getCompoundOrEmpty("Properties");
        for (String name : properties.keySet()) {
            Property property = block.getStateDefinition().getProperty(name);
            Optional value = property == null ? Optional.empty() : property.getValue(properties.getStringOr(name, ""));
            if (value.isPresent())
                state = state.setValue(property, (Comparable) value.get());
        }
        return state;
    });

    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    // ---- properties ----
    public Block getBlock() { return owner; }
    public Block m_60734_() { return getBlock(); }

    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public Map<Property<?>, Comparable<?>> m_61148_() { return getValues(); }

    public Collection<Property<?>> getProperties() { return values.keySet(); }
    public Collection<Property<?>> m_61147_() { return getProperties(); }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public boolean m_61138_(Property<?> property) { return hasProperty(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) v;
    }
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return getValue(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> Optional<T> getOptionalValue(Property<T> property) {
        return Optional.ofNullable((T) values.get(property));
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (values.get(property) == value) return this;
        return definition.with(values, property, value);
    }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { return setValue(property, value); }

    public <T extends Comparable<T>, V extends T> BlockState trySetValue(Property<T> property, V value) {
        return hasProperty(property) ? setValue(property, value) : this;
    }

    public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
        return setValue(property, property.next(getValue(property)));
    }
    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) { return cycle(property); }

    // ---- identity ----
    public boolean is(Block block) { return owner == block; }
    public boolean m_60713_(Block block) { return is(block); }

    public boolean is(TagKey<Block> tag) { return owner.isInTag(tag); }
    public boolean m_204336_(TagKey<Block> tag) { return is(tag); }

    public boolean isAir() { return owner.isAirBlock(); }
    public boolean m_60795_() { return isAir(); }

    public boolean hasBlockEntity() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }
    public boolean m_155947_() { return hasBlockEntity(); }

    public FluidState getFluidState() { return owner.getFluidState(this); }
    public FluidState m_60819_() { return getFluidState(); }

    // ---- properties of the block ----
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return owner.properties().getDestroyTime(); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return getDestroySpeed(level, pos); }

    public boolean requiresCorrectToolForDrops() { return owner.properties().isRequiresCorrectToolForDrops(); }
    public boolean m_60834_() { return requiresCorrectToolForDrops(); }

    public int getLightEmission() { return owner.properties().getLightEmission(this); }
    public int m_60791_() { return getLightEmission(); }

    public SoundType getSoundType() { return owner.getSoundType(this); }
    public SoundType m_60827_() { return getSoundType(); }

    public MapColor getMapColor(BlockGetter level, BlockPos pos) { return owner.properties().getMapColor(); }
    public PushReaction getPistonPushReaction() { return owner.properties().getPushReaction(); }

    public boolean canBeReplaced() { return owner.properties().isReplaceable(); }
    public boolean m_247087_() { return canBeReplaced(); }

    public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced(this, context); }
    public boolean m_60629_(BlockPlaceContext context) { return canBeReplaced(context); }

    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public boolean canOcclude() { return owner.properties().isCanOcclude(); }
    /**
     * Here blocksMotion is only the collision setting. In the game it follows the state's solidity
     * and excludes a few blocks such as cobweb.
     */
    public boolean blocksMotion() { return owner.properties().isHasCollision(); }
    public boolean m_280555_() { return blocksMotion(); }

    /**
     * Solidity here is collision plus occlusion, and forceSolidOn is never consulted. The game
     * computes it from the forced-solid settings or, failing those, from the size of the block's
     * collision shape.
     */
    public boolean isSolid() { return owner.properties().isHasCollision() && owner.properties().isCanOcclude(); }
    public boolean m_280296_() { return isSolid(); }

    public RenderShape getRenderShape() { return owner.getRenderShape(this); }
    public RenderShape m_60799_() { return getRenderShape(); }

    // ---- shapes ----
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return getShape(level, pos); }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.getShape(this, level, pos, context); }
    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) { return getShape(level, pos, context); }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos); }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.getCollisionShape(this, level, pos, context); }
    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) { return getCollisionShape(level, pos, context); }

    public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.getVisualShape(this, level, pos, context); }

    public VoxelShape getInteractionShape(BlockGetter level, BlockPos pos) { return owner.getInteractionShape(this, level, pos); }

    /**
     * The face argument is ignored, so any non-empty collision shape of a colliding block counts
     * as sturdy on every side. The game tests the support shape of that particular face.
     */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        return owner.properties().isHasCollision() && !getCollisionShape(level, pos).isEmpty();
    }
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return isFaceSturdy(level, pos, face); }

    public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(this, level, pos); }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return canSurvive(level, pos); }

    // ---- hooks the runtime drives through the state ----
    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean moved) { owner.onPlace(this, level, pos, oldState, moved); }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.onRemove(this, level, pos, newState, moved); }
    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.tick(this, level, pos, random); }
    public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { tick(level, pos, random); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(this, level, pos, random); }
    public void entityInside(Level level, BlockPos pos, Entity entity) { owner.entityInside(this, level, pos, entity); }
    public boolean triggerEvent(Level level, BlockPos pos, int id, int param) { return owner.triggerEvent(this, level, pos, id, param); }

    /** Right-click with an item (possibly empty) on this block; the whole use chain of the block. */
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.runUse(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().getName()).append('=').append(nameOf(e.getKey(), e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String nameOf(Property p, Comparable v) { return p.getName(v); }
}
