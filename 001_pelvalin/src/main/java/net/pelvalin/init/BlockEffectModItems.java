/*
 * Declares the mod's item table: a register for the "block_effect" namespace plus one public
 * DeferredItem handle per item, which the rest of the mod reads through these constant fields.
 * Some handles are created here by REGISTRY.registerItem, each from a lowercase id and a factory
 * that turns prepared Item.Properties into either a dedicated item class or a BlockItem wrapping a
 * block from BlockEffectModBlocks. The other handles are aliases copied from BlockEffectCoreItems
 * and are never passed to REGISTRY. No factory runs when the class loads; factories run only after
 * REGISTRY is attached to the mod event bus and the item registry event fires, which happens after
 * blocks are registered. Calling get() on a handle before that point throws, because the handle is
 * still unbound.
 */
package net.pelvalin.init;

import net.pelvalin.item.AdvancedJetpackItem;
import net.pelvalin.item.AntigravityorbcommonItem;
import net.pelvalin.item.AntigravityorbepicItem;
import net.pelvalin.item.AntigravityorbrareItem;
import net.pelvalin.item.AntigravityorbuncommonItem;
import net.pelvalin.item.ArcaneGoldArmorItem;
import net.pelvalin.item.ArcaneGoldAxeItem;
import net.pelvalin.item.ArcaneGoldHoeItem;
import net.pelvalin.item.ArcaneGoldIngotItem;
import net.pelvalin.item.ArcaneGoldPickaxeItem;
import net.pelvalin.item.ArcaneGoldShovelItem;
import net.pelvalin.item.ArcaneGoldSwordItem;
import net.pelvalin.item.ArcaneJetpackItem;
import net.pelvalin.item.ArcaneThrusterItem;
import net.pelvalin.item.ArcaneWrenchItem;
import net.pelvalin.item.BasicThrusterItem;
import net.pelvalin.item.BerserkerorbcommonItem;
import net.pelvalin.item.BerserkerorbepicItem;
import net.pelvalin.item.BerserkerorbrareItem;
import net.pelvalin.item.BerserkerorbuncommonItem;
import net.pelvalin.item.CheckpointteleporterItem;
import net.pelvalin.item.ConsumableCoinItem;
import net.pelvalin.item.ControlledThrusterItem;
import net.pelvalin.item.DuelistOrbepicItem;
import net.pelvalin.item.DuelistorbcommonItem;
import net.pelvalin.item.DuelistorbrareItem;
import net.pelvalin.item.DuelistorbuncommonItem;
import net.pelvalin.item.ExOrbUncommonItem;
import net.pelvalin.item.ExOrbcommonItem;
import net.pelvalin.item.ExOrbepicItem;
import net.pelvalin.item.ExOrbrareItem;
import net.pelvalin.item.FlyingorbcommonItem;
import net.pelvalin.item.FlyingorbepicItem;
import net.pelvalin.item.FlyingorbrareItem;
import net.pelvalin.item.FlyingorbuncommonItem;
import net.pelvalin.item.FreezerorbcommonItem;
import net.pelvalin.item.FreezerorbepicItem;
import net.pelvalin.item.FreezerorbrareItem;
import net.pelvalin.item.FreezerorbuncommonItem;
import net.pelvalin.item.HealthboostorbcommonItem;
import net.pelvalin.item.HealthboostorbepicItem;
import net.pelvalin.item.HealthboostorbrareItem;
import net.pelvalin.item.HealthboostorbuncommonItem;
import net.pelvalin.item.HeavyorbcommonItem;
import net.pelvalin.item.HeavyorbepicItem;
import net.pelvalin.item.HeavyorbrareItem;
import net.pelvalin.item.HeavyorbuncommonItem;
import net.pelvalin.item.IkaiteArmorItem;
import net.pelvalin.item.IkaiteAxeItem;
import net.pelvalin.item.IkaiteHoeItem;
import net.pelvalin.item.IkaiteItem;
import net.pelvalin.item.IkaitePickaxeItem;
import net.pelvalin.item.IkaiteShovelItem;
import net.pelvalin.item.IkaiteSwordItem;
import net.pelvalin.item.IronJetpackItem;
import net.pelvalin.item.KnockbackorbcommonItem;
import net.pelvalin.item.KnockbackorbepicItem;
import net.pelvalin.item.KnockbackorbrareItem;
import net.pelvalin.item.KnockbackorbuncommonItem;
import net.pelvalin.item.LightorbcommonItem;
import net.pelvalin.item.LightorbepicItem;
import net.pelvalin.item.LightorbrareItem;
import net.pelvalin.item.LightorbuncommonItem;
import net.pelvalin.item.MadnessorbcommonItem;
import net.pelvalin.item.MadnessorbepicItem;
import net.pelvalin.item.MadnessorbrareItem;
import net.pelvalin.item.MadnessorbuncommonItem;
import net.pelvalin.item.MagicalWrenchItem;
import net.pelvalin.item.MarketTicketItem;
import net.pelvalin.item.MnOrbUncommonItem;
import net.pelvalin.item.MnOrbcommonItem;
import net.pelvalin.item.MnOrbepicItem;
import net.pelvalin.item.MnOrbrareItem;
import net.pelvalin.item.OverdriveThrusterItem;
import net.pelvalin.item.PaleboneWrenchItem;
import net.pelvalin.item.PixieorbcommonItem;
import net.pelvalin.item.PixieorbepicItem;
import net.pelvalin.item.PixieorbrareItem;
import net.pelvalin.item.PixieorbuncommonItem;
import net.pelvalin.item.PredatororbcommonItem;
import net.pelvalin.item.PredatororbepicItem;
import net.pelvalin.item.PredatororbrareItem;
import net.pelvalin.item.PredatororbuncommonItem;
import net.pelvalin.item.QuantumJetpackItem;
import net.pelvalin.item.ShadoworbcommonItem;
import net.pelvalin.item.ShadoworbepicItem;
import net.pelvalin.item.ShadoworbrareItem;
import net.pelvalin.item.ShadoworbuncommonItem;
import net.pelvalin.item.SmeltedIronWrenchItem;
import net.pelvalin.item.StarflareorbcommonItem;
import net.pelvalin.item.StarflareorbepicItem;
import net.pelvalin.item.StarflareorbrareItem;
import net.pelvalin.item.StarflareorbuncommonItem;
import net.pelvalin.item.SteadyThrusterItem;
import net.pelvalin.item.SteamJetpackItem;
import net.pelvalin.item.SurgeorbcommonItem;
import net.pelvalin.item.SurgeorbepicItem;
import net.pelvalin.item.SurgeorbrareItem;
import net.pelvalin.item.SurgeorbuncommonItem;
import net.pelvalin.item.TwigWrenchItem;
import net.pelvalin.item.VampireorbcommonItem;
import net.pelvalin.item.VampireorbepicItem;
import net.pelvalin.item.VampireorbrareItem;
import net.pelvalin.item.VampireorbuncommonItem;
import net.pelvalin.item.VitalisorbcommonItem;
import net.pelvalin.item.VitalisorbepicItem;
import net.pelvalin.item.VitalisorbrareItem;
import net.pelvalin.item.VitalisorbuncommonItem;
import net.pelvalin.item.WrathorbcommonItem;
import net.pelvalin.item.WrathorbepicItem;
import net.pelvalin.item.WrathorbrareItem;
import net.pelvalin.item.WrathorbuncommonItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static constants and has no instance members. Loading the class runs every field
 * initializer in source order. Each registerItem line queues an entry on REGISTRY, and each alias
 * line reads a field of BlockEffectCoreItems, which makes the JVM initialise that class first if
 * it has not been initialised yet.
 */
