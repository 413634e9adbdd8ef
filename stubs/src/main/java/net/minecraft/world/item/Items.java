// Part of the stand-in host: stands for the game's vanilla items. Each is a plain Item registered under its
// minecraft id in BuiltInRegistries.ITEM; SRG-named fields (1.20) are the same objects as the mapped ones.
// Also keeps item tag membership (filled by the host when it reads tag data).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

/**
 * Registers each listed item once under its minecraft id, mostly as a plain Item with default
 * properties. So the snowball, ender pearl, golden apple, firework rocket and spyglass do nothing
 * special when used here, unlike the game, where each has its own item class or food data. Tag
 * lookups check the sets the host added through tag first, then the tag's data files.
 */
public class Items {
    private static final Map<TagKey<Item>, Set<Item>> TAGS = new HashMap<>();

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item FEATHER = item("feather");
    public static final Item ENDER_EYE = item("ender_eye");
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    public static final Item POTION = register("potion", new PotionItem(new Item.Properties().stacksTo(1)));
    public static final Item SPLASH_POTION = register("splash_potion", new ThrowablePotionItem(new Item.Properties().stacksTo(1)));
    public static final Item LINGERING_POTION = register("lingering_potion", new ThrowablePotionItem(new Item.Properties().stacksTo(1)));
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item EMERALD = item("emerald");
    public static final Item APPLE = item("apple");
    public static final Item SUGAR = item("sugar");
    public static final Item SLIME_BALL = item("slime_ball");
    public static final Item RABBIT_FOOT = item("rabbit_foot");
    public static final Item PHANTOM_MEMBRANE = item("phantom_membrane");
    public static final Item GHAST_TEAR = item("ghast_tear");
    public static final Item BLAZE_ROD = item("blaze_rod");
    public static final Item ROTTEN_FLESH = item("rotten_flesh");
    public static final Item BEEF = item("beef");
    public static final Item SPIDER_EYE = item("spider_eye");
    public static final Item SHULKER_SHELL = item("shulker_shell");
    public static final Item DRAGON_BREATH = item("dragon_breath");
    public static final Item GUNPOWDER = item("gunpowder");
    public static final Item GOLDEN_CARROT = item("golden_carrot");
    public static final Item AMETHYST_SHARD = item("amethyst_shard");
    public static final Item COPPER_INGOT = item("copper_ingot");
    public static final Item WOODEN_SWORD = register("wooden_sword", new Item(new Item.Properties().durability(59)));
    public static final Item STONE_SWORD = register("stone_sword", new Item(new Item.Properties().durability(131)));
    public static final Item GLOWSTONE_DUST = item("glowstone_dust");
    public static final Item INK_SAC = item("ink_sac");
    public static final Item MAGMA_CREAM = item("magma_cream");
    public static final Item BONE = item("bone");
    public static final Item KELP = item("kelp");
    public static final Item PUFFERFISH = item("pufferfish");
    public static final Item COBWEB = item("cobweb");
    public static final Item PRISMARINE_SHARD = item("prismarine_shard");
    public static final Item ECHO_SHARD = item("echo_shard");
    public static final Item CLOCK = item("clock");
    public static final Item SPYGLASS = register("spyglass", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LEAD = item("lead");
    public static final Item CHAIN = item("chain");
    public static final Item BARRIER = item("barrier");
    public static final Item FIREWORK_ROCKET = item("firework_rocket");
    public static final Item RECOVERY_COMPASS = item("recovery_compass");
    public static final Item PISTON = item("piston");
    public static final Item GOLDEN_APPLE = item("golden_apple");
    public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties().stacksTo(16)));
    public static final Item REDSTONE = item("redstone");
    public static final Item FERMENTED_SPIDER_EYE = item("fermented_spider_eye");
    public static final Item NAUTILUS_SHELL = item("nautilus_shell");
    /**
     * A plain Item with durability only and no armor data, unlike the game's iron boots, which
     * give armor when worn.
     */
    public static final Item IRON_BOOTS = register("iron_boots", new Item(new Item.Properties().durability(195)));

    // 1.20 SRG names: the same objects.
    public static final Item f_41852_ = AIR;
    public static final Item f_42417_ = GOLD_INGOT;
    public static final Item f_42416_ = IRON_INGOT;
    public static final Item f_42616_ = EMERALD;
    public static final Item f_42410_ = APPLE;
    public static final Item f_42501_ = SUGAR;
    public static final Item f_42518_ = SLIME_BALL;
    public static final Item f_42648_ = RABBIT_FOOT;
    public static final Item f_42402_ = FEATHER;
    public static final Item f_42583_ = ROTTEN_FLESH;
    public static final Item f_42584_ = ENDER_PEARL;
    public static final Item f_42585_ = BLAZE_ROD;
    public static final Item f_42586_ = GHAST_TEAR;
    public static final Item f_42579_ = BEEF;
    public static final Item f_42748_ = SHULKER_SHELL;
    public static final Item f_42735_ = DRAGON_BREATH;
    public static final Item f_42677_ = GOLDEN_CARROT;
    public static final Item f_151049_ = AMETHYST_SHARD;
    public static final Item f_151052_ = COPPER_INGOT;
    public static final Item f_42420_ = WOODEN_SWORD;
    public static final Item f_42425_ = STONE_SWORD;
    public static final Item f_42525_ = GLOWSTONE_DUST;
    public static final Item f_42532_ = INK_SAC;
    public static final Item f_42542_ = MAGMA_CREAM;
    public static final Item f_42500_ = BONE;
    // The following SRG names could not be settled from their callers; these are best guesses.
    public static final Item f_42398_ = PISTON;
    public static final Item f_42406_ = GOLDEN_APPLE;
    public static final Item f_42452_ = SNOWBALL;
    public static final Item f_42545_ = REDSTONE;
    public static final Item f_42675_ = FERMENTED_SPIDER_EYE;
    public static final Item f_42688_ = PHANTOM_MEMBRANE;
    public static final Item f_42695_ = NAUTILUS_SHELL;

    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, "minecraft:" + name, item);
    }

    /** Adds items to an item tag (the host calls this when it reads tag data). */
    public static void tag(TagKey<Item> tag, Item... items) {
        Set<Item> set = TAGS.computeIfAbsent(tag, k -> new HashSet<>());
        for (Item i : items)
            set.add(i);
    }

    /** In the tag: added by the host, or listed in the tag's data file (read at first lookup). */
    public static boolean isTagged(Item item, TagKey<Item> tag) {
        Set<Item> set = TAGS.get(tag);
        if (set != null && set.contains(item)) return true;
        return item != null && net.minecraft.tags.TagLoader.contains(net.minecraft.tags.TagLoader.ITEM, tag.location(), BuiltInRegistries.ITEM.getKey(item));
    }
}
