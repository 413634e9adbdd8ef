package net.pelvalin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Which stacks are jetpacks and their tier, 1 (steam) to 5 (quantum), as JetpackTickProcedure
 * reads it for fuel, power and recharge.
 */
public final class BlockEffectJetpacks {
	private BlockEffectJetpacks() {
	}

	public static boolean is(ItemStack stack) {
		return tier(stack) > 0;
	}

	/**
	 * 0 for a stack that is no jetpack.
	 */
	public static int tier(ItemStack stack) {
		Item item = stack.getItem();
		if (item instanceof SteamJetpackItem)
			return 1;
		if (item instanceof IronJetpackItem)
			return 2;
		if (item instanceof AdvancedJetpackItem)
			return 3;
		if (item instanceof ArcaneJetpackItem)
			return 4;
		if (item instanceof QuantumJetpackItem)
			return 5;
		return 0;
	}
}
