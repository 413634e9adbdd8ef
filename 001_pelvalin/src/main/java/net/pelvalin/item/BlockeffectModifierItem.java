/*
 * Tool item with fixed main-hand attribute modifiers, a flat value per block state, self-damage on
 * use, and a block-use hook that hands off to the kinetic platform logic. The two UUIDs tie the
 * added modifiers to stable ids, and getAttributeModifiers layers them over the inherited ones.
 * m_6225_ claims the interaction only when KineticPlatformModifierInteract accepts it and
 * otherwise defers to Item.
 */
package net.pelvalin.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvalin.content.kinetic.KineticPlatformModifierInteract;

public class BlockeffectModifierItem extends Item {
    /**
     * nameUUIDFromBytes derives a name-based UUID from the string bytes, so the same id comes back
     * on every run and modifiers stored under it keep matching.
     */
    private static final UUID ATTACK_DAMAGE_ID = UUID.nameUUIDFromBytes("block_effect:blockeffectmodifier_attack_damage".getBytes(StandardCharsets.UTF_8));
    private static final UUID ATTACK_SPEED_ID = UUID.nameUUIDFromBytes("block_effect:blockeffectmodifier_attack_speed".getBytes(StandardCharsets.UTF_8));
    public BlockeffectModifierItem() {
        super(new Item.Properties().m_41503_(900));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // The inherited map is copied into a HashMultimap so entries can be added without touching
        // the superclass result. For any slot other than MAINHAND the copy is returned as it is.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create(super.getAttributeModifiers(slot, stack));
        if (slot == EquipmentSlot.MAINHAND) {
            map.put(Attributes.f_22281_, new AttributeModifier(ATTACK_DAMAGE_ID, "Weapon modifier", 0, AttributeModifier.Operation.ADDITION));
            // ADDITION adds the amount as given: 0 for the first attribute and -3 for the second.
            map.put(Attributes.f_22283_, new AttributeModifier(ATTACK_SPEED_ID, "Weapon modifier", -3, AttributeModifier.Operation.ADDITION));
        }
        return map;
    }

    public float m_8102_(ItemStack itemstack, BlockState blockstate) {
        // Returns 1f for every block state.
        return 1f;
    }

    public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
        // Calls m_41622_ with 1 and entity; the callback runs m_21166_ for MAINHAND on that
        // entity.
        itemstack.m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Passes 2, twice the block case, and charges sourceentity rather than entity.
        itemstack.m_41622_(2, sourceentity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    /**
     * The && chain short-circuits, so trySetEnd is only called when m_5776_() is false and a
     * player is present. When trySetEnd returns false, control falls through to Item's handling.
     */
    public InteractionResult m_6225_(UseOnContext context) {
        // Sneak + right click on a block sets the end of the kinetic platform picked before.
        if (!context.m_43725_().m_5776_() && context.m_43723_() != null
                && KineticPlatformModifierInteract.trySetEnd(context.m_43725_(), context.m_8083_(), context.m_43723_()))
            return InteractionResult.SUCCESS;
        return super.m_6225_(context);
    }

    public int m_6473_() {
        // A constant 2 that does not depend on any stack.
        return 2;
    }
}
