/*
 * A consumable orb that, on use, gives the player a fixed mob effect, records the use for
 * discovery, plays a pickup sound and loses one point of durability. The tier-taking constructors
 * fold an OrbTier's durability and rarity into the properties before delegating to the main
 * constructor, so a tier's durability is the number of uses before the orb breaks.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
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

public class CustomEffectOrbItem extends Item {
	private final Holder<MobEffect> effect;
	/**
	 * Effect length in ticks, passed straight to MobEffectInstance; an amplifier of 0 is the first
	 * level.
	 */
	private final int duration;
	private final int amplifier;

	public CustomEffectOrbItem(Item.Properties properties, Holder<MobEffect> effect, int duration, int amplifier) {
		super(properties);
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/** Convenience: applies the orb tier's durability + rarity to the properties before construction. */
	public CustomEffectOrbItem(Item.Properties properties, Holder<MobEffect> effect, int duration, int amplifier, OrbTier tier) {
		this(applyOrbProperties(properties, tier), effect, duration, amplifier);
	}

	/** Convenience: builds a fresh tier-configured Item.Properties and delegates. */
	public CustomEffectOrbItem(Holder<MobEffect> effect, int duration, int amplifier, OrbTier tier) {
		this(orbProperties(tier), effect, duration, amplifier);
	}

	private static Item.Properties orbProperties(OrbTier tier) {
		return applyOrbProperties(new Item.Properties(), tier);
	}

	private static Item.Properties applyOrbProperties(Item.Properties properties, OrbTier tier) {
		properties = properties.durability(tier.durability);
		// COMMON tiers keep the default rarity; other tiers set theirs explicitly.
		if (tier.rarity != Rarity.COMMON)
			properties = properties.rarity(tier.rarity);
		return properties;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);
		// The effect is built with ambient and visible both false, so it shows no particles, and
		// it is added only on the server.
		if (!level.isClientSide())
			player.addEffect(new MobEffectInstance(effect, duration, amplifier, false, false));
		if (player instanceof ServerPlayer serverPlayer && !level.isClientSide()) {
			// Each orb item is recorded for discovery under its own registry id.
			ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(this);
			if (itemId != null)
				DiscoveryLogic.onOrbUsed(serverPlayer, itemId);
		}
		// A null player makes the sound reach every nearby player, the user included; the pitch is
		// a fresh random value from 0.6 up to 1.
		if (!level.isClientSide())
			level.playSound(null, player.blockPosition(),
					(SoundEvent) BuiltInRegistries.SOUND_EVENT
							.getValue(ResourceLocation.parse("entity.experience_orb.pickup")),
					SoundSource.NEUTRAL, 1, (float) Mth.nextDouble(RandomSource.create(), 0.6, 1));
		// Damage comes from the slot of the hand used, and hurtAndBreak removes the stack once
		// durability runs out; with a tier durability of 3, the third use breaks the orb.
		if (level instanceof ServerLevel serverLevel)
			itemstack.hurtAndBreak(1, player,
					hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
