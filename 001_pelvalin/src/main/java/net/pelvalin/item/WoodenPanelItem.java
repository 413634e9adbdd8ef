/*
 * Panel item for one wood: passes the PANEL shape kind and a translation key built from the wood's
 * panelItemId to LayeredWoodShapeItem.
 */
package net.pelvalin.item;

import net.pelvalin.block.WoodCrateWood;
import net.pelvalin.init.WoodShapeReg;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Inventory item for wood panels. */
public class WoodenPanelItem extends LayeredWoodShapeItem {
    public WoodenPanelItem(Block block, WoodCrateWood wood, Item.Properties props) {
        super(block, wood, WoodShapeReg.Kind.PANEL,
                "item.block_effect." + wood.panelItemId(), props);
    }
}
