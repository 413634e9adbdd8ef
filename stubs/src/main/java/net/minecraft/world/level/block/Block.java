// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block. Each overridable hook is one chain over the names project blocks use (1.21 mapped,
 * 1.20 mapped, SRG): the runtime calls the first name, each base falls through to the next, and
 * the last does the default work. E.g. use: useItemOn -> m_6227_ -> use -> useWithoutItem.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_INVISIBLE = 4;
    public static final int UPDATE_IMMEDIATE = 8;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_SUPPRESS_DROPS = 32;
    public static final int UPDATE_MOVE_BY_PISTON = 64;
    public static final int UPDATE_NONE = 4;
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_ALL_IMMEDIATE = 11;

    /** Block tag memberships known to the stand-in (tag id -> blocks). */
    private static final Map<ResourceLocation, Set<Block>> TAG_MEMBERS = new HashMap<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;
    private String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(BlockState::new);
        this.f_49792_ = this.stateDefinition;
        registerDefaultState(this.stateDefinition.any());
    }

    // ---- states ----
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    public StateDefinition<Block, BlockState> m_49965_() { return getStateDefinition(); }

    public final BlockState defaultBlockState() { return defaultBlockState; }
    public final BlockState m_49966_() { return defaultBlockState(); }

    protected final void registerDefaultState(BlockState state) { this.defaultBlockState = state; }
    protected final void m_49959_(BlockState state) { registerDefaultState(state); }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { m_7926_(builder); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    public BlockState getStateForPlacement(BlockPlaceContext context) { return m_5573_(context); }
    public BlockState m_5573_(BlockPlaceContext context) { return defaultBlockState(); }

    // ---- identity ----
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return box(x1, y1, z1, x2, y2, z2); }

    /**
     * Returns whatever Item.BY_BLOCK holds, so a block with no registered item gives null here,
     * whereas the game falls back to the air item; m_7397_ below turns that null into
     * ItemStack.EMPTY.
     */
    @Override
    public Item asItem() { return Item.BY_BLOCK.get(this); }
    public Item m_5456_() { return asItem(); }

    public static Block byItem(Item item) {
        return item instanceof net.minecraft.world.item.BlockItem bi ? bi.getBlock() : Blocks.AIR;
    }
    public static Block m_49814_(Item item) { return byItem(item); }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
            descriptionId = id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }
    public String m_7705_() { return getDescriptionId(); }

    public net.minecraft.network.chat.MutableComponent getName() { return Component.translatable(getDescriptionId()); }
    public net.minecraft.network.chat.MutableComponent m_49954_() { return getName(); }

    public float defaultDestroyTime() { return properties.getDestroyTime(); }
    public float m_155943_() { return defaultDestroyTime(); }
    public float getExplosionResistance() { return properties.getExplosionResistance(); }
    public float m_7325_() { return getExplosionResistance(); }
    public float getFriction() { return properties.getFriction(); }
    public float m_49958_() { return getFriction(); }
    public float getSpeedFactor() { return properties.getSpeedFactor(); }
    public float m_49961_() { return getSpeedFactor(); }
    public float getJumpFactor() { return properties.getJumpFactor(); }
    public float m_49964_() { return getJumpFactor(); }

    public boolean isAirBlock() { return properties.isAirSetting(); }

    /** Adds this block to a block tag (data the stand-in knows). */
    public static void addToTag(ResourceLocation tag, Block block) {
        TAG_MEMBERS.computeIfAbsent(tag, k -> new HashSet<>()).add(block);
    }

    /** In the tag: added by the host, or listed in the tag's data file (read at first lookup). */
    public boolean isInTag(TagKey<Block> tag) {
        Set<Block> members = TAG_MEMBERS.get(tag.location());
        if (members != null && members.contains(this)) return true;
        return net.minecraft.tags.TagLoader.contains(net.minecraft.tags.TagLoader.BLOCK, tag.location(), BuiltInRegistries.BLOCK.getKey(this));
    }

    public FluidState getFluidState(BlockState state) { return m_5888_(state); }
    public FluidState m_5888_(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    public SoundType getSoundType(BlockState state) { return m_49962_(state); }
    public SoundType m_49962_(BlockState state) { return properties.getSoundType(); }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }

    // ---- shapes ----
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_5940_(state, level, pos, context); }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_5939_(state, level, pos, context); }
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
    }

    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_5909_(state, level, pos, context); }
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getCollisionShape(state, level, pos, context);
    }

    public VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) { return m_6079_(state, level, pos); }
    public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) { return Shapes.empty(); }

    public RenderShape getRenderShape(BlockState state) { return m_7514_(state); }
    /**
     * Chooses INVISIBLE from the properties' air setting for any block, while the game's base
     * block returns MODEL and only its air block returns INVISIBLE.
     */
    public RenderShape m_7514_(BlockState state) { return isAirBlock() ? RenderShape.INVISIBLE : RenderShape.MODEL; }

    public int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) { return m_7753_(state, level, pos); }
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Yields only 0 or 15, decided by the occlusion flag through propagatesSkylightDown; the
        // game returns the level's maximum for solid-rendering blocks, 0 for those passing
        // skylight and 1 for the rest.
        return propagatesSkylightDown(state, level, pos) ? 0 : 15;
    }

    public float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) { return m_7749_(state, level, pos); }
    /**
     * Decided by the occlusion flag, whereas the game picks 0.2 when the block's collision shape
     * is a full cube.
     */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) { return properties.isCanOcclude() ? 0.2F : 1.0F; }

    public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) { return m_7420_(state, level, pos); }
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return propagatesSkylightDown(state); }
    /**
     * Derived only from the occlusion flag, whereas the game answers from whether the block's
     * shape is a full cube and whether its fluid state is empty.
     */
    public boolean propagatesSkylightDown(BlockState state) { return !properties.isCanOcclude(); }

    // ---- placement ----
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return m_6864_(state, context); }
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return properties.isReplaceable() && (context.getItemInHand().isEmpty() || context.getItemInHand().getItem() != asItem());
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return m_7898_(state, level, pos); }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public boolean isRandomlyTicking(BlockState state) { return m_6724_(state); }
    public boolean m_6724_(BlockState state) { return properties.isRandomlyTicking(); }

    // ---- world hooks ----
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { m_6807_(state, level, pos, oldState, movedByPiston); }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { m_6810_(state, level, pos, newState, movedByPiston); }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {}

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, net.minecraft.world.entity.LivingEntity placer, ItemStack stack) { m_6402_(level, pos, state, placer, stack); }
    public void m_6402_(Level level, BlockPos pos, BlockState state, net.minecraft.world.entity.LivingEntity placer, ItemStack stack) {}

    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213897_(state, level, pos, random); }
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213898_(state, level, pos, random); }
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { tick(state, level, pos, random); }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) { m_214162_(state, level, pos, random); }
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) { m_7892_(state, level, pos, entity); }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) { m_141947_(level, pos, state, entity); }
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {}

    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) { m_142072_(level, state, pos, entity, fallDistance); }
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) { entity.causeFallDamage(fallDistance, 1.0F); }

    public void updateEntityMovementAfterFallOn(BlockGetter level, Entity entity) { m_5548_(level, entity); }
    public void m_5548_(BlockGetter level, Entity entity) {
        entity.setDeltaMovement(entity.getDeltaMovement().multiply(1.0, 0.0, 1.0));
    }

    public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) { return m_8133_(state, level, pos, id, param); }
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) {
        // Hands every block event to the block entity at the position, if there is one; the game's
        // base block returns false, and only its entity-block base forwards events like this.
        net.minecraft.world.level.block.entity.BlockEntity be = level.getBlockEntity(pos);
        return be != null && be.triggerEvent(id, param);
    }

    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) { return getCloneItemStack(level, pos, state); }
    public ItemStack getCloneItemStack(BlockGetter level, BlockPos pos, BlockState state) { return m_7397_(level, pos, state); }
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        Item item = asItem();
        return item == null ? ItemStack.EMPTY : new ItemStack(item);
    }

    // Forge fire extension.
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return properties.isIgnitedByLava() ? 5 : 0; }
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return properties.isIgnitedByLava() ? 5 : 0; }
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return getFlammability(state, level, pos, face) > 0; }

    // Forge tool hook: the state a tool action (e.g. an axe stripping) turns this block into; null when it does nothing.
    public BlockState getToolModifiedState(BlockState state, net.minecraft.world.item.context.UseOnContext context,
            net.minecraftforge.common.ToolAction toolAction, boolean simulate) {
        // Always null, whereas Forge's default also returns the stripped, scraped or flattened
        // states that vanilla tool actions produce when the held item can perform the action.
        return null;
    }

    // ---- use ----
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return m_6227_(state, level, pos, player, hand, hit);
    }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return use(state, level, pos, player, hand, hit);
    }
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Runs a right-click on this block the way the game does: the item chain, then the empty-hand chain if asked. */
    public InteractionResult runUse(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        InteractionResult r = useItemOn(stack, state, level, pos, player, hand, hit);
        if (r == InteractionResult.TRY_WITH_EMPTY_HAND) r = useWithoutItem(state, level, pos, player, hit);
        return r;
    }

    /** Left-click on the block. */
    public void attack(BlockState state, Level level, BlockPos pos, Player player) { m_6256_(state, level, pos, player); }
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {}
}
