/*
 * Shared placement, stacking and support rules for climbing holds. Placement first tries to add a
 * layer to a hold already at the target position. Otherwise it picks a random variant and searches
 * for a facing whose neighbour offers a sturdy face, trying the clicked wall before the player's
 * look directions. canSurvive is the single support test, used both during placement and by the
 * hold base's survival check.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** Yhteiset sijoitus- / pino- / tukisäännöt kiipeilyotteille. */
public final class ClimbingHoldSupport {

    private ClimbingHoldSupport() {
    }

    public static BlockState getStateForPlacement(
            Block block,
            BlockState defaultState,
            EnumProperty<Direction> facingProperty,
            EnumProperty<ClimbingHoldVariant> variantProperty,
            BlockPlaceContext context) {
        BlockState clicked = context.getLevel().getBlockState(context.getClickedPos());
        Direction face = context.getClickedFace();
        // The position is the existing hold only when canBeReplaced allowed stacking; otherwise it
        // is the free space next to the clicked face. A full stack returns null.
        if (clicked.is(block) && canStack(block, clicked, context, face, facingProperty)) {
            int layers = clicked.getValue(AbstractLayeredBlock.LAYERS);
            if (layers < AbstractLayeredBlock.MAX_LAYERS) {
                return clicked.setValue(AbstractLayeredBlock.LAYERS, layers + 1);
            }
            return null;
        }

        BlockPos pos = context.getClickedPos();
        LevelReader level = context.getLevel();
        ClimbingHoldVariant variant = randomVariant(context);
        Direction clickedFace = context.getClickedFace();
        // Clicking a wall's east face gives facing WEST, pointing back at the clicked block. That
        // facing is used only if the block is sturdy on the side toward the hold.
        if (clickedFace.getAxis().isHorizontal()) {
            Direction facing = clickedFace.getOpposite();
            BlockState state = defaultState.setValue(facingProperty, facing).setValue(variantProperty, variant);
            if (canSurvive(level, pos, state, facingProperty)) {
                return state;
            }
        }
        // Fallback for clicks on a floor, ceiling or unsupported wall: each horizontal look
        // direction is tried as the facing, nearest first. The result is null if no neighbour
        // supports the hold.
        for (Direction direction : context.getNearestLookingDirections()) {
            if (direction.getAxis().isHorizontal()) {
                Direction facing = direction;
                BlockState state = defaultState.setValue(facingProperty, facing).setValue(variantProperty, variant);
                if (canSurvive(level, pos, state, facingProperty)) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * Pinoaminen sallitaan samalle lohkolle, jossa on tilaa uudelle kerrokselle;
     * osuman pinta ja suunta eivät vaikuta.
     */
    public static boolean canStack(
            Block block,
            BlockState existing,
            BlockPlaceContext context,
            Direction clickFace,
            EnumProperty<Direction> facingProperty) {
        return existing.is(block) && AbstractLayeredBlock.canStackLayers(existing);
    }

    public static boolean canSurvive(
            LevelReader level,
            BlockPos pos,
            BlockState state,
            EnumProperty<Direction> facingProperty) {
        Direction facing = state.getValue(facingProperty);
        // Checks the neighbour the hold points at, on the face turned back toward the hold.
        return level.getBlockState(pos.relative(facing))
                .isFaceSturdy(level, pos.relative(facing), facing.getOpposite());
    }

    public static ClimbingHoldVariant randomVariant(BlockPlaceContext context) {
        // Uses the level's random source when the reader is a Level, otherwise a fresh one.
        RandomSource random = (Object) context.getLevel() instanceof Level level
                ? level.getRandom()
                : RandomSource.create();
        return ClimbingHoldVariant.random(random);
    }
}
