/*
 * Binds the block-effect mod's menu types to the client screens that draw them. When a menu of one
 * of these types opens, the client builds the matching screen from the menu, the player's
 * inventory and the title. The one handler runs when the client raises the screen-registration
 * event, and each call pairs a menu holder with a screen factory written as a lambda. Most
 * families have a Crea menu plus numbered T1 to T5 menus, each with its own screen class. A nested
 * interface lets code outside a screen push a state change into an open screen that implements it.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.AnchorCreaScreen;
import net.pelvalin.client.gui.AnchorT1Screen;
import net.pelvalin.client.gui.AnchorT2Screen;
import net.pelvalin.client.gui.AnchorT3Screen;
import net.pelvalin.client.gui.AnchorT4Screen;
import net.pelvalin.client.gui.AnchorT5Screen;
import net.pelvalin.client.gui.BPCreaScreen;
import net.pelvalin.client.gui.BPT1Screen;
import net.pelvalin.client.gui.BPT2Screen;
import net.pelvalin.client.gui.BPT3Screen;
import net.pelvalin.client.gui.BPT4Screen;
import net.pelvalin.client.gui.BPT5Screen;
import net.pelvalin.client.gui.EffectconfigR1Screen;
import net.pelvalin.client.gui.EffectconfigScreen;
import net.pelvalin.client.gui.Effectconfigtier1Screen;
import net.pelvalin.client.gui.Effectconfigtier2R1Screen;
import net.pelvalin.client.gui.Effectconfigtier2Screen;
import net.pelvalin.client.gui.Effectconfigtier3R1Screen;
import net.pelvalin.client.gui.Effectconfigtier3Screen;
import net.pelvalin.client.gui.Effectconfigtier4R1Screen;
import net.pelvalin.client.gui.Effectconfigtier4R2Screen;
import net.pelvalin.client.gui.Effectconfigtier4Screen;
import net.pelvalin.client.gui.Effectconfigtier5R1Screen;
import net.pelvalin.client.gui.Effectconfigtier5R4Screen;
import net.pelvalin.client.gui.Effectconfigtier5Screen;
import net.pelvalin.client.gui.EffectzoneconfigScreen;
import net.pelvalin.client.gui.GivezoneguiScreen;
import net.pelvalin.client.gui.MarketconfigScreen;
import net.pelvalin.client.gui.MarketgeneralScreen;
import net.pelvalin.client.gui.SPCreaScreen;
import net.pelvalin.client.gui.SPT1Screen;
import net.pelvalin.client.gui.SPT2Screen;
import net.pelvalin.client.gui.SPT3Screen;
import net.pelvalin.client.gui.SPT4Screen;
import net.pelvalin.client.gui.SPT5Screen;
import net.pelvalin.client.gui.SlimeT1Screen;
import net.pelvalin.client.gui.SlimeT2Screen;
import net.pelvalin.client.gui.SlimeT3Screen;
import net.pelvalin.client.gui.SlimeT4Screen;
import net.pelvalin.client.gui.SlimeT5Screen;
import net.pelvalin.client.gui.SlimecreaScreen;
import net.pelvalin.client.gui.TPT1Screen;
import net.pelvalin.client.gui.TPT2Screen;
import net.pelvalin.client.gui.TPT3Screen;
import net.pelvalin.client.gui.TPT4Screen;
import net.pelvalin.client.gui.TPT5Screen;
import net.pelvalin.client.gui.TpCreaScreen;
import net.pelvalin.client.gui.TrampoScreen;
import net.pelvalin.client.gui.TrampoT1Screen;
import net.pelvalin.client.gui.TrampoT2Screen;
import net.pelvalin.client.gui.TrampoT3Screen;
import net.pelvalin.client.gui.TrampoT4Screen;
import net.pelvalin.client.gui.TrampoT5Screen;
import net.pelvalin.client.gui.ZoneConfigScreen;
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
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * The value = Dist.CLIENT setting subscribes this class only on the physical client. That matters
 * because the screen classes it names are client-side GUI code; a dedicated server never loads
 * them through this class.
 */
