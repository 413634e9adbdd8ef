/*
 * Holds the display data for one parkour course entry: its title, description, difficulty, price
 * type and amount. A record is built either from a live world entry block entity or from an NBT
 * tag. It can be written back to a tag, where null fields are stored as empty strings or default
 * enum names so that fromTag can read them again. Two helpers turn the difficulty and price into
 * chat components for display.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public record ParkourCourseRecord(
    String title,
    String description,
    WorldDifficulty difficulty,
    String specialDifficulty,
    EntryPriceType priceType,
    int priceAmount
) {
    public static ParkourCourseRecord from(WorldEntryBlockEntity entry) {
        return new ParkourCourseRecord(
            entry.getWorldName(),
            entry.getDescription(),
            entry.getDifficulty(),
            entry.getSpecialDifficulty(),
            entry.getPriceType(),
            entry.getPriceAmount()
        );
    }

    /**
     * A missing key reads as an empty string, or 0 for the amount; the two enums are rebuilt from
     * their stored names through fromString.
     */
    public static ParkourCourseRecord fromTag(CompoundTag tag) {
        return new ParkourCourseRecord(
            tag.getStringOr("title", ""),
            tag.getStringOr("description", ""),
            WorldDifficulty.fromString(tag.getStringOr("difficulty", "")),
            tag.getStringOr("special", ""),
            EntryPriceType.fromString(tag.getStringOr("priceType", "")),
            tag.getIntOr("priceAmount", 0)
        );
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("title", this.title == null ? "" : this.title);
        tag.putString("description", this.description == null ? "" : this.description);
        // A null difficulty is written as NORMAL and a null price type as NONE, so the tag always
        // holds a valid enum name.
        tag.putString("difficulty", this.difficulty == null ? WorldDifficulty.NORMAL.name() : this.difficulty.name());
        tag.putString("special", this.specialDifficulty == null ? "" : this.specialDifficulty);
        tag.putString("priceType", this.priceType == null ? EntryPriceType.NONE.name() : this.priceType.name());
        tag.putInt("priceAmount", this.priceAmount);
        return tag;
    }

    public Component difficultyLabel() {
        // The difficulty builds its own label and is given the free-form special difficulty text;
        // unlike toTag, this does not check for null.
        return this.difficulty.displayName(this.specialDifficulty);
    }

    public Component priceLabel() {
        // A null price type is treated as NONE, as in toTag. Free entries take no argument; every
        // other type passes priceAmount to the translation, so COINS with amount 5 gives
        // price_coins with argument 5.
        MutableComponent component = switch (this.priceType == null ? EntryPriceType.NONE : this.priceType) {
            case NONE -> Component.translatable("screen.block_effect.world_entry.price_free");
            case COINS -> Component.translatable("screen.block_effect.world_entry.price_coins", this.priceAmount);
            case LIVES -> Component.translatable("screen.block_effect.world_entry.price_lives", this.priceAmount);
            case KEY -> Component.translatable("screen.block_effect.world_entry.price_key", this.priceAmount);
        };
        return component;
    }
}
