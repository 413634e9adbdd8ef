// Part of the stand-in host: stands for the game's block placement context (where a held block goes).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this(player.level(), player, hand, stack, hitResult);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.getBlockPos().relative(hitResult.getDirection());
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced(this);
    }

    /** The clicked block when it can be replaced, else the block next to the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
    }

    public boolean m_7059_() {
        return canPlace();
    }

    public boolean replacingClickedOnBlock() {
        return replaceClicked;
    }

    public boolean m_7058_() {
        return replacingClickedOnBlock();
    }

    /** The direction nearest to where the player looks. */
    public Direction getNearestLookingDirection() {
        return orderedByNearest()[0];
    }

    /** The directions ordered by how near each is to where the player looks. */
    private Direction[] orderedByNearest() {
        Player p = getPlayer();
        Direction[] all = Direction.values();
        if (p == null)
            return all;
        net.minecraft.world.phys.Vec3 look = p.getLookAngle();
        Direction[] sorted = all.clone();
        java.util.Arrays.sort(sorted, (a, b) -> Double.compare(
                -(a.getStepX() * look.x + a.getStepY() * look.y + a.getStepZ() * look.z),
                -(b.getStepX() * look.x + b.getStepY() * look.y + b.getStepZ() * look.z)));
        return sorted;
    }

    /** The player's look directions, nearest first; the clicked face's opposite first when not replacing in place. */
    public Direction[] getNearestLookingDirections() {
        Direction[] sorted = orderedByNearest();
        if (replaceClicked || getPlayer() == null)
            return sorted;
        // the clicked face's opposite comes first when not replacing in place
        Direction first = getClickedFace().getOpposite();
        Direction[] out = new Direction[sorted.length];
        out[0] = first;
        int i = 1;
        for (Direction d : sorted)
            if (d != first)
                out[i++] = d;
        return out;
    }
}
