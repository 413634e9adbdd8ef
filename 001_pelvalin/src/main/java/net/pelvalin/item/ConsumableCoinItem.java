/*
 * Turns a held coin into currency: when m_7203_ runs and world.m_5776_() is false, the coin's
 * fixed value is added to the player's money in BlockEffectModVariables, the variables are flagged
 * for sync, one coin is taken unless f_35937_ is set, and a sound plays.
 */
package net.pelvalin.item;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ConsumableCoinItem extends Item {
    /**
     * Fixed per coin at construction; with 5, each use raises money by 5.
     */
    private final int value;

    public ConsumableCoinItem(int value) {
        super(new Item.Properties().m_41487_(64));
        this.value = value;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!world.m_5776_()) {
            // Add value to the player's BlockEffect money variable
            BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
            vars.money += value;
            // mark for sync
            vars.markSyncDirty();

            // Consume a single coin (unless player is instabuild/creative)
            if (!player.m_150110_().f_35937_)
                stack.m_41774_(1);

            // Sound / feedback
            player.m_5496_(SoundEvents.f_11871_, 0.7f, 1.0f);
        }

        // The same stack object is returned, now possibly one smaller, with world.m_5776_() as the
        // flag.
        return InteractionResultHolder.m_19092_(stack, world.m_5776_());
    }
}
