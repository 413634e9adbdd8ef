// Part of the stand-in host: stands for the game's item stack. Keeps item, count, damage, an NBT tag
// (1.20: getTag/getOrCreateTag/setTag) that is also the 1.21 CUSTOM_DATA component, other data
// components, enchantments and a custom name.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;
    private Component customName;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    /** Keys are Enchantment (1.20 form) or Holder<Enchantment> (1.21 form). */
    final Map<Object, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    public ItemStack(Holder<Item> item, int count) {
        this(item.value(), count);
    }

    // ---- item and count ----------------------------------------------------------------------

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public boolean m_41619_() {
        return isEmpty();
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public Item m_41720_() {
        return getItem();
    }

    public Holder<Item> getItemHolder() {
        return Holder.direct(getItem());
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean m_150930_(Item other) {
        return is(other);
    }

    public boolean is(TagKey<Item> tagKey) {
        return Items.isTagged(getItem(), tagKey);
    }

    public boolean m_204117_(TagKey<Item> tagKey) {
        return is(tagKey);
    }

    public boolean is(Holder<Item> holder) {
        return holder != null && getItem() == holder.value();
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int m_41613_() {
        return getCount();
    }

    public void setCount(int count) {
        if (this != EMPTY)
            this.count = count;
    }

    public void m_41764_(int count) {
        setCount(count);
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void m_41769_(int amount) {
        grow(amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public void m_41774_(int amount) {
        shrink(amount);
    }

    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player p && p.getAbilities().instabuild))
            shrink(amount);
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getMaxStackSize();
    }

    public int m_41741_() {
        return getMaxStackSize();
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged());
    }

    public boolean m_41753_() {
        return isStackable();
    }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack out = copyWithCount(n);
        shrink(n);
        return out;
    }

    public ItemStack m_41620_(int amount) {
        return split(amount);
    }

    // ---- copies and comparison ---------------------------------------------------------------

    public ItemStack copy() {
        if (isEmpty())
            return EMPTY;
        ItemStack c = new ItemStack(item, count);
        c.damage = damage;
        c.tag = tag == null ? null : tag.copy();
        c.customName = customName;
        c.components.putAll(components);
        c.enchantments.putAll(enchantments);
        return c;
    }

    public ItemStack m_41777_() {
        return copy();
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty())
            return EMPTY;
        ItemStack c = copy();
        c.setCount(count);
        return c;
    }

    public ItemStack m_255036_(int count) {
        return copyWithCount(count);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return isSameItem(a, b);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!isSameItem(a, b))
            return false;
        if (a.isEmpty() && b.isEmpty())
            return true;
        return a.damage == b.damage && Objects.equals(a.tag, b.tag) && a.components.equals(b.components)
                && a.enchantments.equals(b.enchantments) && Objects.equals(a.customName, b.customName);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return isSameItemSameComponents(a, b);
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return isSameItemSameTags(a, b);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return matches(a, b);
    }

    // ---- 1.20 NBT tag (also the CUSTOM_DATA component) ---------------------------------------

    public boolean hasTag() {
        return !isEmpty() && tag != null && !tag.isEmpty();
    }

    public boolean m_41782_() {
        return hasTag();
    }

    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag m_41783_() {
        return getTag();
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null)
            tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41784_() {
        return getOrCreateTag();
    }

    public void setTag(CompoundTag tag) {
        if (this != EMPTY)
            this.tag = tag;
    }

    public void m_41751_(CompoundTag tag) {
        setTag(tag);
    }

    /** 1.20 save: item id, count and tag into the given compound. */
    public CompoundTag save(CompoundTag out) {
        // Enchantments and the custom name are held outside the tag here and are not written, so
        // save followed by of drops them; in the game's 1.20 stack both live in the tag and
        // survive.
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(getItem());
        out.putString("id", id == null ? "minecraft:air" : id.toString());
        out.putByte("Count", (byte) getCount());
        if (damage > 0 || tag != null) {
            CompoundTag t = tag == null ? new CompoundTag() : tag.copy();
            if (damage > 0)
                t.putInt("Damage", damage);
            out.put("tag", t);
        }
        return out;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        return save(out);
    }

    /** 1.20 load: the inverse of save. */
    public static ItemStack of(CompoundTag in) {
        Item item = net.minecraft.core.registries.BuiltInRegistries.ITEM.getValue(
                net.minecraft.resources.ResourceLocation.parse(in.getStringOr("id", "minecraft:air")));
        if (item == null || item == Items.AIR)
            return EMPTY;
        ItemStack s = new ItemStack(item, in.contains("Count") ? in.getByteOr("Count", (byte) 1) : 1);
        if (in.contains("tag")) {
            CompoundTag t = in.getCompoundOrEmpty("tag").copy();
            if (t.contains("Damage")) {
                s.damage = t.getIntOr("Damage", 0);
                t.remove("Damage");
            }
            s.tag = t.isEmpty() ? null : t;
        }
        return s;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        return of(in);
    }

    // ---- 1.21 data components ----------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (type == DataComponents.CUSTOM_DATA)
            return tag == null ? null : (T) CustomData.of(tag);
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T v = get(type);
        return v != null ? v : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        if (this == EMPTY)
            return null;
        T old = (T) get(type);
        if (type == DataComponents.CUSTOM_DATA) {
            CustomData cd = (CustomData) value;
            tag = cd == null || cd.isEmpty() ? null : cd.copyTag();
        } else if (value == null) {
            components.remove(type);
        } else {
            components.put(type, value);
        }
        return old;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (type == DataComponents.CUSTOM_DATA)
            tag = null;
        else
            components.remove(type);
        return old;
    }

    // ---- damage ------------------------------------------------------------------------------

    public boolean isDamageableItem() {
        return !isEmpty() && item.getMaxDamage() > 0;
    }

    public boolean m_41763_() {
        return isDamageableItem();
    }

    public boolean isDamaged() {
        return isDamageableItem() && damage > 0;
    }

    public boolean m_41768_() {
        return isDamaged();
    }

    public int getDamageValue() {
        return damage;
    }

    public int m_41773_() {
        return getDamageValue();
    }

    public void setDamageValue(int damage) {
        if (this != EMPTY)
            this.damage = Math.max(0, damage);
    }

    public void m_41721_(int damage) {
        setDamageValue(damage);
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : item.getMaxDamage();
    }

    public int m_41776_() {
        return getMaxDamage();
    }

    /** Adds damage; true when the stack broke (damage reached the maximum). */
    private boolean applyDamage(int amount, LivingEntity entity) {
        // Applies the full amount on any side; the game skips client-side entities and first lets
        // each Unbreaking level randomly cancel points.
        if (!isDamageableItem() || amount <= 0)
            return false;
        if (entity instanceof Player p && p.getAbilities().instabuild)
            return false;
        int next = damage + amount;
        setDamageValue(next);
        return next >= getMaxDamage();
    }

    /** 1.20: damage the stack; on breaking, call onBroken, shrink by one and reset damage. */
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        if (applyDamage(amount, entity)) {
            if (onBroken != null)
                onBroken.accept(entity);
            // No item-broken statistic is awarded here, unlike the game.
            shrink(1);
            damage = 0;
        }
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        hurtAndBreak(amount, entity, onBroken);
    }

    /** 1.21: damage the stack held in the given slot; it breaks (shrinks) when used up. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (applyDamage(amount, entity)) {
            // Shrinks without effects; the game also has the entity play the break sound and
            // particles for that slot.
            shrink(1);
            damage = 0;
        }
    }

    /** 1.21: damage without an entity slot; onBroken receives the item that broke. */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBroken) {
        if (applyDamage(amount, player)) {
            Item broken = getItem();
            shrink(1);
            damage = 0;
            if (onBroken != null)
                onBroken.accept(broken);
        }
    }

    // ---- enchantments ------------------------------------------------------------------------

    /** The live enchantment map (keys: Holder<Enchantment> or 1.20 Enchantment); used by EnchantmentHelper. */
    public Map<Object, Integer> enchantmentLevels() {
        return enchantments;
    }

    public boolean isEnchanted() {
        return !enchantments.isEmpty();
    }

    public boolean m_41793_() {
        return isEnchanted();
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.merge(enchantment, level, Math::max);
    }

    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.merge(enchantment, level, Math::max);
    }

    public boolean hasFoil() {
        // Ignores any glint override component, which the game checks before the item's own
        // isFoil.
        return !isEmpty() && item.isFoil(this);
    }

    // ---- names -------------------------------------------------------------------------------

    public Component getHoverName() {
        if (customName != null)
            return customName;
        // An empty stack gets the literal text Air, where the game gives the translatable air
        // block name.
        return isEmpty() ? Component.literal("Air") : item.getName(this);
    }

    public Component m_41786_() {
        return getHoverName();
    }

    public ItemStack setHoverName(Component name) {
        this.customName = name;
        return this;
    }

    public ItemStack m_41714_(Component name) {
        return setHoverName(name);
    }

    public boolean hasCustomHoverName() {
        return customName != null;
    }

    public boolean m_41788_() {
        return hasCustomHoverName();
    }

    public String getDescriptionId() {
        return getItem().getDescriptionId(this);
    }

    public Rarity getRarity() {
        // Returns the item's rarity unchanged; the game raises common and uncommon to rare, and
        // rare to epic, when the stack is enchanted.
        return isEmpty() ? Rarity.COMMON : item.getRarity();
    }

    // ---- behaviour passed to the item --------------------------------------------------------

    /** Host entry for an inventory tick of this stack. */
    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty())
            item.m_6883_(this, level, entity, slot, selected);
    }

    public boolean is(Block block) {
        return getItem() instanceof BlockItem bi && bi.getBlock() == block;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
