/*
 * Places a crate block carrying one wood variant, and steps aside on right-click while its user
 * carries a crate. getPlacementState takes the state BlockItem proposes and writes this item's
 * wood into the property that woodProperty names, which subclasses can replace.
 */
package net.pelvalin.item;

import net.pelvalin.block.WoodCrateBlock;
import net.pelvalin.block.WoodCrateWood;
import net.pelvalin.content.woodcrate.WoodCrateCarryLogic;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Inventory item for crate woods.
 * Using it on a block passes while the player is carrying a crate; otherwise it places the block.
 */
public class WoodCrateItem extends BlockItem {
    /**
     * Wood written into each placed state and used to build the translation key.
     */
    protected final WoodCrateWood wood;

    public WoodCrateItem(Block block, WoodCrateWood wood, Item.Properties props) {
        super(block, props);
        this.wood = wood;
    }

    public WoodCrateWood wood() {
        return wood;
    }

    /**
     * Prefixes item.block_effect. to the wood's itemId.
     */
    protected String itemTranslationKey() {
        return "item.block_effect." + wood.itemId();
    }

    /** Blockstate property that receives this item's wood on placement. */
    protected EnumProperty<WoodCrateWood> woodProperty() {
        return WoodCrateBlock.WOOD;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Player user = ctx.getPlayer();
        // Without a player the carry check is skipped and normal placement runs.
        if (user != null && WoodCrateCarryLogic.isCarrying(user)) {
            return InteractionResult.PASS;
        }
        return super.useOn(ctx);
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext ctx) {
        var state = super.getPlacementState(ctx);
        // Null means the block cannot go here; returning it keeps placement refused instead of
        // calling setValue on null.
        if (state == null) {
            return null;
        }
        return state.setValue(woodProperty(), wood);
    }
}
