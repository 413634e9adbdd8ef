/*
 * Declares the menu types that the block config GUIs open, and registers most of them in the
 * "block_effect" namespace through one DeferredRegister. Six fields only re-expose Suppliers owned
 * by BlockEffectCoreMenus, and one re-exposes a Supplier owned by BlockEffectZoneContent, so every
 * menu type can be looked up from this class whichever class registered it. Each registered field
 * adds an entry to REGISTRY as the class initializes, in field order. The MenuType itself is built
 * later, when the attached register handles the menu registry event. The nested MenuAccessor only
 * widens menu.MenuAccessor under this class's name and adds no members.
 */
package net.pelvalin.init;

import java.util.function.Supplier;

import net.pelvalin.world.inventory.AnchorCreaMenu;
import net.pelvalin.world.inventory.AnchorT1Menu;
import net.pelvalin.world.inventory.AnchorT2Menu;
import net.pelvalin.world.inventory.AnchorT3Menu;
import net.pelvalin.world.inventory.AnchorT4Menu;
import net.pelvalin.world.inventory.AnchorT5Menu;
import net.pelvalin.world.inventory.BPCreaMenu;
import net.pelvalin.world.inventory.BPT1Menu;
import net.pelvalin.world.inventory.BPT2Menu;
import net.pelvalin.world.inventory.BPT3Menu;
import net.pelvalin.world.inventory.BPT4Menu;
import net.pelvalin.world.inventory.BPT5Menu;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.EffectconfigR1Menu;
import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.pelvalin.world.inventory.Effectconfigtier2R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.pelvalin.world.inventory.Effectconfigtier3R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.pelvalin.world.inventory.Effectconfigtier4R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier4R2Menu;
import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.pelvalin.world.inventory.Effectconfigtier5R1Menu;
import net.pelvalin.world.inventory.Effectconfigtier5R4Menu;
import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.pelvalin.world.inventory.GivezoneguiMenu;
import net.pelvalin.world.inventory.MarketconfigMenu;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.pelvalin.world.inventory.SPCreaMenu;
import net.pelvalin.world.inventory.SPT1Menu;
import net.pelvalin.world.inventory.SPT2Menu;
import net.pelvalin.world.inventory.SPT3Menu;
import net.pelvalin.world.inventory.SPT4Menu;
import net.pelvalin.world.inventory.SPT5Menu;
import net.pelvalin.world.inventory.SlimeT1Menu;
import net.pelvalin.world.inventory.SlimeT2Menu;
import net.pelvalin.world.inventory.SlimeT3Menu;
import net.pelvalin.world.inventory.SlimeT4Menu;
import net.pelvalin.world.inventory.SlimeT5Menu;
import net.pelvalin.world.inventory.SlimecreaMenu;
import net.pelvalin.world.inventory.TPT1Menu;
import net.pelvalin.world.inventory.TPT2Menu;
import net.pelvalin.world.inventory.TPT3Menu;
import net.pelvalin.world.inventory.TPT4Menu;
import net.pelvalin.world.inventory.TPT5Menu;
import net.pelvalin.world.inventory.TpCreaMenu;
import net.pelvalin.world.inventory.TrampoMenu;
import net.pelvalin.world.inventory.TrampoT1Menu;
import net.pelvalin.world.inventory.TrampoT2Menu;
import net.pelvalin.world.inventory.TrampoT3Menu;
import net.pelvalin.world.inventory.TrampoT4Menu;
import net.pelvalin.world.inventory.TrampoT5Menu;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Menu types of the block config GUIs, each paired with a screen in BlockEffectModScreens.
 */
