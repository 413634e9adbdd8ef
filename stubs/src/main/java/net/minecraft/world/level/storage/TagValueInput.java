// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/** ValueInput reading a CompoundTag. */
public class TagValueInput implements ValueInput {
    private final ProblemReporter reporter;
    private final HolderLookup.Provider lookup;
    private final CompoundTag tag;

    private TagValueInput(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) {
        this.reporter = reporter;
        this.lookup = lookup;
        this.tag = tag;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) {
        return new TagValueInput(reporter, lookup, tag == null ? new CompoundTag() : tag);
    }

    /** The tag behind an input (a copy-free view for inputs made here). */
    public static CompoundTag tagOf(ValueInput input) {
        return input instanceof TagValueInput t ? t.tag : new CompoundTag();
    }

    /**
     * A value the codec cannot decode gives an empty Optional and is reported only when a reporter
     * was given, and then only as a plain message; the game's version passes decode errors to its
     * ProblemReporter.
     */
    @Override public <T> Optional<T> read(String key, Codec<T> codec) {
        if (!tag.contains(key)) return Optional.empty();
        T value = codec.decodeTag(tag.get(key));
        if (value == null && reporter != null) reporter.report("Could not read " + key);
        return Optional.ofNullable(value);
    }
    @Override public Optional<ValueInput> child(String key) {
        return tag.getCompound(key).map(c -> new TagValueInput(reporter, lookup, c));
    }
    @Override public ValueInput childOrEmpty(String key) {
        return new TagValueInput(reporter, lookup, tag.getCompoundOrEmpty(key));
    }
    @Override public HolderLookup.Provider lookup() { return lookup; }

    @Override public Optional<Integer> getInt(String key) { return tag.getInt(key); }
    @Override public Optional<Long> getLong(String key) { return tag.getLong(key); }
    @Override public Optional<String> getString(String key) { return tag.getString(key); }

    @Override public int getIntOr(String key, int def) { return tag.getIntOr(key, def); }
    @Override public long getLongOr(String key, long def) { return tag.getLongOr(key, def); }
    @Override public float getFloatOr(String key, float def) { return tag.getFloatOr(key, def); }
    @Override public double getDoubleOr(String key, double def) { return tag.getDoubleOr(key, def); }
    @Override public boolean getBooleanOr(String key, boolean def) { return tag.getBooleanOr(key, def); }
    @Override public String getStringOr(String key, String def) { return tag.getStringOr(key, def); }
}