public class BlockEffectModItems {
	/**
	 * Must stay the first field. Later initializers call REGISTRY.registerItem by its simple name,
	 * and Java rejects that kind of forward reference at compile time. createItems ties every id
	 * below to the "block_effect" namespace, so "mn_orbcommon" becomes block_effect:mn_orbcommon.
	 * Entries turn into real items only once this register is attached to the mod event bus; if it
	 * never is, every handle created here stays unbound.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("block_effect");
	/**
	 * An alias, not a registration: the field holds the same DeferredItem object as
	 * BlockEffectCoreItems.BLOCKEFFECT_MODIFIER. Calling get() on either name returns the same
	 * item, and the id and factory come from wherever that object was created. The same holds for
	 * every field below whose value is read from BlockEffectCoreItems; those lines add nothing to
	 * REGISTRY.
	 */
	public static final DeferredItem<Item> BLOCKEFFECT_MODIFIER = BlockEffectCoreItems.BLOCKEFFECT_MODIFIER;
	public static final DeferredItem<Item> CONDUITPOWERORBCOMMON = BlockEffectCoreItems.CONDUITPOWERORBCOMMON;
	public static final DeferredItem<Item> CONDUITPOWERORBEPIC = BlockEffectCoreItems.CONDUITPOWERORBEPIC;
	public static final DeferredItem<Item> CONDUITPOWERORBRARE = BlockEffectCoreItems.CONDUITPOWERORBRARE;
	public static final DeferredItem<Item> CONDUITPOWERORBUNCOMMON = BlockEffectCoreItems.CONDUITPOWERORBUNCOMMON;
	/**
	 * registerItem builds an Item.Properties that already carries this entry's resource key and
	 * passes it to the lambda. The constructor must hand those properties on to Item, because an
	 * item built from fresh properties has no id. The string, not the field name, is what saved
	 * worlds, models, recipes and language files refer to. Changing the string means stacks saved
	 * under the old id no longer resolve, while renaming the field affects only Java callers. With
	 * default properties the translation key is item.block_effect.mn_orbcommon.
	 */
	public static final DeferredItem<Item> MN_ORBCOMMON = REGISTRY.registerItem("mn_orbcommon", properties -> new MnOrbcommonItem(properties));
	/**
	 * Ids in this family are not spelled alike. The uncommon tier has an underscore before
	 * "uncommon", while common, rare and epic are joined straight to "orb". Assets and data must
	 * use the exact string given here, so a model file named mn_orbuncommon would not match this
	 * entry.
	 */
	public static final DeferredItem<Item> MN_ORB_UNCOMMON = REGISTRY.registerItem("mn_orb_uncommon", properties -> new MnOrbUncommonItem(properties));
	public static final DeferredItem<Item> MN_ORBRARE = REGISTRY.registerItem("mn_orbrare", properties -> new MnOrbrareItem(properties));
	public static final DeferredItem<Item> MN_ORBEPIC = REGISTRY.registerItem("mn_orbepic", properties -> new MnOrbepicItem(properties));
	/**
	 * A second four-tier group, laid out like the one above. Every lambda passes the same
	 * unchanged properties, so any difference between common, uncommon, rare and epic must come
	 * from the four item classes, not from this table.
	 */
	public static final DeferredItem<Item> EX_ORBCOMMON = REGISTRY.registerItem("ex_orbcommon", properties -> new ExOrbcommonItem(properties));
	public static final DeferredItem<Item> EX_ORB_UNCOMMON = REGISTRY.registerItem("ex_orb_uncommon", properties -> new ExOrbUncommonItem(properties));
	public static final DeferredItem<Item> EX_ORBRARE = REGISTRY.registerItem("ex_orbrare", properties -> new ExOrbrareItem(properties));
	public static final DeferredItem<Item> EX_ORBEPIC = REGISTRY.registerItem("ex_orbepic", properties -> new ExOrbepicItem(properties));
	/**
	 * The table switches back to aliases here. Field order has no effect on ids. It only fixes the
	 * order in which this class's own registerItem calls are queued, and alias lines queue
	 * nothing.
	 */
	public static final DeferredItem<Item> DRACONICORB = BlockEffectCoreItems.DRACONICORB;
	public static final DeferredItem<Item> EMPTYORB = BlockEffectCoreItems.EMPTYORB;
	public static final DeferredItem<Item> RENFORCED_EMPTYORB = BlockEffectCoreItems.RENFORCED_EMPTYORB;
	public static final DeferredItem<Item> HOT_REINFORCED_EMPTYORB = BlockEffectCoreItems.HOT_REINFORCED_EMPTYORB;
	public static final DeferredItem<Item> HARDENED_EMPTYORB = BlockEffectCoreItems.HARDENED_EMPTYORB;
	public static final DeferredItem<Item> MAGICAL_EMPTYORB = BlockEffectCoreItems.MAGICAL_EMPTYORB;
	/**
	 * The rare jump-boost tier is reached through this field, JUMPBOOSTORBRARE. The other three
	 * tiers use the JUMPBOOST_ORB prefix a few lines down, and this class declares no
	 * JUMPBOOST_ORBRARE, so code that builds field names from the common pattern will not find the
	 * rare one.
	 */
	public static final DeferredItem<Item> JUMPBOOSTORBRARE = BlockEffectCoreItems.JUMPBOOSTORBRARE;
	public static final DeferredItem<Item> MILKYORB = BlockEffectCoreItems.MILKYORB;
	public static final DeferredItem<Item> SPEEDORBCOMMON = BlockEffectCoreItems.SPEEDORBCOMMON;
	public static final DeferredItem<Item> SPEEDORBUNCOMMON = BlockEffectCoreItems.SPEEDORBUNCOMMON;
	public static final DeferredItem<Item> SPEEDORBRARE = BlockEffectCoreItems.SPEEDORBRARE;
	public static final DeferredItem<Item> SPEEDORBEPIC = BlockEffectCoreItems.SPEEDORBEPIC;
	/**
	 * Common, uncommon and epic jump-boost aliases; their rare sibling is the JUMPBOOSTORBRARE
	 * field declared above.
	 */
	public static final DeferredItem<Item> JUMPBOOST_ORBCOMMON = BlockEffectCoreItems.JUMPBOOST_ORBCOMMON;
	public static final DeferredItem<Item> JUMPBOOST_ORB_UNCOMMON = BlockEffectCoreItems.JUMPBOOST_ORB_UNCOMMON;
	public static final DeferredItem<Item> JUMPBOOST_ORBEPIC = BlockEffectCoreItems.JUMPBOOST_ORBEPIC;
	public static final DeferredItem<Item> ENDER_HARDENEDORB = BlockEffectCoreItems.ENDER_HARDENEDORB;
	/**
	 * Same split as the jump-boost family: the rare tier is LEVORBRARE, with no underscore, while
	 * the common, uncommon and epic tiers below use the LEV_ORB prefix.
	 */
	public static final DeferredItem<Item> LEVORBRARE = BlockEffectCoreItems.LEVORBRARE;
	public static final DeferredItem<Item> LEV_ORBCOMMON = BlockEffectCoreItems.LEV_ORBCOMMON;
	public static final DeferredItem<Item> LEV_ORB_UNCOMMON = BlockEffectCoreItems.LEV_ORB_UNCOMMON;
	public static final DeferredItem<Item> LEV_ORBEPIC = BlockEffectCoreItems.LEV_ORBEPIC;
	public static final DeferredItem<Item> REGENERATIONORBCOMMON = BlockEffectCoreItems.REGENERATIONORBCOMMON;
	public static final DeferredItem<Item> REGENERATIONORBUNCOMMON = BlockEffectCoreItems.REGENERATIONORBUNCOMMON;
	public static final DeferredItem<Item> REGENERATIONORBRARE = BlockEffectCoreItems.REGENERATIONORBRARE;
	public static final DeferredItem<Item> REGENERATIONORBEPIC = BlockEffectCoreItems.REGENERATIONORBEPIC;
	public static final DeferredItem<Item> NIGHTVISIONORBCOMMON = BlockEffectCoreItems.NIGHTVISIONORBCOMMON;
	public static final DeferredItem<Item> NIGHTVISIONORBUNCOMMON = BlockEffectCoreItems.NIGHTVISIONORBUNCOMMON;
	public static final DeferredItem<Item> NIGHTVISIONORBRARE = BlockEffectCoreItems.NIGHTVISIONORBRARE;
	public static final DeferredItem<Item> NIGHTVISIONORBEPIC = BlockEffectCoreItems.NIGHTVISIONORBEPIC;
	public static final DeferredItem<Item> RESISTANCEORBCOMMON = BlockEffectCoreItems.RESISTANCEORBCOMMON;
	public static final DeferredItem<Item> RESISTANCEORBUNCOMMON = BlockEffectCoreItems.RESISTANCEORBUNCOMMON;
	public static final DeferredItem<Item> RESISTANCEORBRARE = BlockEffectCoreItems.RESISTANCEORBRARE;
	public static final DeferredItem<Item> RESISTANCEORBEPIC = BlockEffectCoreItems.RESISTANCEORBEPIC;
	public static final DeferredItem<Item> SATURATIONORBCOMMON = BlockEffectCoreItems.SATURATIONORBCOMMON;
	public static final DeferredItem<Item> SATURATIONORBUNCOMMON = BlockEffectCoreItems.SATURATIONORBUNCOMMON;
	public static final DeferredItem<Item> SATURATIONORBRARE = BlockEffectCoreItems.SATURATIONORBRARE;
	public static final DeferredItem<Item> SATURATIONORBEPIC = BlockEffectCoreItems.SATURATIONORBEPIC;
	/**
	 * The SF_ORB aliases follow the same tier spelling as the MN and EX groups registered above:
	 * an underscore only before "uncommon". These four are copied from BlockEffectCoreItems rather
	 * than registered here.
	 */
	public static final DeferredItem<Item> SF_ORBCOMMON = BlockEffectCoreItems.SF_ORBCOMMON;
	public static final DeferredItem<Item> SF_ORB_UNCOMMON = BlockEffectCoreItems.SF_ORB_UNCOMMON;
	public static final DeferredItem<Item> SF_ORBRARE = BlockEffectCoreItems.SF_ORBRARE;
	public static final DeferredItem<Item> SF_ORBEPIC = BlockEffectCoreItems.SF_ORBEPIC;
	/**
	 * Block-named aliases such as this one are declared only as DeferredItem<Item>. Whether the
	 * underlying object is a BlockItem is decided where it was created, and the static type seen
	 * through this class is plain Item.
	 */
	public static final DeferredItem<Item> NIGHT_VISIONBLOCK = BlockEffectCoreItems.NIGHT_VISIONBLOCK;
	public static final DeferredItem<Item> LEVITATION_BLOCK = BlockEffectCoreItems.LEVITATION_BLOCK;
	public static final DeferredItem<Item> FIRERESISTANCEORBCOMMON = BlockEffectCoreItems.FIRERESISTANCEORBCOMMON;
	public static final DeferredItem<Item> FIRERESISTANCEORBUNCOMMON = BlockEffectCoreItems.FIRERESISTANCEORBUNCOMMON;
	public static final DeferredItem<Item> FIRERESISTANCEORBRARE = BlockEffectCoreItems.FIRERESISTANCEORBRARE;
	/**
	 * In the epic fire-resistance field, an underscore separates FIRERESISTANCE from ORBEPIC,
	 * unlike the three tiers above it. Callers must use the field name exactly as declared.
	 */
	public static final DeferredItem<Item> FIRERESISTANCE_ORBEPIC = BlockEffectCoreItems.FIRERESISTANCE_ORBEPIC;
	public static final DeferredItem<Item> NAUSEA_BLOCK = BlockEffectCoreItems.NAUSEA_BLOCK;
	public static final DeferredItem<Item> REGENERATIONBLOCK = BlockEffectCoreItems.REGENERATIONBLOCK;
	public static final DeferredItem<Item> JUMPBOOST_BLOCK = BlockEffectCoreItems.JUMPBOOST_BLOCK;
	public static final DeferredItem<Item> DARKNESS_BLOCK = BlockEffectCoreItems.DARKNESS_BLOCK;
	public static final DeferredItem<Item> SLOWFALLINGBLOCK = BlockEffectCoreItems.SLOWFALLINGBLOCK;
	public static final DeferredItem<Item> RESISTANCEBLOCK = BlockEffectCoreItems.RESISTANCEBLOCK;
	public static final DeferredItem<Item> CONDUIT_POWERBLOCK = BlockEffectCoreItems.CONDUIT_POWERBLOCK;
	/**
	 * Created here, unlike the block aliases around it. The lambda calls
	 * BlockEffectModBlocks.MINIATURIZATIONBLOCK.get() inside the factory rather than in the field
	 * initializer, because the block handle is still unbound while classes load and get() would
	 * throw. By the time the item registry event runs this factory, blocks are already registered.
	 * useBlockDescriptionPrefix makes the item use the block's translation key, for example
	 * block.block_effect.miniaturizationblock, so one language entry names both the placed block
	 * and the item.
	 */
	public static final DeferredItem<Item> MINIATURIZATIONBLOCK = REGISTRY.registerItem("miniaturizationblock",
			properties -> new BlockItem(BlockEffectModBlocks.MINIATURIZATIONBLOCK.get(), properties.useBlockDescriptionPrefix()));
	/**
	 * Nothing in this line ties the item id to the block's own id. The link is the block handle
	 * passed to BlockItem, so a mismatched item id would still place the right block. The
	 * displayed name, however, follows the block's key because of useBlockDescriptionPrefix.
	 */
	public static final DeferredItem<Item> EXPANSION_BLOCK = REGISTRY.registerItem("expansion_block",
			properties -> new BlockItem(BlockEffectModBlocks.EXPANSION_BLOCK.get(), properties.useBlockDescriptionPrefix()));
	/**
	 * Aliases resume. Within this run of effect blocks, the miniaturization and expansion entries
	 * just above are the only block items this class registers itself.
	 */
	public static final DeferredItem<Item> FIRE_RESISTANCEBLOCK = BlockEffectCoreItems.FIRE_RESISTANCEBLOCK;
	public static final DeferredItem<Item> POISON_BLOCK = BlockEffectCoreItems.POISON_BLOCK;
	public static final DeferredItem<Item> BLINDNESS_BLOCK = BlockEffectCoreItems.BLINDNESS_BLOCK;
	public static final DeferredItem<Item> SLOWNESS_BLOCK = BlockEffectCoreItems.SLOWNESS_BLOCK;
	public static final DeferredItem<Item> SPEEDBLOCK = BlockEffectCoreItems.SPEEDBLOCK;
	public static final DeferredItem<Item> WATER_BREATHINGBLOCK = BlockEffectCoreItems.WATER_BREATHINGBLOCK;
	/**
	 * Eighteen orb families follow, each registered as common, uncommon, rare and epic entries,
	 * with a separate item class for each entry. The lambdas differ only in which class they
	 * construct, so behaviour and per-tier differences live entirely in those classes.
	 */
	public static final DeferredItem<Item> ANTIGRAVITYORBCOMMON = REGISTRY.registerItem("antigravityorbcommon", properties -> new AntigravityorbcommonItem(properties));
	public static final DeferredItem<Item> ANTIGRAVITYORBUNCOMMON = REGISTRY.registerItem("antigravityorbuncommon", properties -> new AntigravityorbuncommonItem(properties));
	public static final DeferredItem<Item> ANTIGRAVITYORBRARE = REGISTRY.registerItem("antigravityorbrare", properties -> new AntigravityorbrareItem(properties));
	public static final DeferredItem<Item> ANTIGRAVITYORBEPIC = REGISTRY.registerItem("antigravityorbepic", properties -> new AntigravityorbepicItem(properties));
	/**
	 * Code that needs the Item calls get() on the handle, for example new
	 * ItemStack(SURGEORBCOMMON.get()). A DeferredItem is also an ItemLike, so the handle itself
	 * can be passed wherever an ItemLike is accepted. That defers the lookup until the stack is
	 * actually built.
	 */
	public static final DeferredItem<Item> SURGEORBCOMMON = REGISTRY.registerItem("surgeorbcommon", properties -> new SurgeorbcommonItem(properties));
	public static final DeferredItem<Item> SURGEORBUNCOMMON = REGISTRY.registerItem("surgeorbuncommon", properties -> new SurgeorbuncommonItem(properties));
	public static final DeferredItem<Item> SURGEORBRARE = REGISTRY.registerItem("surgeorbrare", properties -> new SurgeorbrareItem(properties));
	public static final DeferredItem<Item> SURGEORBEPIC = REGISTRY.registerItem("surgeorbepic", properties -> new SurgeorbepicItem(properties));
	public static final DeferredItem<Item> VAMPIREORBCOMMON = REGISTRY.registerItem("vampireorbcommon", properties -> new VampireorbcommonItem(properties));
	public static final DeferredItem<Item> VAMPIREORBUNCOMMON = REGISTRY.registerItem("vampireorbuncommon", properties -> new VampireorbuncommonItem(properties));
	public static final DeferredItem<Item> VAMPIREORBRARE = REGISTRY.registerItem("vampireorbrare", properties -> new VampireorbrareItem(properties));
	public static final DeferredItem<Item> VAMPIREORBEPIC = REGISTRY.registerItem("vampireorbepic", properties -> new VampireorbepicItem(properties));
	public static final DeferredItem<Item> HEAVYORBCOMMON = REGISTRY.registerItem("heavyorbcommon", properties -> new HeavyorbcommonItem(properties));
	public static final DeferredItem<Item> HEAVYORBUNCOMMON = REGISTRY.registerItem("heavyorbuncommon", properties -> new HeavyorbuncommonItem(properties));
	public static final DeferredItem<Item> HEAVYORBRARE = REGISTRY.registerItem("heavyorbrare", properties -> new HeavyorbrareItem(properties));
	public static final DeferredItem<Item> HEAVYORBEPIC = REGISTRY.registerItem("heavyorbepic", properties -> new HeavyorbepicItem(properties));
	public static final DeferredItem<Item> LIGHTORBCOMMON = REGISTRY.registerItem("lightorbcommon", properties -> new LightorbcommonItem(properties));
	public static final DeferredItem<Item> LIGHTORBUNCOMMON = REGISTRY.registerItem("lightorbuncommon", properties -> new LightorbuncommonItem(properties));
	public static final DeferredItem<Item> LIGHTORBRARE = REGISTRY.registerItem("lightorbrare", properties -> new LightorbrareItem(properties));
	public static final DeferredItem<Item> LIGHTORBEPIC = REGISTRY.registerItem("lightorbepic", properties -> new LightorbepicItem(properties));
	public static final DeferredItem<Item> KNOCKBACKORBCOMMON = REGISTRY.registerItem("knockbackorbcommon", properties -> new KnockbackorbcommonItem(properties));
	public static final DeferredItem<Item> KNOCKBACKORBUNCOMMON = REGISTRY.registerItem("knockbackorbuncommon", properties -> new KnockbackorbuncommonItem(properties));
	public static final DeferredItem<Item> KNOCKBACKORBRARE = REGISTRY.registerItem("knockbackorbrare", properties -> new KnockbackorbrareItem(properties));
	public static final DeferredItem<Item> KNOCKBACKORBEPIC = REGISTRY.registerItem("knockbackorbepic", properties -> new KnockbackorbepicItem(properties));
	public static final DeferredItem<Item> BERSERKERORBCOMMON = REGISTRY.registerItem("berserkerorbcommon", properties -> new BerserkerorbcommonItem(properties));
	public static final DeferredItem<Item> BERSERKERORBUNCOMMON = REGISTRY.registerItem("berserkerorbuncommon", properties -> new BerserkerorbuncommonItem(properties));
	public static final DeferredItem<Item> BERSERKERORBRARE = REGISTRY.registerItem("berserkerorbrare", properties -> new BerserkerorbrareItem(properties));
	public static final DeferredItem<Item> BERSERKERORBEPIC = REGISTRY.registerItem("berserkerorbepic", properties -> new BerserkerorbepicItem(properties));
	public static final DeferredItem<Item> PIXIEORBCOMMON = REGISTRY.registerItem("pixieorbcommon", properties -> new PixieorbcommonItem(properties));
	public static final DeferredItem<Item> PIXIEORBUNCOMMON = REGISTRY.registerItem("pixieorbuncommon", properties -> new PixieorbuncommonItem(properties));
	public static final DeferredItem<Item> PIXIEORBRARE = REGISTRY.registerItem("pixieorbrare", properties -> new PixieorbrareItem(properties));
	public static final DeferredItem<Item> PIXIEORBEPIC = REGISTRY.registerItem("pixieorbepic", properties -> new PixieorbepicItem(properties));
	public static final DeferredItem<Item> STARFLAREORBCOMMON = REGISTRY.registerItem("starflareorbcommon", properties -> new StarflareorbcommonItem(properties));
	public static final DeferredItem<Item> STARFLAREORBUNCOMMON = REGISTRY.registerItem("starflareorbuncommon", properties -> new StarflareorbuncommonItem(properties));
	public static final DeferredItem<Item> STARFLAREORBRARE = REGISTRY.registerItem("starflareorbrare", properties -> new StarflareorbrareItem(properties));
	public static final DeferredItem<Item> STARFLAREORBEPIC = REGISTRY.registerItem("starflareorbepic", properties -> new StarflareorbepicItem(properties));
	/**
	 * Each registered id must be unique within block_effect. Registering the same string twice
	 * makes DeferredRegister throw while this class initialises, before any game registry event
	 * runs.
	 */
	public static final DeferredItem<Item> HEALTHBOOSTORBCOMMON = REGISTRY.registerItem("healthboostorbcommon", properties -> new HealthboostorbcommonItem(properties));
	public static final DeferredItem<Item> HEALTHBOOSTORBUNCOMMON = REGISTRY.registerItem("healthboostorbuncommon", properties -> new HealthboostorbuncommonItem(properties));
	public static final DeferredItem<Item> HEALTHBOOSTORBRARE = REGISTRY.registerItem("healthboostorbrare", properties -> new HealthboostorbrareItem(properties));
	public static final DeferredItem<Item> HEALTHBOOSTORBEPIC = REGISTRY.registerItem("healthboostorbepic", properties -> new HealthboostorbepicItem(properties));
	public static final DeferredItem<Item> SHADOWORBCOMMON = REGISTRY.registerItem("shadoworbcommon", properties -> new ShadoworbcommonItem(properties));
	public static final DeferredItem<Item> SHADOWORBUNCOMMON = REGISTRY.registerItem("shadoworbuncommon", properties -> new ShadoworbuncommonItem(properties));
	public static final DeferredItem<Item> SHADOWORBRARE = REGISTRY.registerItem("shadoworbrare", properties -> new ShadoworbrareItem(properties));
	public static final DeferredItem<Item> SHADOWORBEPIC = REGISTRY.registerItem("shadoworbepic", properties -> new ShadoworbepicItem(properties));
	public static final DeferredItem<Item> MADNESSORBCOMMON = REGISTRY.registerItem("madnessorbcommon", properties -> new MadnessorbcommonItem(properties));
	public static final DeferredItem<Item> MADNESSORBUNCOMMON = REGISTRY.registerItem("madnessorbuncommon", properties -> new MadnessorbuncommonItem(properties));
	public static final DeferredItem<Item> MADNESSORBRARE = REGISTRY.registerItem("madnessorbrare", properties -> new MadnessorbrareItem(properties));
	public static final DeferredItem<Item> MADNESSORBEPIC = REGISTRY.registerItem("madnessorbepic", properties -> new MadnessorbepicItem(properties));
	public static final DeferredItem<Item> WRATHORBCOMMON = REGISTRY.registerItem("wrathorbcommon", properties -> new WrathorbcommonItem(properties));
	public static final DeferredItem<Item> WRATHORBUNCOMMON = REGISTRY.registerItem("wrathorbuncommon", properties -> new WrathorbuncommonItem(properties));
	public static final DeferredItem<Item> WRATHORBRARE = REGISTRY.registerItem("wrathorbrare", properties -> new WrathorbrareItem(properties));
	public static final DeferredItem<Item> WRATHORBEPIC = REGISTRY.registerItem("wrathorbepic", properties -> new WrathorbepicItem(properties));
	public static final DeferredItem<Item> VITALISORBCOMMON = REGISTRY.registerItem("vitalisorbcommon", properties -> new VitalisorbcommonItem(properties));
	public static final DeferredItem<Item> VITALISORBUNCOMMON = REGISTRY.registerItem("vitalisorbuncommon", properties -> new VitalisorbuncommonItem(properties));
	public static final DeferredItem<Item> VITALISORBRARE = REGISTRY.registerItem("vitalisorbrare", properties -> new VitalisorbrareItem(properties));
	public static final DeferredItem<Item> VITALISORBEPIC = REGISTRY.registerItem("vitalisorbepic", properties -> new VitalisorbepicItem(properties));
	public static final DeferredItem<Item> PREDATORORBCOMMON = REGISTRY.registerItem("predatororbcommon", properties -> new PredatororbcommonItem(properties));
	public static final DeferredItem<Item> PREDATORORBUNCOMMON = REGISTRY.registerItem("predatororbuncommon", properties -> new PredatororbuncommonItem(properties));
	public static final DeferredItem<Item> PREDATORORBRARE = REGISTRY.registerItem("predatororbrare", properties -> new PredatororbrareItem(properties));
	public static final DeferredItem<Item> PREDATORORBEPIC = REGISTRY.registerItem("predatororbepic", properties -> new PredatororbepicItem(properties));
	public static final DeferredItem<Item> DUELISTORBCOMMON = REGISTRY.registerItem("duelistorbcommon", properties -> new DuelistorbcommonItem(properties));
	public static final DeferredItem<Item> DUELISTORBUNCOMMON = REGISTRY.registerItem("duelistorbuncommon", properties -> new DuelistorbuncommonItem(properties));
	public static final DeferredItem<Item> DUELISTORBRARE = REGISTRY.registerItem("duelistorbrare", properties -> new DuelistorbrareItem(properties));
	/**
	 * This id, duelist_orbepic, contains an underscore that the other three duelist ids lack, and
	 * its class is DuelistOrbepicItem with a capital O. Models, recipes and language entries must
	 * use this exact string. Changing it to match its siblings would create a new id that existing
	 * saves do not know.
	 */
	public static final DeferredItem<Item> DUELIST_ORBEPIC = REGISTRY.registerItem("duelist_orbepic", properties -> new DuelistOrbepicItem(properties));
	public static final DeferredItem<Item> FLYINGORBCOMMON = REGISTRY.registerItem("flyingorbcommon", properties -> new FlyingorbcommonItem(properties));
	public static final DeferredItem<Item> FLYINGORBUNCOMMON = REGISTRY.registerItem("flyingorbuncommon", properties -> new FlyingorbuncommonItem(properties));
	public static final DeferredItem<Item> FLYINGORBRARE = REGISTRY.registerItem("flyingorbrare", properties -> new FlyingorbrareItem(properties));
	public static final DeferredItem<Item> FLYINGORBEPIC = REGISTRY.registerItem("flyingorbepic", properties -> new FlyingorbepicItem(properties));
	public static final DeferredItem<Item> FREEZERORBCOMMON = REGISTRY.registerItem("freezerorbcommon", properties -> new FreezerorbcommonItem(properties));
	public static final DeferredItem<Item> FREEZERORBUNCOMMON = REGISTRY.registerItem("freezerorbuncommon", properties -> new FreezerorbuncommonItem(properties));
	public static final DeferredItem<Item> FREEZERORBRARE = REGISTRY.registerItem("freezerorbrare", properties -> new FreezerorbrareItem(properties));
	public static final DeferredItem<Item> FREEZERORBEPIC = REGISTRY.registerItem("freezerorbepic", properties -> new FreezerorbepicItem(properties));
	/**
	 * Wrenches and then jetpacks, all registered as plain items. Nothing in this table sets stack
	 * size, durability or rarity for them, so any such setting comes from inside the item classes.
	 */
	public static final DeferredItem<Item> TWIG_WRENCH = REGISTRY.registerItem("twig_wrench", properties -> new TwigWrenchItem(properties));
	public static final DeferredItem<Item> PALEBONE_WRENCH = REGISTRY.registerItem("palebone_wrench", properties -> new PaleboneWrenchItem(properties));
	public static final DeferredItem<Item> SMELTED_IRON_WRENCH = REGISTRY.registerItem("smelted_iron_wrench", properties -> new SmeltedIronWrenchItem(properties));
	public static final DeferredItem<Item> STEAM_JETPACK = REGISTRY.registerItem("steam_jetpack", properties -> new SteamJetpackItem(properties));
	public static final DeferredItem<Item> IRON_JETPACK = REGISTRY.registerItem("iron_jetpack", properties -> new IronJetpackItem(properties));
	public static final DeferredItem<Item> ADVANCED_JETPACK = REGISTRY.registerItem("advanced_jetpack", properties -> new AdvancedJetpackItem(properties));
	public static final DeferredItem<Item> ARCANE_JETPACK = REGISTRY.registerItem("arcane_jetpack", properties -> new ArcaneJetpackItem(properties));
	public static final DeferredItem<Item> QUANTUM_JETPACK = REGISTRY.registerItem("quantum_jetpack", properties -> new QuantumJetpackItem(properties));
	/**
	 * Two more wrenches, registered after the jetpacks. The split position has no effect on ids or
	 * lookup, since each handle is reached only through its own field.
	 */
	public static final DeferredItem<Item> ARCANE_WRENCH = REGISTRY.registerItem("arcane_wrench", properties -> new ArcaneWrenchItem(properties));
	public static final DeferredItem<Item> MAGICAL_WRENCH = REGISTRY.registerItem("magical_wrench", properties -> new MagicalWrenchItem(properties));
	/**
	 * Block items for blocks created in BlockEffectModBlocks, following the same deferred pattern.
	 * If the named block handle is still unbound when this factory runs, get() throws during item
	 * registration. The block must therefore be registered on a register that is processed before
	 * items.
	 */
	public static final DeferredItem<Item> FREEZEBLOCK = REGISTRY.registerItem("freezeblock",
			properties -> new BlockItem(BlockEffectModBlocks.FREEZEBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> HEAVYBLOCK = REGISTRY.registerItem("heavyblock",
			properties -> new BlockItem(BlockEffectModBlocks.HEAVYBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> LIGHTBLOCK = REGISTRY.registerItem("lightblock",
			properties -> new BlockItem(BlockEffectModBlocks.LIGHTBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> SURGEBLOCK = REGISTRY.registerItem("surgeblock",
			properties -> new BlockItem(BlockEffectModBlocks.SURGEBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> VAMPIREBLOCK = REGISTRY.registerItem("vampireblock",
			properties -> new BlockItem(BlockEffectModBlocks.VAMPIREBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> HEALTH_BOOSTBLOCK = REGISTRY.registerItem("health_boostblock",
			properties -> new BlockItem(BlockEffectModBlocks.HEALTH_BOOSTBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> SHADOWBLOCK = REGISTRY.registerItem("shadowblock",
			properties -> new BlockItem(BlockEffectModBlocks.SHADOWBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> VITALISBLOCK = REGISTRY.registerItem("vitalisblock",
			properties -> new BlockItem(BlockEffectModBlocks.VITALISBLOCK.get(), properties.useBlockDescriptionPrefix()));
	/**
	 * The item id "flightblock" and the field FLIGHTBLOCK are both used as written. Callers cannot
	 * reach this entry as FLYINGBLOCK even though the orb family above is named flying.
	 */
	public static final DeferredItem<Item> FLIGHTBLOCK = REGISTRY.registerItem("flightblock",
			properties -> new BlockItem(BlockEffectModBlocks.FLIGHTBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> PIXIE_BLOCK = REGISTRY.registerItem("pixie_block",
			properties -> new BlockItem(BlockEffectModBlocks.PIXIE_BLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> ANTI_GRAVITYBLOCK = REGISTRY.registerItem("anti_gravityblock",
			properties -> new BlockItem(BlockEffectModBlocks.ANTI_GRAVITYBLOCK.get(), properties.useBlockDescriptionPrefix()));
	/**
	 * Five thruster items, each a plain item constructed from the unchanged prepared properties,
	 * so any differences between them come from their own classes.
	 */
	public static final DeferredItem<Item> BASIC_THRUSTER = REGISTRY.registerItem("basic_thruster", properties -> new BasicThrusterItem(properties));
	public static final DeferredItem<Item> STEADY_THRUSTER = REGISTRY.registerItem("steady_thruster", properties -> new SteadyThrusterItem(properties));
	public static final DeferredItem<Item> CONTROLLED_THRUSTER = REGISTRY.registerItem("controlled_thruster", properties -> new ControlledThrusterItem(properties));
	public static final DeferredItem<Item> ARCANE_THRUSTER = REGISTRY.registerItem("arcane_thruster", properties -> new ArcaneThrusterItem(properties));
	public static final DeferredItem<Item> OVERDRIVE_THRUSTER = REGISTRY.registerItem("overdrive_thruster", properties -> new OverdriveThrusterItem(properties));
	/**
	 * Movement and utility blocks from here through MOVEBLOCKBASE, apart from the teleporter item,
	 * share the standard BlockItem wrapper. None of them gets item-side behaviour from this table;
	 * using the item on a surface follows the ordinary BlockItem placement path.
	 */
	public static final DeferredItem<Item> TRAMPOLINE = REGISTRY.registerItem("trampoline",
			properties -> new BlockItem(BlockEffectModBlocks.TRAMPOLINE.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> SLIMEPAD = REGISTRY.registerItem("slimepad",
			properties -> new BlockItem(BlockEffectModBlocks.SLIMEPAD.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> ANCHOR = REGISTRY.registerItem("anchor",
			properties -> new BlockItem(BlockEffectModBlocks.ANCHOR.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> MODULARSLIMEBLOCK = REGISTRY.registerItem("modularslimeblock",
			properties -> new BlockItem(BlockEffectModBlocks.MODULARSLIMEBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> GLUEBLOCK = REGISTRY.registerItem("glueblock",
			properties -> new BlockItem(BlockEffectModBlocks.GLUEBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> BOOSTPAD = REGISTRY.registerItem("boostpad",
			properties -> new BlockItem(BlockEffectModBlocks.BOOSTPAD.get(), properties.useBlockDescriptionPrefix()));
	/**
	 * CHECKPOINT, SPAWNPOINT and TPBLOCK are separate blocks with separate item ids. Each item
	 * places only the block whose handle appears in its own lambda.
	 */
	public static final DeferredItem<Item> CHECKPOINT = REGISTRY.registerItem("checkpoint",
			properties -> new BlockItem(BlockEffectModBlocks.CHECKPOINT.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> FALLBLOCK = REGISTRY.registerItem("fallblock",
			properties -> new BlockItem(BlockEffectModBlocks.FALLBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> SPAWNPOINT = REGISTRY.registerItem("spawnpoint",
			properties -> new BlockItem(BlockEffectModBlocks.SPAWNPOINT.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> TPBLOCK = REGISTRY.registerItem("tpblock",
			properties -> new BlockItem(BlockEffectModBlocks.TPBLOCK.get(), properties.useBlockDescriptionPrefix()));
	/**
	 * The only non-block entry in this run of block items: a plain item with its own class. Its
	 * position among the block items has no effect on lookup or ids.
	 */
	public static final DeferredItem<Item> CHECKPOINTTELEPORTER = REGISTRY.registerItem("checkpointteleporter", properties -> new CheckpointteleporterItem(properties));
	/**
	 * MOVEBLOCK and MOVEBLOCKBASE are the last two entries this class registers itself. Every
	 * field after them is an alias read from BlockEffectCoreItems.
	 */
	public static final DeferredItem<Item> MOVEBLOCK = REGISTRY.registerItem("moveblock",
			properties -> new BlockItem(BlockEffectModBlocks.MOVEBLOCK.get(), properties.useBlockDescriptionPrefix()));
	public static final DeferredItem<Item> MOVEBLOCKBASE = REGISTRY.registerItem("moveblockbase",
			properties -> new BlockItem(BlockEffectModBlocks.MOVEBLOCKBASE.get(), properties.useBlockDescriptionPrefix()));
	/**
	 * Building-material and decorative block aliases start here. Each value is read once, when
	 * this class initialises, so it refers to whatever handle the corresponding
	 * BlockEffectCoreItems field held at that moment.
	 */
	public static final DeferredItem<Item> ADOBE_BLOCK = BlockEffectCoreItems.ADOBE_BLOCK;
	public static final DeferredItem<Item> ARCANE_ADOBE = BlockEffectCoreItems.ARCANE_ADOBE;
	public static final DeferredItem<Item> ARCANE_GOLD_BLOCK = BlockEffectCoreItems.ARCANE_GOLD_BLOCK;
	public static final DeferredItem<Item> ARCANE_GOLD_ORE = BlockEffectCoreItems.ARCANE_GOLD_ORE;
	public static final DeferredItem<Item> BRONZE_COIN_BLOCK = BlockEffectCoreItems.BRONZE_COIN_BLOCK;
	public static final DeferredItem<Item> CHAT_MESSAGE = BlockEffectCoreItems.CHAT_MESSAGE;
	public static final DeferredItem<Item> CHOICE_BUBBLE = BlockEffectCoreItems.CHOICE_BUBBLE;
	public static final DeferredItem<Item> CLAIMED_COIN_BLOCK = BlockEffectCoreItems.CLAIMED_COIN_BLOCK;
	public static final DeferredItem<Item> CLEARZONE = BlockEffectCoreItems.CLEARZONE;
	/**
	 * Debug and zone entries are exposed through the same public table as ordinary items. Nothing
	 * here separates or hides them, so any filtering has to happen where the handles are used.
	 */
	public static final DeferredItem<Item> DEBUGFALLBLOCKFRAME = BlockEffectCoreItems.DEBUGFALLBLOCKFRAME;
	public static final DeferredItem<Item> DEBUGZONEBLOCK = BlockEffectCoreItems.DEBUGZONEBLOCK;
	public static final DeferredItem<Item> DEBUGZONEFRAME = BlockEffectCoreItems.DEBUGZONEFRAME;
	public static final DeferredItem<Item> DIAMOND_COIN_BLOCK = BlockEffectCoreItems.DIAMOND_COIN_BLOCK;
	public static final DeferredItem<Item> EFFECTZONE = BlockEffectCoreItems.EFFECTZONE;
	public static final DeferredItem<Item> FEATHERFALLZONE = BlockEffectCoreItems.FEATHERFALLZONE;
	public static final DeferredItem<Item> GIVEZONE = BlockEffectCoreItems.GIVEZONE;
	public static final DeferredItem<Item> GOLD_COIN_BLOCK = BlockEffectCoreItems.GOLD_COIN_BLOCK;
	public static final DeferredItem<Item> HOLOGRAM = BlockEffectCoreItems.HOLOGRAM;
	public static final DeferredItem<Item> IKAITE_BLOCK = BlockEffectCoreItems.IKAITE_BLOCK;
	public static final DeferredItem<Item> IKAITE_ORE = BlockEffectCoreItems.IKAITE_ORE;
	public static final DeferredItem<Item> INFUSED_OBSIDIAN_BLOCK = BlockEffectCoreItems.INFUSED_OBSIDIAN_BLOCK;
	/**
	 * The jarrah wood set gets one handle per shape: button, door, fence, gate, leaves, log,
	 * planks, plate, sapling, slab, stairs, trapdoor and wood, plus two stripped variants further
	 * down. Each is a distinct item id.
	 */
	public static final DeferredItem<Item> JARRAH_BUTTON = BlockEffectCoreItems.JARRAH_BUTTON;
	public static final DeferredItem<Item> JARRAH_DOOR = BlockEffectCoreItems.JARRAH_DOOR;
	public static final DeferredItem<Item> JARRAH_FENCE = BlockEffectCoreItems.JARRAH_FENCE;
	public static final DeferredItem<Item> JARRAH_FENCE_GATE = BlockEffectCoreItems.JARRAH_FENCE_GATE;
	public static final DeferredItem<Item> JARRAH_LEAVES = BlockEffectCoreItems.JARRAH_LEAVES;
	public static final DeferredItem<Item> JARRAH_LOG = BlockEffectCoreItems.JARRAH_LOG;
	public static final DeferredItem<Item> JARRAH_PLANKS = BlockEffectCoreItems.JARRAH_PLANKS;
	public static final DeferredItem<Item> JARRAH_PRESSURE_PLATE = BlockEffectCoreItems.JARRAH_PRESSURE_PLATE;
	public static final DeferredItem<Item> JARRAH_SAPLING = BlockEffectCoreItems.JARRAH_SAPLING;
	public static final DeferredItem<Item> JARRAH_SLAB = BlockEffectCoreItems.JARRAH_SLAB;
	public static final DeferredItem<Item> JARRAH_STAIRS = BlockEffectCoreItems.JARRAH_STAIRS;
	public static final DeferredItem<Item> JARRAH_TRAPDOOR = BlockEffectCoreItems.JARRAH_TRAPDOOR;
	public static final DeferredItem<Item> JARRAH_WOOD = BlockEffectCoreItems.JARRAH_WOOD;
	public static final DeferredItem<Item> LOAMBLOCK = BlockEffectCoreItems.LOAMBLOCK;
	public static final DeferredItem<Item> MAGICAL_ADOBE = BlockEffectCoreItems.MAGICAL_ADOBE;
	public static final DeferredItem<Item> MARKET = BlockEffectCoreItems.MARKET;
	public static final DeferredItem<Item> PORTAL_BARRIER = BlockEffectCoreItems.PORTAL_BARRIER;
	public static final DeferredItem<Item> PORTAL_DOOR = BlockEffectCoreItems.PORTAL_DOOR;
	public static final DeferredItem<Item> QUEST_PNJ = BlockEffectCoreItems.QUEST_PNJ;
	public static final DeferredItem<Item> RENFORCED_ADOBE_BLOCK = BlockEffectCoreItems.RENFORCED_ADOBE_BLOCK;
	public static final DeferredItem<Item> SILVER_COIN_BLOCK = BlockEffectCoreItems.SILVER_COIN_BLOCK;
	public static final DeferredItem<Item> STRIPPED_JARRAH_LOG = BlockEffectCoreItems.STRIPPED_JARRAH_LOG;
	public static final DeferredItem<Item> STRIPPED_JARRAH_WOOD = BlockEffectCoreItems.STRIPPED_JARRAH_WOOD;
	public static final DeferredItem<Item> TEXTBUBBLE = BlockEffectCoreItems.TEXTBUBBLE;
	public static final DeferredItem<Item> ULTIMIUM_COIN_BLOCK = BlockEffectCoreItems.ULTIMIUM_COIN_BLOCK;
	/**
	 * Armour comes as four separate handles, one per slot. Each shares its object with the
	 * matching BlockEffectCoreItems field.
	 */
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_BOOTS = BlockEffectCoreItems.ARCANE_GOLD_ARMOR_BOOTS;
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_CHESTPLATE = BlockEffectCoreItems.ARCANE_GOLD_ARMOR_CHESTPLATE;
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_HELMET = BlockEffectCoreItems.ARCANE_GOLD_ARMOR_HELMET;
	public static final DeferredItem<Item> ARCANE_GOLD_ARMOR_LEGGINGS = BlockEffectCoreItems.ARCANE_GOLD_ARMOR_LEGGINGS;
	public static final DeferredItem<Item> ARCANE_GOLD_AXE = BlockEffectCoreItems.ARCANE_GOLD_AXE;
	public static final DeferredItem<Item> ARCANE_GOLD_HOE = BlockEffectCoreItems.ARCANE_GOLD_HOE;
	public static final DeferredItem<Item> ARCANE_GOLD_INGOT = BlockEffectCoreItems.ARCANE_GOLD_INGOT;
	public static final DeferredItem<Item> ARCANE_GOLD_PICKAXE = BlockEffectCoreItems.ARCANE_GOLD_PICKAXE;
	public static final DeferredItem<Item> ARCANE_GOLD_SHOVEL = BlockEffectCoreItems.ARCANE_GOLD_SHOVEL;
	public static final DeferredItem<Item> ARCANE_GOLD_SWORD = BlockEffectCoreItems.ARCANE_GOLD_SWORD;
	/**
	 * Coin items are distinct from the coin blocks aliased above, for example BRONZE_COIN versus
	 * BRONZE_COIN_BLOCK. Each has its own handle and id, so one cannot be used in place of the
	 * other.
	 */
	public static final DeferredItem<Item> BRONZE_COIN = BlockEffectCoreItems.BRONZE_COIN;
	public static final DeferredItem<Item> DIAMOND_COIN = BlockEffectCoreItems.DIAMOND_COIN;
	public static final DeferredItem<Item> GOLD_COIN = BlockEffectCoreItems.GOLD_COIN;
	public static final DeferredItem<Item> IKAITE = BlockEffectCoreItems.IKAITE;
	public static final DeferredItem<Item> IKAITE_ARMOR_BOOTS = BlockEffectCoreItems.IKAITE_ARMOR_BOOTS;
	public static final DeferredItem<Item> IKAITE_ARMOR_CHESTPLATE = BlockEffectCoreItems.IKAITE_ARMOR_CHESTPLATE;
	public static final DeferredItem<Item> IKAITE_ARMOR_HELMET = BlockEffectCoreItems.IKAITE_ARMOR_HELMET;
	public static final DeferredItem<Item> IKAITE_ARMOR_LEGGINGS = BlockEffectCoreItems.IKAITE_ARMOR_LEGGINGS;
	public static final DeferredItem<Item> IKAITE_AXE = BlockEffectCoreItems.IKAITE_AXE;
	public static final DeferredItem<Item> IKAITE_HOE = BlockEffectCoreItems.IKAITE_HOE;
	public static final DeferredItem<Item> IKAITE_PICKAXE = BlockEffectCoreItems.IKAITE_PICKAXE;
	public static final DeferredItem<Item> IKAITE_SHOVEL = BlockEffectCoreItems.IKAITE_SHOVEL;
	public static final DeferredItem<Item> IKAITE_SWORD = BlockEffectCoreItems.IKAITE_SWORD;
	public static final DeferredItem<Item> MARKET_TICKET = BlockEffectCoreItems.MARKET_TICKET;
	public static final DeferredItem<Item> SILVER_COIN = BlockEffectCoreItems.SILVER_COIN;
	/**
	 * A new item can be added in two ways: register it here with REGISTRY.registerItem and a new
	 * lowercase id, or alias a handle created elsewhere. An alias adds no registry entry, so the
	 * handle it copies must be registered somewhere for get() to work.
	 */
	public static final DeferredItem<Item> ULTIMIUM_COIN = BlockEffectCoreItems.ULTIMIUM_COIN;
}
