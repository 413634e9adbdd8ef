// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Data attached to one block position. Saving and loading are one chain each over the names the
 * project overrides: load m_142466_ -> load -> loadAdditional(tag, registries) -> loadAdditional(ValueInput);
 * save m_183515_ -> saveAdditional(tag) -> saveAdditional(tag, registries) -> saveAdditional(ValueOutput).
 */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected Level f_58857_;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected boolean remove;
    private CompoundTag persistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    // ---- plain data ----
    public BlockEntityType<?> getType() { return type; }
    public BlockEntityType<?> m_58903_() { return getType(); }

    public Level getLevel() { return level; }
    public Level m_58904_() { return getLevel(); }

    public boolean hasLevel() { return level != null; }
    public boolean m_58898_() { return hasLevel(); }

    public void setLevel(Level level) { this.level = level; this.f_58857_ = level; }
    public void m_142339_(Level level) { setLevel(level); }

    public BlockPos getBlockPos() { return worldPosition; }
    public BlockPos m_58899_() { return getBlockPos(); }

    public BlockState getBlockState() { return blockState; }
    public BlockState m_58900_() { return getBlockState(); }

    public void setBlockState(BlockState state) { this.blockState = state; }
    public void m_155250_(BlockState state) { setBlockState(state); }

    public boolean isRemoved() { return remove; }
    public boolean m_58901_() { return isRemoved(); }

    public void setRemoved() { this.remove = true; }
    public void m_7651_() { setRemoved(); }

    public void clearRemoved() { this.remove = false; }
    public void m_6339_() { clearRemoved(); }

    /** Loader-added data kept with the block entity ("ForgeData" in its saved form). */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Marks the block entity's data changed: the level keeps it and neighbours are told. */
    public void setChanged() {
        if (level != null) level.blockEntityChanged(worldPosition);
    }
    public void m_6596_() { setChanged(); }

    /** Called when the block entity joins a level. */
    public void onLoad() {}

    public void onChunkUnloaded() {}

    public boolean triggerEvent(int id, int param) { return m_7531_(id, param); }
    public boolean m_7531_(int id, int param) { return false; }

    protected HolderLookup.Provider registries() {
        return level != null ? level.registryAccess() : null;
    }

    // ---- load chain ----
    public void m_142466_(CompoundTag tag) {
        if (tag.contains("ForgeData")) persistentData = tag.getCompoundOrEmpty("ForgeData").copy();
        else if (tag.contains("NeoForgeData")) persistentData = tag.getCompoundOrEmpty("NeoForgeData").copy();
        load(tag);
    }

    public void load(CompoundTag tag) { loadAdditional(tag, registries()); }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(TagValueInput.create(null, registries, tag));
    }

    protected void loadAdditional(ValueInput input) {}

    /** Loads the whole saved form (block-entity data, persistent data and components). */
    public void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { m_142466_(tag); }

    public void loadWithComponents(ValueInput input) { m_142466_(TagValueInput.tagOf(input)); }

    public void loadCustomOnly(CompoundTag tag, HolderLookup.Provider registries) { m_142466_(tag); }

    // ---- save chain ----
    protected void m_183515_(CompoundTag tag) { saveAdditional(tag); }

    protected void saveAdditional(CompoundTag tag) { saveAdditional(tag, registries()); }

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        saveAdditional(TagValueOutput.wrap(tag, registries));
    }

    protected void saveAdditional(ValueOutput output) {}

    /** The block entity's own data plus persistent data, without id or position. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        if (persistentData != null && !persistentData.isEmpty()) tag.put("ForgeData", persistentData.copy());
        return tag;
    }
    public CompoundTag m_187482_() { return saveWithoutMetadata(); }
    public CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) { return saveWithoutMetadata(); }

    /** Own data plus the type id. */
    public CompoundTag saveWithId() {
        CompoundTag tag = saveWithoutMetadata();
        ResourceLocation id = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
        if (id != null) tag.putString("id", id.toString());
        return tag;
    }
    public CompoundTag m_187481_() { return saveWithId(); }
    public CompoundTag saveWithId(HolderLookup.Provider registries) { return saveWithId(); }

    /** Own data plus type id and position. */
    public CompoundTag saveWithFullMetadata() {
        CompoundTag tag = saveWithId();
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
        return tag;
    }
    public CompoundTag m_187480_() { return saveWithFullMetadata(); }
    public CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) { return saveWithFullMetadata(); }

    public CompoundTag saveCustomOnly(HolderLookup.Provider registries) { return saveWithoutMetadata(); }

    // ---- client sync ----
    /** Data sent to the client when the block is mirrored. Chain: getUpdateTag(registries) -> getUpdateTag() -> m_5995_(). */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return getUpdateTag(); }
    public CompoundTag getUpdateTag() { return m_5995_(); }
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** The packet that carries block-entity data to the client, or null. */
    @SuppressWarnings("rawtypes")
    public Packet getUpdatePacket() { return m_58483_(); }
    @SuppressWarnings("rawtypes")
    public Packet m_58483_() { return null; }

    /** Client side: applies a tag received from the server. */
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) { handleUpdateTag(tag); }
    public void handleUpdateTag(CompoundTag tag) { if (!tag.isEmpty()) m_142466_(tag); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + worldPosition;
    }
}
