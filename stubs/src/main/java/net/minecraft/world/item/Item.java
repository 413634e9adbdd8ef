// Part of the stand-in host: stands for the game's Item (one class for the 1.20 SRG, Forge mapped and
// NeoForge 1.21 flavours). Each overridable hook is one chain: the mapped 1.21 name falls through to the
// SRG name, which does the plain default work.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    /** Block -> its item, filled by BlockItem constructors (Block.asItem looks here). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    protected final Properties properties;
    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;
    private final Item craftingRemainingItem;
    private String descriptionId;

    public Item(Properties properties) {
        this.properties = properties;
        this.maxDamage = properties.maxDamage;
        this.maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.descriptionId = properties.descriptionId;
    }

    // ---- plain data -------------------------------------------------------------------------

    @Override
    public Item asItem() {
        return this;
    }

    public Item m_5456_() {
        return asItem();
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int m_41459_() {
        return getMaxStackSize();
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int m_41462_() {
        return getMaxDamage();
    }

    public boolean canBeDepleted() {
        return maxDamage > 0;
    }

    public boolean m_41465_() {
        return canBeDepleted();
    }

    public Rarity getRarity() {
        return rarity;
    }

    public boolean isFireResistant() {
        return fireResistant;
    }

    public Item getCraftingRemainingItem() {
        return craftingRemainingItem;
    }

    public boolean hasCraftingRemainingItem() {
        return craftingRemainingItem != null;
    }

    public Properties properties() {
        return properties;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public ItemStack m_7968_() {
        return getDefaultInstance();
    }

    /** "item.namespace.path" once the registry knows this item; the block's id for block items. */
    public String getDescriptionId() {
        if (descriptionId == null) {
            String id = registryId();
            if (id == null)
                return "item.unregistered";
            descriptionId = "item." + id.replace(':', '.');
        }
        return descriptionId;
    }

    public String m_5524_() {
        return getDescriptionId();
    }

    public String getDescriptionId(ItemStack stack) {
        return getDescriptionId();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId(stack));
    }

    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    /** Registry id ("ns:path") of this item, or null before it is registered. */
    public String registryId() {
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this);
        return id == null ? null : id.toString();
    }

    @Override
    public String toString() {
        String id = registryId();
        return id != null ? id : getClass().getSimpleName();
    }

    // ---- hooks ------------------------------------------------------------------------------

    /** 1.21 use: falls through to the 1.20 holder form and keeps the item it names. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        InteractionResultHolder<ItemStack> holder = m_7203_(level, player, hand);
        if (holder == null)
            return InteractionResult.PASS;
        InteractionResult result = holder.getResult();
        ItemStack held = holder.getObject();
        return held != null && held != player.getItemInHand(hand) ? result.heldItemTransformedTo(held) : result;
    }

    /** 1.20 use: by default passes with the held stack. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public InteractionResult useOn(UseOnContext context) {
        return m_6225_(context);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** 1.20 inventory tick (the host calls this one); falls through to the 1.21.5 server-side form. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level instanceof ServerLevel serverLevel)
            inventoryTick(stack, serverLevel, entity, equipmentSlotOf(stack, entity, selected));
    }

    /** The equipment slot the ticked stack sits in (held, worn or offhand), or null for the rest of the inventory. */
    private static EquipmentSlot equipmentSlotOf(ItemStack stack, Entity entity, boolean selected) {
        if (selected) return EquipmentSlot.MAINHAND;
        if (entity instanceof net.minecraft.world.entity.LivingEntity living)
            for (EquipmentSlot s : EquipmentSlot.values())
                if (s != EquipmentSlot.MAINHAND && living.getItemBySlot(s) == stack) return s;
        return null;
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        m_6883_(stack, level, entity, slot, selected);
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
    }

    /** 1.21.5 hurtEnemy (host entry) -> 1.20 m_7579_. */
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        m_7579_(stack, target, attacker);
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return m_6813_(stack, level, state, pos, miner);
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return false;
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return m_8102_(stack, state);
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    public boolean isFoil(ItemStack stack) {
        return m_5812_(stack);
    }

    public boolean m_5812_(ItemStack stack) {
        return stack.isEnchanted();
    }

    public int getEnchantmentValue() {
        return m_6473_();
    }

    public int m_6473_() {
        return 0;
    }

    public boolean isEnchantable(ItemStack stack) {
        return getMaxStackSize() == 1 && canBeDepleted();
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    /** 1.21.5 tooltip -> 1.20 list form. */
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        List<Component> lines = new java.util.ArrayList<>();
        m_7373_(stack, context == null ? null : context.level(), lines, flag);
        lines.forEach(tooltip);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Forge 1.20 attribute modifiers for a slot; the 1.21 component form is consulted too. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return HashMultimap.create();
    }

    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        return properties.attributes;
    }

    // ---- nested types -----------------------------------------------------------------------

    /** Context handed to tooltips (1.21). */
    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;

        Level level();

        static TooltipContext of(Level level) {
            return () -> level;
        }
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        Item craftingRemainingItem;
        String descriptionId;
        ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;
        net.minecraft.resources.ResourceKey<Item> id;

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41487_(int size) {
            return stacksTo(size);
        }

        public Properties durability(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41503_(int damage) {
            return durability(damage);
        }

        public Properties defaultDurability(int damage) {
            return maxDamage == 0 ? durability(damage) : this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            return rarity(rarity);
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties m_41486_() {
            return fireResistant();
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            this.attributes = modifiers;
            return this;
        }

        /** 1.21.2+: armor piece of the given material for the type's slot (durability = type base x material). */
        public Properties humanoidArmor(net.minecraft.world.item.equipment.ArmorMaterial material,
                net.minecraft.world.item.equipment.ArmorType type) {
            // Sets only the slot and durability; the game's form also gives the piece its armor
            // attribute modifiers, enchantability and equippable and repair components.
            this.armorSlot = type.getSlot();
            return durability(type.getDurability(material.durability()));
        }

        /** Slot an armor piece made with humanoidArmor is worn in; null for other items. */
        public net.minecraft.world.entity.EquipmentSlot armorSlot;

        /** Block items are named after their block (BlockItem already does this). */
        public Properties useBlockDescriptionPrefix() {
            return this;
        }

        /** 1.21.2+: the registry key of the item being built (kept as given). */
        public Properties setId(net.minecraft.resources.ResourceKey<Item> key) {
            // The key is only stored and the Item constructor never reads it, so a missing key is
            // accepted; from 1.21.2 the game builds the description id from it and fails when it
            // is not set.
            this.id = key;
            return this;
        }
    }
}
