/*
 * Registers six menu types under the block_effect namespace. Each type is built by
 * IForgeMenuType.create from a menu constructor reference, so the client can rebuild the menu from
 * the extra buffer data sent when it is opened. BlockEffectCoreScreens reads these handles to
 * attach a screen to each type, which only works once this register has run.
 */
package net.pelvalin.init;

import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.EffectconfigR1Menu;
import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.pelvalin.world.inventory.GivezoneguiMenu;
import net.pelvalin.world.inventory.MarketconfigMenu;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BlockEffectCoreMenus {
	/**
	 * The generic type fixes every entry as a MenuType, and the namespace matches the block
	 * register, giving ids such as block_effect:effectzoneconfig.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.f_256798_, "block_effect");
	/**
	 * Each constructor reference has to fit create's factory, which takes a window id, the player
	 * inventory and a FriendlyByteBuf; otherwise the line does not compile.
	 */
	public static final RegistryObject<MenuType<EffectzoneconfigMenu>> EFFECTZONECONFIG = REGISTRY.register("effectzoneconfig", () -> IForgeMenuType.create(EffectzoneconfigMenu::new));
	public static final RegistryObject<MenuType<GivezoneguiMenu>> GIVEZONEGUI = REGISTRY.register("givezonegui", () -> IForgeMenuType.create(GivezoneguiMenu::new));
	public static final RegistryObject<MenuType<MarketconfigMenu>> MARKETCONFIG = REGISTRY.register("marketconfig", () -> IForgeMenuType.create(MarketconfigMenu::new));
	public static final RegistryObject<MenuType<MarketgeneralMenu>> MARKETGENERAL = REGISTRY.register("marketgeneral", () -> IForgeMenuType.create(MarketgeneralMenu::new));
	public static final RegistryObject<MenuType<EffectconfigMenu>> EFFECTCONFIG = REGISTRY.register("effectconfig", () -> IForgeMenuType.create(EffectconfigMenu::new));
	public static final RegistryObject<MenuType<EffectconfigR1Menu>> EFFECTCONFIG_R_1 = REGISTRY.register("effectconfig_r_1", () -> IForgeMenuType.create(EffectconfigR1Menu::new));
}