@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public class BlockEffectModScreens
{
    /**
     * Each register call stores a factory and does not run it. The lambda runs later, once per
     * opened menu of that type, so screen construction cost falls at open time and not during
     * loading. A menu type bound nowhere (here or in the other screen classes named below) has no
     * factory, and opening it on the client shows no screen. In vanilla, binding the same menu
     * type a second time is rejected with an exception, which is why aliased types must be bound
     * only once.
     */
    @SubscribeEvent
    public static void clientLoad(RegisterMenuScreensEvent event) {
        // Each holder's get() requires the menu type to be registered already. By the time this
        // event fires, the menu registry is filled, which is why the lookup happens inside the
        // handler and not in a static field. The six BlockEffectCoreMenus types and ZONE_CONFIG are
        // aliases; their screens are bound once, by BlockEffectCoreScreens and BlockEffectZoneScreens.

        // Anchor UI
        event.register(BlockEffectModMenus.ANCHOR_CREA.get(), (AnchorCreaMenu menu, Inventory inventory, Component title) -> new AnchorCreaScreen(menu, inventory, title));
        // The explicit parameter type in each lambda fixes the factory's menu type. The register
        // method accepts a menu type whose menu is that class or a subclass, so pairing a holder
        // with an unrelated menu class does not compile instead of failing when the menu opens.
        // Copying a line for a new tier therefore needs both the holder and the lambda's menu and
        // screen classes changed together.
        event.register(BlockEffectModMenus.ANCHOR_T_1.get(), (AnchorT1Menu menu, Inventory inventory, Component title) -> new AnchorT1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.ANCHOR_T_2.get(), (AnchorT2Menu menu, Inventory inventory, Component title) -> new AnchorT2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.ANCHOR_T_3.get(), (AnchorT3Menu menu, Inventory inventory, Component title) -> new AnchorT3Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.ANCHOR_T_4.get(), (AnchorT4Menu menu, Inventory inventory, Component title) -> new AnchorT4Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.ANCHOR_T_5.get(), (AnchorT5Menu menu, Inventory inventory, Component title) -> new AnchorT5Screen(menu, inventory, title));

        // The BP family follows the anchor pattern: one Crea menu and five numbered ones. Because
        // every tier has a separate menu type and screen class, the server chooses which screen
        // appears purely by which menu type it opens, and a change to one tier's screen leaves the
        // others untouched.
        event.register(BlockEffectModMenus.BPCREA.get(), (BPCreaMenu menu, Inventory inventory, Component title) -> new BPCreaScreen(menu, inventory, title));
        event.register(BlockEffectModMenus.BPT_1.get(), (BPT1Menu menu, Inventory inventory, Component title) -> new BPT1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.BPT_2.get(), (BPT2Menu menu, Inventory inventory, Component title) -> new BPT2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.BPT_3.get(), (BPT3Menu menu, Inventory inventory, Component title) -> new BPT3Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.BPT_4.get(), (BPT4Menu menu, Inventory inventory, Component title) -> new BPT4Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.BPT_5.get(), (BPT5Menu menu, Inventory inventory, Component title) -> new BPT5Screen(menu, inventory, title));

        // The effect-config menus do not follow the Crea/T1 to T5 pattern. There are tiers 1 to 5,
        // plus R-suffixed variants for some tiers: tiers 2 and 3 have R1, tier 4 has R1 and R2,
        // and tier 5 has R1 and R4. Each variant is its own menu type, so each needs its own
        // binding line; a variant added to the menu holders but not here would open with no
        // screen.
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_1.get(), (Effectconfigtier1Menu menu, Inventory inventory, Component title) -> new Effectconfigtier1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_2.get(), (Effectconfigtier2Menu menu, Inventory inventory, Component title) -> new Effectconfigtier2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_2_R_1.get(), (Effectconfigtier2R1Menu menu, Inventory inventory, Component title) -> new Effectconfigtier2R1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_3.get(), (Effectconfigtier3Menu menu, Inventory inventory, Component title) -> new Effectconfigtier3Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_3_R_1.get(), (Effectconfigtier3R1Menu menu, Inventory inventory, Component title) -> new Effectconfigtier3R1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_4.get(), (Effectconfigtier4Menu menu, Inventory inventory, Component title) -> new Effectconfigtier4Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_4_R_1.get(), (Effectconfigtier4R1Menu menu, Inventory inventory, Component title) -> new Effectconfigtier4R1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_4_R_2.get(), (Effectconfigtier4R2Menu menu, Inventory inventory, Component title) -> new Effectconfigtier4R2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_5.get(), (Effectconfigtier5Menu menu, Inventory inventory, Component title) -> new Effectconfigtier5Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_5_R_1.get(), (Effectconfigtier5R1Menu menu, Inventory inventory, Component title) -> new Effectconfigtier5R1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.EFFECTCONFIGTIER_5_R_4.get(), (Effectconfigtier5R4Menu menu, Inventory inventory, Component title) -> new Effectconfigtier5R4Screen(menu, inventory, title));

        // The SP family again pairs a Crea menu with five numbered tiers, bound in the same way.
        event.register(BlockEffectModMenus.SPCREA.get(), (SPCreaMenu menu, Inventory inventory, Component title) -> new SPCreaScreen(menu, inventory, title));
        event.register(BlockEffectModMenus.SPT_1.get(), (SPT1Menu menu, Inventory inventory, Component title) -> new SPT1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SPT_2.get(), (SPT2Menu menu, Inventory inventory, Component title) -> new SPT2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SPT_3.get(), (SPT3Menu menu, Inventory inventory, Component title) -> new SPT3Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SPT_4.get(), (SPT4Menu menu, Inventory inventory, Component title) -> new SPT4Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SPT_5.get(), (SPT5Menu menu, Inventory inventory, Component title) -> new SPT5Screen(menu, inventory, title));

        // In the Slime family the tiers are bound before SLIMECREA. Registration order has no
        // effect on behaviour, since every binding is looked up by its menu type alone, so lines
        // can be regrouped freely.
        event.register(BlockEffectModMenus.SLIME_T_1.get(), (SlimeT1Menu menu, Inventory inventory, Component title) -> new SlimeT1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SLIME_T_2.get(), (SlimeT2Menu menu, Inventory inventory, Component title) -> new SlimeT2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SLIME_T_3.get(), (SlimeT3Menu menu, Inventory inventory, Component title) -> new SlimeT3Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SLIME_T_4.get(), (SlimeT4Menu menu, Inventory inventory, Component title) -> new SlimeT4Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SLIME_T_5.get(), (SlimeT5Menu menu, Inventory inventory, Component title) -> new SlimeT5Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.SLIMECREA.get(), (SlimecreaMenu menu, Inventory inventory, Component title) -> new SlimecreaScreen(menu, inventory, title));

        // The TP family binds its five tiers before TP_CREA; as with Slime, the order carries no
        // meaning.
        event.register(BlockEffectModMenus.TPT_1.get(), (TPT1Menu menu, Inventory inventory, Component title) -> new TPT1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TPT_2.get(), (TPT2Menu menu, Inventory inventory, Component title) -> new TPT2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TPT_3.get(), (TPT3Menu menu, Inventory inventory, Component title) -> new TPT3Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TPT_4.get(), (TPT4Menu menu, Inventory inventory, Component title) -> new TPT4Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TPT_5.get(), (TPT5Menu menu, Inventory inventory, Component title) -> new TPT5Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TP_CREA.get(), (TpCreaMenu menu, Inventory inventory, Component title) -> new TpCreaScreen(menu, inventory, title));

        // Trampo UI
        event.register(BlockEffectModMenus.TRAMPO.get(), (TrampoMenu menu, Inventory inventory, Component title) -> new TrampoScreen(menu, inventory, title));
        // TRAMPO, bound just above, has no Crea or tier suffix and sits beside the five numbered
        // Trampo menus as a separate menu type with its own screen.
        event.register(BlockEffectModMenus.TRAMPO_T_1.get(), (TrampoT1Menu menu, Inventory inventory, Component title) -> new TrampoT1Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TRAMPO_T_2.get(), (TrampoT2Menu menu, Inventory inventory, Component title) -> new TrampoT2Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TRAMPO_T_3.get(), (TrampoT3Menu menu, Inventory inventory, Component title) -> new TrampoT3Screen(menu, inventory, title));
        event.register(BlockEffectModMenus.TRAMPO_T_4.get(), (TrampoT4Menu menu, Inventory inventory, Component title) -> new TrampoT4Screen(menu, inventory, title));
        // This is the last binding. A menu type added to BlockEffectModMenus needs a matching line
        // in this method, or in one of the other screen-binding classes, before its screen can
        // open on the client.
        event.register(BlockEffectModMenus.TRAMPO_T_5.get(), (TrampoT5Menu menu, Inventory inventory, Component title) -> new TrampoT5Screen(menu, inventory, title));
    }

    /**
     * A screen implementing this can have the state of one named element changed from outside the
     * screen. The type code and the state object are interpreted only by the implementing screen.
     * It extends menu.ScreenAccessor, which is the type every update path checks.
     */
    public interface ScreenAccessor extends net.pelvalin.menu.ScreenAccessor {
        /**
         * The method returns nothing, so the caller cannot tell whether the screen found an
         * element called name; an unmatched name is left to the implementing screen to handle.
         * Because the method is declared on this subinterface and not on menu.ScreenAccessor, a
         * caller holding only the base type must check for and cast to this type before calling
         * it.
         */
        void updateMenuState(int elementType, String name, Object elementState);
    }
}
