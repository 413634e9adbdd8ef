/*
 * Keeps one mimicked block state in a field and writes it as text under two keys. Loading rebuilds
 * the state from the block's default and applies each pair it can match, so unknown properties and
 * values are skipped instead of failing the load. setMimicState marks the block dirty so a change
 * is saved.
 */
package net.pelvalin.block.entity;

import java.util.Map;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Holds the block state a ghost block shows (null = none). It is saved as the block id plus one
 * "property=value" string per state property, and sent to clients for GhostBlockEntityRenderer.
 */
public class GhostBlockEntity extends BlockEntity {

    private static final String TAG_MIMIC = "mimic";
    private static final String TAG_MIMIC_PROPERTIES = "mimic_properties";

    private BlockState mimicState;

    public GhostBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.GHOST_BLOCK_ENTITY.get(), position, state);
    }

    public BlockState getMimicState() {
        return this.mimicState;
    }

    /**
     * Passing null clears the mimic, and saveAdditional then writes neither key.
     */
    public void setMimicState(BlockState state) {
        this.mimicState = state;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        if (this.mimicState == null) {
            return;
        }
        // For a furnace facing north and unlit this writes "minecraft:furnace" and
        // "facing=north,lit=false", with pairs in the order of the state's value map.
        tag.putString(TAG_MIMIC, BuiltInRegistries.BLOCK.getKey(this.mimicState.getBlock()).toString());
        StringBuilder properties = new StringBuilder();
        for (Map.Entry<Property<?>, Comparable<?>> entry : this.mimicState.getValues().entrySet()) {
            if (properties.length() > 0) {
                properties.append(',');
            }
            properties.append(entry.getKey().getName()).append('=').append(valueName(entry.getKey(), entry.getValue()));
        }
        tag.putString(TAG_MIMIC_PROPERTIES, properties.toString());
    }

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        String id = tag.getStringOr(TAG_MIMIC, "");
        // An empty or unparsable id skips the registry lookup and clears the mimic.
        ResourceLocation key = id.isEmpty() ? null : ResourceLocation.tryParse(id);
        Block block = key == null ? null : BuiltInRegistries.BLOCK.getValue(key);
        if (block == null) {
            this.mimicState = null;
            return;
        }
        BlockState state = block.defaultBlockState();
        // Splitting an empty string yields one empty piece, which the eq check skips, so a block
        // saved with no properties keeps its default state.
        for (String pair : tag.getStringOr(TAG_MIMIC_PROPERTIES, "").split(",")) {
            int eq = pair.indexOf('=');
            // eq of 0 means a pair with no name, such as "=x"; it is skipped like a pair with no
            // '='.
            if (eq <= 0) {
                continue;
            }
            // Names missing from the block's state definition give null and are skipped.
            Property<?> property = block.getStateDefinition().getProperty(pair.substring(0, eq));
            if (property != null) {
                state = withValue(state, property, pair.substring(eq + 1));
            }
        }
        this.mimicState = state;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static String valueName(Property property, Comparable value) {
        return property.getName(value);
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String name) {
        // Unknown values keep the default.
        return property.getValue(name).map(value -> state.setValue(property, value)).orElse(state);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveWithFullMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
