/*
 * Registers the mod's mob effects under the "block_effect" namespace, one holder per effect class,
 * each built by that class's no-argument constructor. Loading the class runs every register call
 * in field order, which only records the suppliers. The effects themselves are constructed when
 * the attached register handles the mob effect registry event. Fields are typed as plain
 * MobEffect, so code that needs a specific effect class must cast the result of get().
 */
package net.pelvalin.init;

import net.pelvalin.potion.AnchorMobEffect;
import net.pelvalin.potion.AntigravityMobEffect;
import net.pelvalin.potion.CompelledMobEffect;
import net.pelvalin.potion.DizzyMobEffect;
import net.pelvalin.potion.DuelistMobEffect;
import net.pelvalin.potion.EchoMobEffect;
import net.pelvalin.potion.ExpansionMobEffect;
import net.pelvalin.potion.FallTimerMobEffect;
import net.pelvalin.potion.FifthPersonMobEffect;
import net.pelvalin.potion.FlightMobEffect;
import net.pelvalin.potion.FreezeMobEffect;
import net.pelvalin.potion.FreezerMobEffect;
import net.pelvalin.potion.GroundedMobEffect;
import net.pelvalin.potion.HeavyBreathMobEffect;
import net.pelvalin.potion.HeavyMobEffect;
import net.pelvalin.potion.HiccupMobEffect;
import net.pelvalin.potion.KnockbackMobEffect;
import net.pelvalin.potion.LandingTouchMobEffect;
import net.pelvalin.potion.LightMobEffect;
import net.pelvalin.potion.LowDragMobEffect;
import net.pelvalin.potion.MiniaturizationMobEffect;
import net.pelvalin.potion.PredatorMobEffect;
import net.pelvalin.potion.PreviewMobEffect;
import net.pelvalin.potion.RewindMobEffect;
import net.pelvalin.potion.ScrambledMobEffect;
import net.pelvalin.potion.ShadowMobEffect;
import net.pelvalin.potion.SinkMobEffect;
import net.pelvalin.potion.SmallerhealthboostMobEffect;
import net.pelvalin.potion.SneezeMobEffect;
import net.pelvalin.potion.SurgeMobEffect;
import net.pelvalin.potion.ThirdPersonMobEffect;
import net.pelvalin.potion.TremorMobEffect;
import net.pelvalin.potion.VampireMobEffect;
import net.pelvalin.potion.VertigoMobEffect;
import net.pelvalin.potion.WarpSightMobEffect;
import net.pelvalin.potion.WrathMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's mob effects. The register is attached to one mod event bus, once, by
 * BlockEffectBootstrap; BlockEffectPerksModMobEffects adds flipped_gravity to it. Each holder is
 * used both as a Holder<MobEffect> and through get().
 */
public final class BlockEffectModMobEffects {
    /**
     * Entries from other classes must be added to this register before its registry event fires,
     * because DeferredRegister rejects new entries after that point. Loading those classes in time
     * is therefore part of startup.
     */
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "block_effect");

    /**
     * Must follow REGISTRY: static fields initialize top to bottom, so a call made here before
     * REGISTRY is assigned would hit null. The constructor reference is a Supplier called once
     * during registration; until then the holder is unbound and get() fails.
     */
    public static final DeferredHolder<MobEffect, MobEffect> ANCHOR = REGISTRY.register("anchor", AnchorMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> ANTIGRAVITY = REGISTRY.register("antigravity", AntigravityMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> COMPELLED = REGISTRY.register("compelled", CompelledMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> DIZZY = REGISTRY.register("dizzy", DizzyMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> DUELIST = REGISTRY.register("duelist", DuelistMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> ECHO = REGISTRY.register("echo", EchoMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> EXPANSION = REGISTRY.register("expansion", ExpansionMobEffect::new);
    /**
     * The id is the only link between effect names used elsewhere and this holder. Renaming it
     * changes block_effect:fall_timer, so references to the old id no longer resolve.
     */
    public static final DeferredHolder<MobEffect, MobEffect> FALL_TIMER = REGISTRY.register("fall_timer", FallTimerMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> FIFTH_PERSON = REGISTRY.register("fifth_person", FifthPersonMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> FLIGHT = REGISTRY.register("flight", FlightMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> FREEZE = REGISTRY.register("freeze", FreezeMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> FREEZER = REGISTRY.register("freezer", FreezerMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> GROUNDED = REGISTRY.register("grounded", GroundedMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> HEAVY = REGISTRY.register("heavy", HeavyMobEffect::new);
    /**
     * The ids here follow alphabetical order, but nothing depends on it. What matters is that each
     * string is unique, since a repeated id makes register throw while the class initializes.
     */
    public static final DeferredHolder<MobEffect, MobEffect> HEAVY_BREATH = REGISTRY.register("heavy_breath", HeavyBreathMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> HICCUP = REGISTRY.register("hiccup", HiccupMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> KNOCKBACK = REGISTRY.register("knockback", KnockbackMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> LANDING_TOUCH = REGISTRY.register("landing_touch", LandingTouchMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> LIGHT = REGISTRY.register("light", LightMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> LOW_DRAG = REGISTRY.register("low_drag", LowDragMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> MINIATURIZATION = REGISTRY.register("miniaturization", MiniaturizationMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> PREDATOR = REGISTRY.register("predator", PredatorMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> PREVIEW = REGISTRY.register("preview", PreviewMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> REWIND = REGISTRY.register("rewind", RewindMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> SCRAMBLED = REGISTRY.register("scrambled", ScrambledMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> SHADOW = REGISTRY.register("shadow", ShadowMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> SINK = REGISTRY.register("sink", SinkMobEffect::new);
    /**
     * smallerhealthboost keeps its id without underscores; any lookup by name must use the id
     * string, not the field name.
     */
    public static final DeferredHolder<MobEffect, MobEffect> SMALLERHEALTHBOOST = REGISTRY.register("smallerhealthboost", SmallerhealthboostMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> SNEEZE = REGISTRY.register("sneeze", SneezeMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> SURGE = REGISTRY.register("surge", SurgeMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> THIRD_PERSON = REGISTRY.register("third_person", ThirdPersonMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> TREMOR = REGISTRY.register("tremor", TremorMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> VAMPIRE = REGISTRY.register("vampire", VampireMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> VERTIGO = REGISTRY.register("vertigo", VertigoMobEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> WARP_SIGHT = REGISTRY.register("warp_sight", WarpSightMobEffect::new);
    /**
     * DeferredHolder implements Holder<MobEffect>, which is why these fields can be passed
     * straight to code expecting a holder. It resolves lazily: passing the holder around before
     * registration does not touch the value, while get() does.
     */
    public static final DeferredHolder<MobEffect, MobEffect> WRATH = REGISTRY.register("wrath", WrathMobEffect::new);

    /**
     * The private constructor leaves the class with static members only. Its fields come into
     * being when the class is first initialized, for instance by reading REGISTRY.
     */
    private BlockEffectModMobEffects() {
    }
}