public class BlockEffectModMenus {
	/**
	 * Attached to the mod event bus once, by BlockEffectBootstrap.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "block_effect");
	/**
	 * Aliases, not registrations: these ids are registered by BlockEffectCoreMenus and
	 * BlockEffectZoneContent, and the menus they open are built with those same types.
	 */
	public static final Supplier<MenuType<EffectzoneconfigMenu>> EFFECTZONECONFIG = BlockEffectCoreMenus.EFFECTZONECONFIG;
	/**
	 * Each alias holds the same Supplier object as its source field, so get() here and get() there
	 * return one MenuType instance. A screen registered against this field therefore matches a
	 * menu built with the source type. Reading any alias first forces BlockEffectCoreMenus to
	 * initialize, since the value is copied from its static field.
	 */
	public static final Supplier<MenuType<GivezoneguiMenu>> GIVEZONEGUI = BlockEffectCoreMenus.GIVEZONEGUI;
	public static final Supplier<MenuType<MarketconfigMenu>> MARKETCONFIG = BlockEffectCoreMenus.MARKETCONFIG;
	/**
	 * Like its neighbours, this field is assigned once at class load and never rebound, so
	 * replacing this menu type means changing the field in BlockEffectCoreMenus.
	 */
	public static final Supplier<MenuType<MarketgeneralMenu>> MARKETGENERAL = BlockEffectCoreMenus.MARKETGENERAL;
	public static final Supplier<MenuType<EffectconfigMenu>> EFFECTCONFIG = BlockEffectCoreMenus.EFFECTCONFIG;
	/**
	 * The compiler checks that the source field exists and that its MenuType parameter fits
	 * EffectconfigR1Menu, so a mismatch fails the build rather than at runtime.
	 */
	public static final Supplier<MenuType<EffectconfigR1Menu>> EFFECTCONFIG_R_1 = BlockEffectCoreMenus.EFFECTCONFIG_R_1;
	/**
	 * Unlike the six above, this one comes from BlockEffectZoneContent under a different field
	 * name, ZONE_CONFIG_MENU. Reading it initializes that class instead of BlockEffectCoreMenus.
	 */
	public static final Supplier<MenuType<ZoneConfigMenu>> ZONE_CONFIG = BlockEffectZoneContent.ZONE_CONFIG_MENU;
	/**
	 * IMenuTypeExtension.create passes the extra data the server writes when opening the menu, so
	 * each menu class takes (int, Inventory, FriendlyByteBuf).
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorCreaMenu>> ANCHOR_CREA = REGISTRY.register("anchor_crea", () -> IMenuTypeExtension.create(AnchorCreaMenu::new));
	/**
	 * REGISTRY must stay declared above these fields: static initializers run top to bottom, and a
	 * register call made while REGISTRY is still null would throw when the class loads. The lambda
	 * is stored, not run, so no MenuType exists until the register is attached and the menu
	 * registry event fires; calling get() on a holder before that fails.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT1Menu>> ANCHOR_T_1 = REGISTRY.register("anchor_t_1", () -> IMenuTypeExtension.create(AnchorT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT2Menu>> ANCHOR_T_2 = REGISTRY.register("anchor_t_2", () -> IMenuTypeExtension.create(AnchorT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT3Menu>> ANCHOR_T_3 = REGISTRY.register("anchor_t_3", () -> IMenuTypeExtension.create(AnchorT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT4Menu>> ANCHOR_T_4 = REGISTRY.register("anchor_t_4", () -> IMenuTypeExtension.create(AnchorT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AnchorT5Menu>> ANCHOR_T_5 = REGISTRY.register("anchor_t_5", () -> IMenuTypeExtension.create(AnchorT5Menu::new));
	/**
	 * Each id becomes "block_effect:<name>" and must be unique within REGISTRY. Passing a name
	 * twice makes DeferredRegister throw during class initialization, so a copied line needs both
	 * its id and its field changed.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<BPCreaMenu>> BPCREA = REGISTRY.register("bpcrea", () -> IMenuTypeExtension.create(BPCreaMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT1Menu>> BPT_1 = REGISTRY.register("bpt_1", () -> IMenuTypeExtension.create(BPT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT2Menu>> BPT_2 = REGISTRY.register("bpt_2", () -> IMenuTypeExtension.create(BPT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT3Menu>> BPT_3 = REGISTRY.register("bpt_3", () -> IMenuTypeExtension.create(BPT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT4Menu>> BPT_4 = REGISTRY.register("bpt_4", () -> IMenuTypeExtension.create(BPT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BPT5Menu>> BPT_5 = REGISTRY.register("bpt_5", () -> IMenuTypeExtension.create(BPT5Menu::new));
	/**
	 * The generic field type makes the compiler reject a constructor reference for a different
	 * menu class. The id string, however, is free text, so a wrong id still compiles and only
	 * shows up as a menu registered under the wrong name.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier1Menu>> EFFECTCONFIGTIER_1 = REGISTRY.register("effectconfigtier_1", () -> IMenuTypeExtension.create(Effectconfigtier1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier2Menu>> EFFECTCONFIGTIER_2 = REGISTRY.register("effectconfigtier_2", () -> IMenuTypeExtension.create(Effectconfigtier2Menu::new));
	/**
	 * Each holder is typed with its own menu class, so get() yields
	 * MenuType<Effectconfigtier2R1Menu> without a cast.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier2R1Menu>> EFFECTCONFIGTIER_2_R_1 = REGISTRY.register("effectconfigtier_2_r_1", () -> IMenuTypeExtension.create(Effectconfigtier2R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier3Menu>> EFFECTCONFIGTIER_3 = REGISTRY.register("effectconfigtier_3", () -> IMenuTypeExtension.create(Effectconfigtier3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier3R1Menu>> EFFECTCONFIGTIER_3_R_1 = REGISTRY.register("effectconfigtier_3_r_1", () -> IMenuTypeExtension.create(Effectconfigtier3R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier4Menu>> EFFECTCONFIGTIER_4 = REGISTRY.register("effectconfigtier_4", () -> IMenuTypeExtension.create(Effectconfigtier4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier4R1Menu>> EFFECTCONFIGTIER_4_R_1 = REGISTRY.register("effectconfigtier_4_r_1", () -> IMenuTypeExtension.create(Effectconfigtier4R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier4R2Menu>> EFFECTCONFIGTIER_4_R_2 = REGISTRY.register("effectconfigtier_4_r_2", () -> IMenuTypeExtension.create(Effectconfigtier4R2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier5Menu>> EFFECTCONFIGTIER_5 = REGISTRY.register("effectconfigtier_5", () -> IMenuTypeExtension.create(Effectconfigtier5Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier5R1Menu>> EFFECTCONFIGTIER_5_R_1 = REGISTRY.register("effectconfigtier_5_r_1", () -> IMenuTypeExtension.create(Effectconfigtier5R1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<Effectconfigtier5R4Menu>> EFFECTCONFIGTIER_5_R_4 = REGISTRY.register("effectconfigtier_5_r_4", () -> IMenuTypeExtension.create(Effectconfigtier5R4Menu::new));
	/**
	 * get() returns the bound MenuType, so code that needs the type, such as when opening a menu,
	 * should call it at use time. Copying the value into a static field initialized before
	 * registration would fail.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<SPCreaMenu>> SPCREA = REGISTRY.register("spcrea", () -> IMenuTypeExtension.create(SPCreaMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT1Menu>> SPT_1 = REGISTRY.register("spt_1", () -> IMenuTypeExtension.create(SPT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT2Menu>> SPT_2 = REGISTRY.register("spt_2", () -> IMenuTypeExtension.create(SPT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT3Menu>> SPT_3 = REGISTRY.register("spt_3", () -> IMenuTypeExtension.create(SPT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT4Menu>> SPT_4 = REGISTRY.register("spt_4", () -> IMenuTypeExtension.create(SPT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SPT5Menu>> SPT_5 = REGISTRY.register("spt_5", () -> IMenuTypeExtension.create(SPT5Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT1Menu>> SLIME_T_1 = REGISTRY.register("slime_t_1", () -> IMenuTypeExtension.create(SlimeT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT2Menu>> SLIME_T_2 = REGISTRY.register("slime_t_2", () -> IMenuTypeExtension.create(SlimeT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT3Menu>> SLIME_T_3 = REGISTRY.register("slime_t_3", () -> IMenuTypeExtension.create(SlimeT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT4Menu>> SLIME_T_4 = REGISTRY.register("slime_t_4", () -> IMenuTypeExtension.create(SlimeT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlimeT5Menu>> SLIME_T_5 = REGISTRY.register("slime_t_5", () -> IMenuTypeExtension.create(SlimeT5Menu::new));
	/**
	 * slimecrea has no underscore, unlike anchor_crea and tp_crea. The id is matched exactly as
	 * written, so anything that builds it from a pattern must produce this exact string.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<SlimecreaMenu>> SLIMECREA = REGISTRY.register("slimecrea", () -> IMenuTypeExtension.create(SlimecreaMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT1Menu>> TPT_1 = REGISTRY.register("tpt_1", () -> IMenuTypeExtension.create(TPT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT2Menu>> TPT_2 = REGISTRY.register("tpt_2", () -> IMenuTypeExtension.create(TPT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT3Menu>> TPT_3 = REGISTRY.register("tpt_3", () -> IMenuTypeExtension.create(TPT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT4Menu>> TPT_4 = REGISTRY.register("tpt_4", () -> IMenuTypeExtension.create(TPT4Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TPT5Menu>> TPT_5 = REGISTRY.register("tpt_5", () -> IMenuTypeExtension.create(TPT5Menu::new));
	/**
	 * The field TP_CREA and the id "tp_crea" differ in form from the tier entries (TPT_1 with
	 * "tpt_1"), so the crea entries cannot be found by adding a suffix to the tier names.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<TpCreaMenu>> TP_CREA = REGISTRY.register("tp_crea", () -> IMenuTypeExtension.create(TpCreaMenu::new));
	/**
	 * TRAMPO registers a menu with no tier or crea suffix alongside the tiered trampo menus. It is
	 * a separate MenuType with its own id, not a default that the tiered ones fall back to.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoMenu>> TRAMPO = REGISTRY.register("trampo", () -> IMenuTypeExtension.create(TrampoMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT1Menu>> TRAMPO_T_1 = REGISTRY.register("trampo_t_1", () -> IMenuTypeExtension.create(TrampoT1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT2Menu>> TRAMPO_T_2 = REGISTRY.register("trampo_t_2", () -> IMenuTypeExtension.create(TrampoT2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT3Menu>> TRAMPO_T_3 = REGISTRY.register("trampo_t_3", () -> IMenuTypeExtension.create(TrampoT3Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT4Menu>> TRAMPO_T_4 = REGISTRY.register("trampo_t_4", () -> IMenuTypeExtension.create(TrampoT4Menu::new));
	/**
	 * As the last initializer, this runs last among the register calls; the nested interface below
	 * takes no part in static initialization.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<TrampoT5Menu>> TRAMPO_T_5 = REGISTRY.register("trampo_t_5", () -> IMenuTypeExtension.create(TrampoT5Menu::new));

	/**
	 * A menu that keeps its GUI element states; the same contract as menu.MenuAccessor, which it
	 * extends so every check sees every menu.
	 */
	public interface MenuAccessor extends net.pelvalin.menu.MenuAccessor {
	}
}
