// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** The sounds a block makes (break, step, place, hit, fall) with volume and pitch. */
public class SoundType {
    /**
     * The game's EMPTY uses its single empty sound event for all five sounds, while here five
     * separate block.intentionally_empty events are built.
     */
    public static final SoundType EMPTY = of("intentionally_empty");
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType STONE = of("stone");
    public static final SoundType METAL = of("metal");
    public static final SoundType GLASS = of("glass");
    public static final SoundType WOOL = of("wool");
    public static final SoundType SAND = of("sand");
    public static final SoundType SNOW = of("snow");
    public static final SoundType CHAIN = of("chain");
    public static final SoundType LODESTONE = of("lodestone");
    public static final SoundType BONE_BLOCK = of("bone_block");
    public static final SoundType AMETHYST = of("amethyst_block");
    public static final SoundType SLIME_BLOCK = of("slime_block");
    public static final SoundType DEEPSLATE = of("deepslate");
    public static final SoundType NETHER_BRICKS = of("nether_bricks");

    // Forge 1.20.1 SRG names.
    public static final SoundType f_56736_ = WOOD;
    public static final SoundType f_56739_ = GRAVEL;
    public static final SoundType f_56740_ = GRASS;
    public static final SoundType f_56742_ = STONE;
    public static final SoundType f_56743_ = METAL;
    public static final SoundType f_56744_ = GLASS;
    public static final SoundType f_56745_ = WOOL;
    public static final SoundType f_56746_ = SAND;
    public static final SoundType f_56724_ = DEEPSLATE;
    public static final SoundType f_56727_ = NETHER_BRICKS;

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, ev(name, "break"), ev(name, "step"), ev(name, "place"), ev(name, "hit"), ev(name, "fall"));
    }

    private static SoundEvent ev(String name, String what) {
        return SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block." + name + "." + what));
    }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getBreakSound() { return breakSound; }
    public SoundEvent getStepSound() { return stepSound; }
    public SoundEvent getPlaceSound() { return placeSound; }
    public SoundEvent getHitSound() { return hitSound; }
    public SoundEvent getFallSound() { return fallSound; }
}
