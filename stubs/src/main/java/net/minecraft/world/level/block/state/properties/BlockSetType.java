// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.world.level.block.SoundType;

/** A family of doors, trapdoors, buttons and plates (what opens them and how they sound). */
public class BlockSetType {
    public static final BlockSetType OAK = new BlockSetType("oak", true, SoundType.WOOD);
    public static final BlockSetType IRON = new BlockSetType("iron", false, SoundType.METAL);
    // Forge 1.20.1 SRG name.
    public static final BlockSetType f_271198_ = OAK;

    private final String name;
    private final boolean canOpenByHand;
    private final SoundType soundType;

    public BlockSetType(String name, boolean canOpenByHand, SoundType soundType) {
        this.name = name;
        this.canOpenByHand = canOpenByHand;
        this.soundType = soundType;
    }

    public String name() { return name; }
    public boolean canOpenByHand() { return canOpenByHand; }
    public SoundType soundType() { return soundType; }
}
