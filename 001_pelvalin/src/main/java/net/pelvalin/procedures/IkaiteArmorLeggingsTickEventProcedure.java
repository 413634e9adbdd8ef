/*
 * Grants the block_effect:magicalset advancement to a server player whose armor value is above 1
 * while all four equipment slots hold the matching ikaite pieces. Separately, it gives any player
 * whose food level is above 16 a short effect. The two checks are independent, so the effect does
 * not depend on the armor set, and each call applies both again.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class IkaiteArmorLeggingsTickEventProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		// Entities that are not living read as armor value 0 and skip the set check; the Player
		// test below narrows it further.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) > 1) {
			if (entity instanceof Player) {
				if ((BlockEffectCoreItems.IKAITE_ARMOR_HELMET.get()) == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()
						&& (BlockEffectCoreItems.IKAITE_ARMOR_CHESTPLATE.get()) == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_()
						&& (BlockEffectCoreItems.IKAITE_ARMOR_LEGGINGS.get()) == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_()
						&& (BlockEffectCoreItems.IKAITE_ARMOR_BOOTS.get()) == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_()) {
					{
						if (entity instanceof ServerPlayer _player) {
							// Looks up the advancement by id in the server's advancement manager;
							// it is null when no advancement with that id is loaded, and then
							// nothing is granted.
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:magicalset"));
							if (_adv != null) {
								AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
								// Awarding every remaining criterion completes the advancement;
								// once it is done, later calls skip the loop.
								if (!_ap.m_8193_()) {
									for (String s : _ap.m_8219_())
										_player.m_8960_().m_135988_(_adv, s);
								}
							}
						}
					}
				}
			}
		}
		// Entities that are not players read as food level 0. Example: food 17 passes and 16 does
		// not.
		if ((entity instanceof Player _plrCldDown3 ? _plrCldDown3.m_36324_().m_38702_() : 0) > 16) {
			// Effects are added only off the client side; 100 ticks is five seconds at 20 ticks
			// per second, amplifier 0 is level I, and the two false flags turn off the ambient
			// look and the particles.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, (false), (false)));
		}
	}
}
