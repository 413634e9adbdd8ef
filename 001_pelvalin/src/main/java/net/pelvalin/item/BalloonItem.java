package net.pelvalin.item;

import net.pelvalin.content.balloon.BalloonTier;
import net.minecraft.world.item.Item;

/**
 * A balloon of one colour. Holding it lifts the player (content/balloon/BalloonEvents); the lift
 * wears it as damage, so the item is damageable up to its tier's durability.
 */
public class BalloonItem extends Item {
	private final BalloonTier tier;

	public BalloonItem(Item.Properties properties, BalloonTier tier) {
		// The tier's durability is the damage at which the balloon pops; without it the damage
		// written by BalloonLogic would not stick.
		super(properties.durability(tier.maxDurability));
		this.tier = tier;
	}

	public BalloonTier tier() {
		return tier;
	}
}
