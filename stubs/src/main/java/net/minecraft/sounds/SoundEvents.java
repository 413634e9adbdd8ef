// Part of the stand-in host: stands for the game's vanilla sound events (those the mod names), registered by id.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    private static SoundEvent register(String path) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
        SoundEvent existing = BuiltInRegistries.SOUND_EVENT.getValue(id);
        return existing != null ? existing : Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    public static final SoundEvent EMPTY = register("intentionally_empty");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
    // A registry holder, as the 1.21 armor materials take it.
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("item.armor.equip_diamond"));
    public static final SoundEvent ARMOR_EQUIP_IRON = register("item.armor.equip_iron");
    public static final SoundEvent WOOL_BREAK = register("block.wool.break");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use");
    public static final SoundEvent CANDLE_PLACE = register("block.candle.place");
    public static final SoundEvent AMETHYST_BLOCK_HIT = register("block.amethyst_block.hit");
    public static final SoundEvent PLAYER_LEVELUP = register("entity.player.levelup");

    // Forge 1.20.1 SRG names.
    public static final SoundEvent f_11673_ = ARMOR_EQUIP_IRON;
    public static final SoundEvent f_11871_ = EXPERIENCE_ORB_PICKUP;

    /** Makes sure the vanilla sounds above are in the sound registry. */
    public static void bootstrap() {
    }
}
