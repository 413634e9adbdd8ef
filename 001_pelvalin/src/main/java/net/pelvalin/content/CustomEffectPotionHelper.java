/*
 * Builds plain, splash and lingering potion stacks that each hold exactly one custom effect. They
 * have no base potion, colour or name. The helper also tests whether a stack is an awkward potion,
 * or is a plain or splash potion matching a given effect, duration and amplifier. Lingering stacks
 * can be built but have no matcher.
 */
package net.pelvalin.content;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

public final class CustomEffectPotionHelper {
	private CustomEffectPotionHelper() {
	}

	public static boolean isAwkwardPotion(ItemStack stack) {
		// A stack without potion contents is read as EMPTY, which is not awkward, so the result is
		// false.
		return stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(Potions.AWKWARD);
	}

	public static ItemStack effectPotion(Holder<MobEffect> effect, int durationTicks, int amplifier) {
		ItemStack stack = new ItemStack(Items.POTION);
		// The empty optionals leave the base potion, custom colour and custom name unset, so only
		// the single custom effect defines this potion.
		stack.set(DataComponents.POTION_CONTENTS,
				new PotionContents(Optional.empty(), Optional.empty(),
						List.of(new MobEffectInstance(effect, durationTicks, amplifier)), Optional.empty()));
		return stack;
	}

	public static ItemStack splashEffectPotion(Holder<MobEffect> effect, int durationTicks, int amplifier) {
		ItemStack stack = new ItemStack(Items.SPLASH_POTION);
		stack.set(DataComponents.POTION_CONTENTS,
				new PotionContents(Optional.empty(), Optional.empty(),
						List.of(new MobEffectInstance(effect, durationTicks, amplifier)), Optional.empty()));
		return stack;
	}

	public static ItemStack lingeringEffectPotion(Holder<MobEffect> effect, int durationTicks, int amplifier) {
		ItemStack stack = new ItemStack(Items.LINGERING_POTION);
		stack.set(DataComponents.POTION_CONTENTS,
				new PotionContents(Optional.empty(), Optional.empty(),
						List.of(new MobEffectInstance(effect, durationTicks, amplifier)), Optional.empty()));
		return stack;
	}

	public static boolean matchesEffectPotion(ItemStack stack, Holder<MobEffect> effect, int durationTicks, int amplifier) {
		return matchesCustomEffectPotion(stack, Items.POTION, effect, durationTicks, amplifier);
	}

	public static boolean matchesSplashEffectPotion(ItemStack stack, Holder<MobEffect> effect, int durationTicks, int amplifier) {
		return matchesCustomEffectPotion(stack, Items.SPLASH_POTION, effect, durationTicks, amplifier);
	}

	private static boolean matchesCustomEffectPotion(ItemStack stack, Item itemType, Holder<MobEffect> effect, int durationTicks, int amplifier) {
		// The item type must match exactly, so a splash stack never matches the plain-potion
		// check.
		if (!stack.is(itemType)) {
			return false;
		}
		List<MobEffectInstance> custom = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).customEffects();
		// Only custom effects count, so a stack whose effect comes solely from a base potion is
		// rejected.
		if (custom.isEmpty()) {
			return false;
		}
		MobEffectInstance inst = custom.get(0);
		// Only the first custom effect is compared, and any extra ones are ignored. Duration must
		// be equal to the tick, so 3599 does not match 3600.
		return inst.getEffect().equals(effect) && inst.getDuration() == durationTicks && inst.getAmplifier() == amplifier;
	}
}
