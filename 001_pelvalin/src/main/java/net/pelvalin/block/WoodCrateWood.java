/*
 * Lists the twelve woods that crates and wood pieces can be made of. Each derived resource name is
 * built by joining the lowercase wood name with a fixed prefix or suffix. The serialized name is
 * the value that block-state properties such as WOOD store, and byName turns it back into a
 * constant.
 */
package net.pelvalin.block;

import net.minecraft.util.StringRepresentable;

public enum WoodCrateWood implements StringRepresentable {
    OAK("oak"),
    SPRUCE("spruce"),
    BIRCH("birch"),
    JUNGLE("jungle"),
    ACACIA("acacia"),
    DARK_OAK("dark_oak"),
    MANGROVE("mangrove"),
    CHERRY("cherry"),
    BAMBOO("bamboo"),
    CRIMSON("crimson"),
    WARPED("warped"),
    JARRAH("jarrah");

    private final String name;

    WoodCrateWood(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        // This string is also what EnumProperty writes, so it has to stay lowercase and unique
        // across the constants.
        return this.name;
    }

    public String textureName() {
        // For example, DARK_OAK gives dark_oak_crate, and itemId returns the same string.
        return this.name + "_crate";
    }

    public String reinforcedTextureName() {
        return "renforced_" + this.name + "_crate";
    }

    public String itemId() {
        return this.name + "_crate";
    }

    public String reinforcedItemId() {
        return "reinforced_" + this.name + "_crate";
    }

    public String panelTextureName() {
        return this.name + "_wooden_pannel";
    }

    public String panelItemId() {
        return this.name + "_wooden_panel";
    }

    public String plateItemId() {
        return this.name + "_wooden_plate";
    }

    public String beamItemId() {
        return this.name + "_wooden_beam";
    }

    public String postItemId() {
        return this.name + "_wooden_post";
    }

    public String cornerItemId() {
        return this.name + "_wooden_corner";
    }

    public String climbingHoldItemId() {
        return this.name + "_wooden_climbing_hold";
    }

    public String thinClimbingHoldItemId() {
        return this.name + "_wooden_thin_climbing_hold";
    }

    public String largeClimbingHoldItemId() {
        return this.name + "_wooden_large_climbing_hold";
    }

    public String waxedPlanksTextureName() {
        return "waxed_" + this.name + "_planks";
    }

    public String waxedPlanksItemId() {
        return "waxed_" + this.name + "_planks";
    }

    public String lightCrateTextureName() {
        return this.name + "_light_crate";
    }

    public String lightCrateItemId() {
        return this.name + "_light_crate";
    }

    /**
     * Only JARRAH uses the block_effect namespace. Every other wood gives minecraft: followed by
     * its name and _planks, for example minecraft:cherry_planks.
     */
    public String vanillaPlanksId() {
        if (this == JARRAH) {
            return "block_effect:jarrah_planks";
        }
        return "minecraft:" + this.name + "_planks";
    }

    /**
     * This is a linear scan by serialized name. An unknown name falls back to OAK instead of
     * failing, and so does null, because equals then returns false.
     */
    public static WoodCrateWood byName(String name) {
        for (WoodCrateWood wood : values()) {
            if (wood.name.equals(name)) {
                return wood;
            }
        }
        return OAK;
    }
}
