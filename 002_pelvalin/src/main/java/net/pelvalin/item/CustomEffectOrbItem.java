/*
 * Applies a configured potion effect to whoever uses the item. On the server it then reports the
 * use to the discovery system, plays a pickup sound and takes one durability point from the held
 * stack. Effect, duration and amplifier are fixed per instance, while durability and rarity come
 * from an OrbTier when the tier constructor is used.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Effect orb — using it applies a potion effect to the user and costs one point of durability.
 */
public class CustomEffectOrbItem extends Item {

	/**
	 * Duration is in ticks and amplifier is zero-based, as MobEffectInstance expects, so amplifier
	 * 1 gives level II.
	 */
	private final Holder<MobEffect> effect;
	private final int duration;
	private final int amplifier;

	public CustomEffectOrbItem(Properties properties, Holder<MobEffect> effect, int duration, int amplifier) {
		super(properties);
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public CustomEffectOrbItem(Holder<MobEffect> effect, int duration, int amplifier, OrbTier tier) {
		this(orbProperties(tier), effect, duration, amplifier);
	}

	private static Properties orbProperties(OrbTier tier) {
		Properties props = new Properties().durability(tier.durability);
		// A common tier leaves the default rarity of Properties untouched; any other tier
		// overrides it.
		if (tier.rarity != Rarity.COMMON) {
			props = props.rarity(tier.rarity);
		}
		return props;
	}

	@Override
	public InteractionResult use(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);

		if (!world.isClientSide()) {
			// The effect is applied only on the server, with both the ambient and visible-particle
			// flags off.
			player.addEffect(new MobEffectInstance(effect, duration, amplifier, false, false));
		}

		if (player instanceof ServerPlayer serverPlayer && !world.isClientSide()) {
			// The registry key identifies which orb was used; an item without a key produces no
			// report.
			ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this);
			if (id != null) {
				DiscoveryLogic.onOrbUsed(serverPlayer, id);
			}
		}

		if (!world.isClientSide()) {
			// Passing a null player makes the sound audible to everyone nearby, including the
			// user; the pitch is drawn between 0.6 and 1.
			world.playSound(null, player.blockPosition(),
					net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT
							.get(ResourceLocation.parse("entity.experience_orb.pickup"))
							.map(net.minecraft.core.Holder::value)
							.orElse(null),
					SoundSource.NEUTRAL,
					1, (float) Mth.nextDouble(RandomSource.create(), 0.6, 1));
		}

		if (world instanceof ServerLevel serverLevel) {
			// Damage is charged to the slot that matches the hand, so an orb that breaks is
			// removed from the right slot.
			stack.hurtAndBreak(1, player,
					hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
		}

		return InteractionResult.SUCCESS.heldItemTransformedTo(stack);
	}
}
