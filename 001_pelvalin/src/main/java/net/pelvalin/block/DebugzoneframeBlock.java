/*
 * Defines the frame block that temporarily replaces a zone block, with a FACING property and a
 * block entity that holds the zone's saved data. A cycle with delay 5 is started in m_6807_ and
 * repeated in m_213897_, and each run asks DebugZoneFrameLogic.shouldKeepDebugFrame whether the
 * frame should stay. When the answer is no, restoreZoneBlock looks up the block named by the
 * "type" tag, copies every state property the two blocks share by name, replaces the frame and
 * loads the frame's saved tag into the new block entity. Once the check returns false the cycle
 * stops, whether or not the restore succeeds.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.DebugzoneframeBlockEntity;
import net.pelvalin.content.zones.DebugZoneFrameLogic;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Debug zone frame: the visible stand-in a zone block is swapped to while a player looks at it
 * holding the zone's item (ZoneHelper.swapBlockToDebugFrame). Once nobody does
 * (DebugZoneFrameLogic.shouldKeepDebugFrame), the block named by its "type" tag comes back with
 * the saved data.
 */
public class DebugzoneframeBlock extends Block implements EntityBlock {
    /**
     * restoreZoneBlock copies this onto the restored block when that block has a property with the
     * same name.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DebugzoneframeBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f).m_60910_().m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The plate faces the player who places it, so it lies across their path.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(blockstate, world, pos, oldState, moving);
        // First call with delay 5. m_213897_ repeats it only while the frame is kept.
        world.m_186460_(pos, this, 5);
    }

    @Override
    public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(blockstate, world, pos, random);
        // The check comes first, and the method returns straight after restoring. That way no
        // further call with delay 5 is queued for a position that now holds, or was meant to hold,
        // the zone block.
        if (!DebugZoneFrameLogic.shouldKeepDebugFrame(world, pos)) {
            restoreZoneBlock(world, pos, blockstate);
            return;
        }
        // Reached only while shouldKeepDebugFrame is true, so the frame is checked again 5 later.
        world.m_186460_(pos, this, 5);
    }

    /**
     * Puts back the zone block named by the frame's "type" tag, with the matching state
     * properties and the frame's saved data. Without a resolvable type the frame stays.
     */
    private static void restoreZoneBlock(ServerLevel world, BlockPos pos, BlockState frameState) {
        // Without the frame's block entity there is no type or saved data, so nothing is replaced.
        BlockEntity frameBe = world.m_7702_(pos);
        if (frameBe == null)
            return;
        String typeId = frameBe.getPersistentData().m_128461_("type");
        // An absent or blank "type" value ends the restore and leaves the frame in place.
        if (typeId.isBlank())
            return;
        // The id is lower-cased with Locale.ROOT before the ResourceLocation is built, so for
        // example "Mod:Zone" is looked up as "mod:zone" instead of being rejected for its capital
        // letters.
        Block zone = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(typeId.toLowerCase(java.util.Locale.ROOT)));
        // Either of these results ends the restore and leaves the frame in place.
        if (zone == null || zone == Blocks.f_50016_)
            return;
        // Starts from the zone block's default state, so any property the frame does not have
        // keeps its default value.
        BlockState newState = zone.m_49966_();
        // Each frame property is matched by name against the zone block's definition. For example,
        // a frame with FACING=EAST gives the restored block FACING=EAST when it has a FACING
        // property, and a frame property with no namesake is dropped.
        for (Property<?> property : frameState.m_61147_()) {
            Property<?> target = zone.m_49965_().m_61081_(property.m_61708_());
            if (target != null) {
                // A namesake whose value type or allowed values differ throws here. Only that one
                // property is skipped, so the others are still copied.
                try {
                    newState = copyProperty(newState, target, frameState.m_61143_(property));
                } catch (Exception ignored) {
                }
            }
        }
        // The frame's data is captured before its block entity is touched and before the block is
        // replaced, because after the replacement the frame's block entity no longer exists.
        CompoundTag saved = frameBe.m_187480_();
        frameBe.m_7651_();
        world.m_7731_(pos, newState, 3);
        // Looked up again because the position now holds the zone block's own block entity, if it
        // has one. The saved tag is loaded into that block entity, which is then marked as
        // changed.
        BlockEntity zoneBe = world.m_7702_(pos);
        if (zoneBe != null) {
            zoneBe.m_142466_(saved);
            zoneBe.m_6596_();
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static BlockState copyProperty(BlockState state, Property property, Object value) {
        return (BlockState) state.m_61124_(property, (Comparable) value);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DebugzoneframeBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Returns false when there is no block entity; otherwise the block entity's m_7531_ result
        // decides.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
