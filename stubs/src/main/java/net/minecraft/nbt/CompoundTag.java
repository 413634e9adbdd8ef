// Part of the stand-in host: stands for the game's compound NBT tag, a map of named tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(CompoundTag::copy, t -> t instanceof CompoundTag c ? c.copy() : null);

    /**
     * Entries are kept in insertion order here, and keySet, write and toString all follow it; the
     * game backs a compound with a HashMap, whose iteration order is not insertion order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    // ---- structure ----

    public Tag put(String key, Tag value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        return put(key, value);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public Tag m_128423_(String key) {
        return get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128441_(String key) {
        return contains(key);
    }

    /** 1.20 style: is the key present with this type (99 = any number). */
    public boolean contains(String key, int type) {
        byte t = getTagType(key);
        if (t == type) return true;
        return type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }

    public boolean m_128425_(String key, int type) {
        return contains(key, type);
    }

    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.getId();
    }

    public byte m_128435_(String key) {
        return getTagType(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public void m_128473_(String key) {
        remove(key);
    }

    public Set<String> keySet() {
        // The key view is read-only here, so removing through it throws; the game's getAllKeys
        // hands back the map's own live key set, which can be changed.
        return Collections.unmodifiableSet(tags.keySet());
    }

    public Set<String> getAllKeys() {
        return keySet();
    }

    public Set<String> m_128431_() {
        return keySet();
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public boolean m_128456_() {
        return isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag out = new CompoundTag();
        for (Map.Entry<String, Tag> e : tags.entrySet()) out.tags.put(e.getKey(), e.getValue().copy());
        return out;
    }

    @Override
    public CompoundTag m_6426_() {
        return copy();
    }

    /** Copies the other tag's entries in; nested compounds are merged. */
    public CompoundTag merge(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            Tag v = e.getValue();
            if (v instanceof CompoundTag oc && tags.get(e.getKey()) instanceof CompoundTag mine) mine.merge(oc);
            else tags.put(e.getKey(), v.copy());
        }
        return this;
    }

    public CompoundTag m_128391_(CompoundTag other) {
        return merge(other);
    }

    // ---- put ----

    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
    public void putLong(String key, long value) { put(key, LongTag.valueOf(value)); }
    public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }
    public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
    public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf(value)); }
    public void putByte(String key, byte value) { put(key, ByteTag.valueOf(value)); }
    public void putShort(String key, short value) { put(key, ShortTag.valueOf(value)); }
    public void putIntArray(String key, int[] value) { put(key, new IntArrayTag(value)); }
    public void putLongArray(String key, long[] value) { put(key, new LongArrayTag(value)); }
    public void putByteArray(String key, byte[] value) { put(key, new ByteArrayTag(value)); }
    public void putUUID(String key, UUID id) { put(key, new IntArrayTag(uuidToInts(id))); }

    public void m_128359_(String key, String value) { putString(key, value); }
    public void m_128405_(String key, int value) { putInt(key, value); }
    public void m_128356_(String key, long value) { putLong(key, value); }
    public void m_128347_(String key, double value) { putDouble(key, value); }
    public void m_128350_(String key, float value) { putFloat(key, value); }
    public void m_128379_(String key, boolean value) { putBoolean(key, value); }
    public void m_128344_(String key, byte value) { putByte(key, value); }
    public void m_128362_(String key, UUID id) { putUUID(key, id); }

    // ---- 1.21.5 style optional getters ----

    private Optional<Number> number(String key) {
        return tags.get(key) instanceof NumericTag n ? Optional.of(n.getAsNumber()) : Optional.empty();
    }

    public Optional<Integer> getInt(String key) { return number(key).map(Number::intValue); }
    public Optional<Long> getLong(String key) { return number(key).map(Number::longValue); }
    public Optional<Double> getDouble(String key) { return number(key).map(Number::doubleValue); }
    public Optional<Float> getFloat(String key) { return number(key).map(Number::floatValue); }
    public Optional<Byte> getByte(String key) { return number(key).map(Number::byteValue); }
    public Optional<Short> getShort(String key) { return number(key).map(Number::shortValue); }
    public Optional<Boolean> getBoolean(String key) { return number(key).map(n -> n.byteValue() != 0); }

    public Optional<String> getString(String key) {
        return tags.get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty();
    }

    public Optional<CompoundTag> getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty();
    }

    public Optional<ListTag> getList(String key) {
        return tags.get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty();
    }

    public Optional<int[]> getIntArray(String key) {
        return tags.get(key) instanceof IntArrayTag a ? Optional.of(a.getAsArray()) : Optional.empty();
    }

    public Optional<long[]> getLongArray(String key) {
        return tags.get(key) instanceof LongArrayTag a ? Optional.of(a.getAsArray()) : Optional.empty();
    }

    public int getIntOr(String key, int def) { return getInt(key).orElse(def); }
    public long getLongOr(String key, long def) { return getLong(key).orElse(def); }
    public double getDoubleOr(String key, double def) { return getDouble(key).orElse(def); }
    public float getFloatOr(String key, float def) { return getFloat(key).orElse(def); }
    public byte getByteOr(String key, byte def) { return getByte(key).orElse(def); }
    public short getShortOr(String key, short def) { return getShort(key).orElse(def); }
    public boolean getBooleanOr(String key, boolean def) { return getBoolean(key).orElse(def); }
    public String getStringOr(String key, String def) { return getString(key).orElse(def); }

    public CompoundTag getCompoundOrEmpty(String key) {
        return getCompound(key).orElseGet(CompoundTag::new);
    }

    public ListTag getListOrEmpty(String key) {
        return getList(key).orElseGet(ListTag::new);
    }

    // ---- 1.20 style getters (SRG names): value or default ----

    public int m_128451_(String key) { return getIntOr(key, 0); }
    public long m_128454_(String key) { return getLongOr(key, 0L); }
    public double m_128459_(String key) { return getDoubleOr(key, 0.0); }
    public float m_128457_(String key) { return getFloatOr(key, 0.0F); }
    public byte m_128445_(String key) { return getByteOr(key, (byte) 0); }
    public short m_128448_(String key) { return getShortOr(key, (short) 0); }
    public boolean m_128471_(String key) { return getBooleanOr(key, false); }
    public String m_128461_(String key) { return getStringOr(key, ""); }
    public int[] m_128465_(String key) { return getIntArray(key).orElse(new int[0]); }

    /** 1.20 getCompound: the stored compound (live), or a new empty one. */
    public CompoundTag m_128469_(String key) {
        return getCompoundOrEmpty(key);
    }

    /** 1.20 getList: the stored list if its elements have this type (or it is empty), else a new empty one. */
    public ListTag m_128437_(String key, int type) {
        ListTag l = getList(key).orElse(null);
        if (l == null) return new ListTag();
        return l.isEmpty() || l.getElementType() == type ? l : new ListTag();
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.size() == 4;
    }

    public boolean m_128403_(String key) {
        return hasUUID(key);
    }

    public UUID getUUID(String key) {
        if (!(tags.get(key) instanceof IntArrayTag a) || a.size() != 4) throw new IllegalArgumentException("No UUID at " + key);
        int[] v = a.getAsArray();
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }

    public UUID m_128342_(String key) {
        return getUUID(key);
    }

    private static int[] uuidToInts(UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        return new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l};
    }

    // ---- codec-based access ----

    public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag t = tags.get(key);
        return t == null ? Optional.empty() : Optional.ofNullable(codec.decodeTag(t));
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        if (value != null) put(key, codec.encodeTag(value));
    }

    // ---- writing ----

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    @Override
    public Optional<CompoundTag> asCompound() {
        return Optional.of(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        // Keys are printed in insertion order here; the game's string form sorts the keys first,
        // so {b:1,a:2} built in that order prints as {a:2,b:1} there.
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.valueOf(k).toString()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
