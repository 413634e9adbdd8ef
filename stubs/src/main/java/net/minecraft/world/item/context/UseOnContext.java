// Part of the stand-in host: stands for the game's "item used on a block" context.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final Level level;
    private final ItemStack itemStack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.level(), player, hand, player.getItemInHand(hand), hitResult);
    }

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
        this.itemStack = stack;
        this.level = level;
    }

    protected final BlockHitResult getHitResult() {
        return hitResult;
    }

    public BlockPos getClickedPos() {
        return hitResult.getBlockPos();
    }

    /**
     * The game has one method under both names; here each SRG name calls its mapped one, so an
     * override of the mapped name, as BlockPlaceContext's getClickedPos, also answers the SRG
     * name.
     */
    public BlockPos m_8083_() {
        return getClickedPos();
    }

    public Direction getClickedFace() {
        return hitResult.getDirection();
    }

    public Direction m_43719_() {
        return getClickedFace();
    }

    public Vec3 getClickLocation() {
        return hitResult.getLocation();
    }

    public Vec3 m_43720_() {
        return getClickLocation();
    }

    public boolean isInside() {
        return hitResult.isInside();
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public ItemStack m_43722_() {
        return getItemInHand();
    }

    public Player getPlayer() {
        return player;
    }

    public Player m_43723_() {
        return getPlayer();
    }

    public InteractionHand getHand() {
        return hand;
    }

    public InteractionHand m_43724_() {
        return getHand();
    }

    public Level getLevel() {
        return level;
    }

    public Level m_43725_() {
        return getLevel();
    }

    /** The direction the player faces, horizontally (north when there is no player). */
    public Direction getHorizontalDirection() {
        return player == null ? Direction.NORTH : player.getDirection();
    }

    public Direction m_8125_() {
        return getHorizontalDirection();
    }

    public boolean isSecondaryUseActive() {
        return player != null && player.isShiftKeyDown();
    }

    public float getRotation() {
        return player == null ? 0.0F : player.getYRot();
    }
}
