/*
 * Registers the mod's block entity types under the "block_effect" namespace and gives an
 * item-handler capability to block entities that expose a sided inventory. Each static field pairs
 * a registry name with a block from BlockEffectCoreBlocks and a constructor reference, through the
 * shared register helper, which defers building the type until the deferred register fires.
 * Separately, because the class subscribes to the Forge event bus, registerCapabilities runs for
 * each block entity being created. For any block entity that is a WorldlyContainer, it wraps that
 * container as an IItemHandler and attaches it.
 */
package net.pelvalin.init;

import net.pelvalin.block.entity.BlindnessBlockBlockEntity;
import net.pelvalin.block.entity.ChatMessageBlockEntity;
import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
import net.pelvalin.block.entity.ClearzoneBlockEntity;
import net.pelvalin.block.entity.ConduitPowerblockBlockEntity;
import net.pelvalin.block.entity.DarknessBlockBlockEntity;
import net.pelvalin.block.entity.DebugfallblockframeBlockEntity;
import net.pelvalin.block.entity.DebugzoneblockBlockEntity;
import net.pelvalin.block.entity.DebugzoneframeBlockEntity;
import net.pelvalin.block.entity.EffectzoneBlockEntity;
import net.pelvalin.block.entity.FeatherfallzoneBlockEntity;
import net.pelvalin.block.entity.FireResistanceblockBlockEntity;
import net.pelvalin.block.entity.GivezoneBlockEntity;
import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.block.entity.JumpboostBlockBlockEntity;
import net.pelvalin.block.entity.LevitationBlockBlockEntity;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.block.entity.NauseaBlockBlockEntity;
import net.pelvalin.block.entity.NightVisionblockBlockEntity;
import net.pelvalin.block.entity.PoisonBlockBlockEntity;
import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.block.entity.RegenerationblockBlockEntity;
import net.pelvalin.block.entity.ResistanceblockBlockEntity;
import net.pelvalin.block.entity.SlowfallingblockBlockEntity;
import net.pelvalin.block.entity.SlownessBlockBlockEntity;
import net.pelvalin.block.entity.SpeedblockBlockEntity;
import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.block.entity.WaterBreathingblockBlockEntity;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central registry for block entity types and capability hookup.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlockEffectCoreBlockEntities {
    /**
     * Must stay above every field that calls register: static initializers run in textual order,
     * so declaring it lower would leave it null when those calls run. Entries added here are only
     * built when the deferred register fires, not during class loading.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "block_effect");
    // ===== Support blocks =====
    public static final RegistryObject<BlockEntityType<ChatMessageBlockEntity>> CHAT_MESSAGE = register("chat_message", BlockEffectCoreBlocks.CHAT_MESSAGE, ChatMessageBlockEntity::new);
    /**
     * The entries follow one pattern: the registry name is the block field's name in lower case,
     * and each type is tied to exactly one block. Renaming a registry name changes its identifier,
     * so anything already stored under the old name would no longer resolve to this type.
     */
    public static final RegistryObject<BlockEntityType<ChoiceBubbleBlockEntity>> CHOICE_BUBBLE = register("choice_bubble", BlockEffectCoreBlocks.CHOICE_BUBBLE, ChoiceBubbleBlockEntity::new);
    public static final RegistryObject<BlockEntityType<ClearzoneBlockEntity>> CLEARZONE = register("clearzone", BlockEffectCoreBlocks.CLEARZONE, ClearzoneBlockEntity::new);
    public static final RegistryObject<BlockEntityType<DebugfallblockframeBlockEntity>> DEBUGFALLBLOCKFRAME = register("debugfallblockframe", BlockEffectCoreBlocks.DEBUGFALLBLOCKFRAME, DebugfallblockframeBlockEntity::new);
    public static final RegistryObject<BlockEntityType<DebugzoneblockBlockEntity>> DEBUGZONEBLOCK = register("debugzoneblock", BlockEffectCoreBlocks.DEBUGZONEBLOCK, DebugzoneblockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<DebugzoneframeBlockEntity>> DEBUGZONEFRAME = register("debugzoneframe", BlockEffectCoreBlocks.DEBUGZONEFRAME, DebugzoneframeBlockEntity::new);
    public static final RegistryObject<BlockEntityType<EffectzoneBlockEntity>> EFFECTZONE = register("effectzone", BlockEffectCoreBlocks.EFFECTZONE, EffectzoneBlockEntity::new);
    public static final RegistryObject<BlockEntityType<FeatherfallzoneBlockEntity>> FEATHERFALLZONE = register("featherfallzone", BlockEffectCoreBlocks.FEATHERFALLZONE, FeatherfallzoneBlockEntity::new);
    public static final RegistryObject<BlockEntityType<GivezoneBlockEntity>> GIVEZONE = register("givezone", BlockEffectCoreBlocks.GIVEZONE, GivezoneBlockEntity::new);
    public static final RegistryObject<BlockEntityType<HologramBlockEntity>> HOLOGRAM = register("hologram", BlockEffectCoreBlocks.HOLOGRAM, HologramBlockEntity::new);
    public static final RegistryObject<BlockEntityType<MarketBlockEntity>> MARKET = register("market", BlockEffectCoreBlocks.MARKET, MarketBlockEntity::new);
    public static final RegistryObject<BlockEntityType<PortalBarrierBlockEntity>> PORTAL_BARRIER = register("portal_barrier", BlockEffectCoreBlocks.PORTAL_BARRIER, PortalBarrierBlockEntity::new);
    public static final RegistryObject<BlockEntityType<PortalDoorBlockEntity>> PORTAL_DOOR = register("portal_door", BlockEffectCoreBlocks.PORTAL_DOOR, PortalDoorBlockEntity::new);
    public static final RegistryObject<BlockEntityType<QuestPnjBlockEntity>> QUEST_PNJ = register("quest_pnj", BlockEffectCoreBlocks.QUEST_PNJ, QuestPnjBlockEntity::new);
    public static final RegistryObject<BlockEntityType<TextbubbleBlockEntity>> TEXTBUBBLE = register("textbubble", BlockEffectCoreBlocks.TEXTBUBBLE, TextbubbleBlockEntity::new);

    // ===== Effect blocks =====
    public static final RegistryObject<BlockEntityType<SpeedblockBlockEntity>> SPEEDBLOCK = register("speedblock", BlockEffectCoreBlocks.SPEEDBLOCK, SpeedblockBlockEntity::new);
    /**
     * Effect-block entries use the same pattern as the support blocks above. Each name here must
     * match its block field in BlockEffectCoreBlocks, which is read inside the deferred supplier.
     */
    public static final RegistryObject<BlockEntityType<SlownessBlockBlockEntity>> SLOWNESS_BLOCK = register("slowness_block", BlockEffectCoreBlocks.SLOWNESS_BLOCK, SlownessBlockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<JumpboostBlockBlockEntity>> JUMPBOOST_BLOCK = register("jumpboost_block", BlockEffectCoreBlocks.JUMPBOOST_BLOCK, JumpboostBlockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<LevitationBlockBlockEntity>> LEVITATION_BLOCK = register("levitation_block", BlockEffectCoreBlocks.LEVITATION_BLOCK, LevitationBlockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<SlowfallingblockBlockEntity>> SLOWFALLINGBLOCK = register("slowfallingblock", BlockEffectCoreBlocks.SLOWFALLINGBLOCK, SlowfallingblockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<BlindnessBlockBlockEntity>> BLINDNESS_BLOCK = register("blindness_block", BlockEffectCoreBlocks.BLINDNESS_BLOCK, BlindnessBlockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<PoisonBlockBlockEntity>> POISON_BLOCK = register("poison_block", BlockEffectCoreBlocks.POISON_BLOCK, PoisonBlockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<NauseaBlockBlockEntity>> NAUSEA_BLOCK = register("nausea_block", BlockEffectCoreBlocks.NAUSEA_BLOCK, NauseaBlockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<NightVisionblockBlockEntity>> NIGHT_VISIONBLOCK = register("night_visionblock", BlockEffectCoreBlocks.NIGHT_VISIONBLOCK, NightVisionblockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<FireResistanceblockBlockEntity>> FIRE_RESISTANCEBLOCK = register("fire_resistanceblock", BlockEffectCoreBlocks.FIRE_RESISTANCEBLOCK, FireResistanceblockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<WaterBreathingblockBlockEntity>> WATER_BREATHINGBLOCK = register("water_breathingblock", BlockEffectCoreBlocks.WATER_BREATHINGBLOCK, WaterBreathingblockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<ConduitPowerblockBlockEntity>> CONDUIT_POWERBLOCK = register("conduit_powerblock", BlockEffectCoreBlocks.CONDUIT_POWERBLOCK, ConduitPowerblockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<ResistanceblockBlockEntity>> RESISTANCEBLOCK = register("resistanceblock", BlockEffectCoreBlocks.RESISTANCEBLOCK, ResistanceblockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<DarknessBlockBlockEntity>> DARKNESS_BLOCK = register("darkness_block", BlockEffectCoreBlocks.DARKNESS_BLOCK, DarknessBlockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<RegenerationblockBlockEntity>> REGENERATIONBLOCK = register("regenerationblock", BlockEffectCoreBlocks.REGENERATIONBLOCK, RegenerationblockBlockEntity::new);

    /**
     * Register a block entity type for a given block supplier.
     */
    private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
        // The builder runs inside a supplier rather than eagerly because block.get() on a
        // RegistryObject only succeeds once the block registry has been filled. Calling it during
        // static initialization would fail before any block exists.
        return REGISTRY.register(registryname, () -> {
            // The builder is made from the entity constructor and the one resolved block, then
            // finished with a null argument. The returned type therefore links this entity only to
            // the block passed in.
            BlockEntityType<T> blockEntityType = BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null);
            // The local variable fixes the generic type T for the supplier's return. The value is
            // passed back unchanged to become the registry entry.
            return blockEntityType;
        });
    }

    /**
     * Found through the class-level subscriber annotation on the Forge bus, which is why the
     * method is static. The event fires for block entities from any mod, not only this one.
     */
    @SubscribeEvent
    public static void registerCapabilities(AttachCapabilitiesEvent<BlockEntity> event) {
        // Block entities that are not a WorldlyContainer get nothing attached and are left as they
        // were. The pattern variable is captured by the lambdas below, so the wrapper always
        // refers to this same instance.
        if (event.getObject() instanceof WorldlyContainer worldlyContainer) {
            // LazyOptional defers creating the SidedInvWrapper until a caller first resolves the
            // capability. One wrapper then serves all requests for this block entity.
            LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new SidedInvWrapper(worldlyContainer, null));
            // Attached under the key block_effect:item_handler. The anonymous provider answers
            // only ITEM_HANDLER lookups, and other capabilities fall through as empty.
            event.addCapability(new ResourceLocation("block_effect", "item_handler"), new ICapabilityProvider() {
                public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                    // The side parameter is ignored, so every face, and a null side, receives the
                    // same handler. orEmpty hands back the shared LazyOptional when the requested
                    // capability is ITEM_HANDLER and an empty one otherwise. For example, a
                    // request for ITEM_HANDLER on the north face resolves to the wrapper, while
                    // any other capability type yields empty.
                    return ForgeCapabilities.ITEM_HANDLER.orEmpty(capability, itemHandler);
                }
            });
            // Runs when the block entity's capabilities are invalidated, such as on removal.
            // Invalidating the LazyOptional makes copies held by neighbours report absent, so they
            // stop reaching a container that is gone.
            event.addListener(() -> {
                itemHandler.invalidate();
            });
        }
    }
}
