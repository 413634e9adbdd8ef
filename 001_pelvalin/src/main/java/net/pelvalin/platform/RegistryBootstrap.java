/*
 * Declares registration steps for blocks, items, block entities, menus, mob effects, creative tabs
 * and entities, plus per-kind lookups that return a Supplier for a given registry path.
 */
package net.pelvalin.platform;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Provides the loader-specific mod-content registration and lookup.
 */
public interface RegistryBootstrap {

	/**
	 * Each register method takes its target as a plain Object and leaves the implementation to
	 * interpret its type.
	 */
	void registerBlocks(Object target);

	void registerItems(Object target);

	void registerBlockEntities(Object target);

	void registerMenus(Object target);

	void registerMobEffects(Object target);

	void registerTabs(Object target);

	void registerEntities(Object target);

	Supplier<Block> block(String registryPath);

	Supplier<Item> item(String registryPath);

	Supplier<BlockEntityType<?>> blockEntity(String registryPath);

	Supplier<MenuType<?>> menu(String registryPath);

	Supplier<MobEffect> mobEffect(String registryPath);

	Supplier<CreativeModeTab> tab(String registryPath);

	Supplier<EntityType<?>> entity(String registryPath);
}
