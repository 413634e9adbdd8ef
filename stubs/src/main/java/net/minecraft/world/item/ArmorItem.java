// Part of the stand-in host: stands for the game's (1.20) armor piece made of an ArmorMaterial.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }

        public String getName() {
            return name;
        }
    }

    protected final ArmorMaterial material;
    protected final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial getMaterial() {
        return material;
    }

    public Type getType() {
        return type;
    }

    public EquipmentSlot getEquipmentSlot() {
        return type.getSlot();
    }

    public int getDefense() {
        return material.m_7366_(type);
    }

    public float getToughness() {
        return material.m_6651_();
    }

    /** Right-click puts the piece on, swapping it with what is worn in its slot. */
    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        ItemStack worn = player.getItemBySlot(getEquipmentSlot());
        // Unlike the game, a worn piece with the curse of binding is swapped off as well, and no
        // equip sound plays.
        if (ItemStack.matches(held, worn)) return net.minecraft.world.InteractionResultHolder.fail(held);
        player.setItemSlot(getEquipmentSlot(), held.copy());
        ItemStack back = worn.isEmpty() ? ItemStack.EMPTY : worn.copy();
        player.setItemInHand(hand, back);
        return net.minecraft.world.InteractionResultHolder.sidedSuccess(back, level.isClientSide());
    }

    @Override
    public int m_6473_() {
        return material.m_6646_();
    }
}
