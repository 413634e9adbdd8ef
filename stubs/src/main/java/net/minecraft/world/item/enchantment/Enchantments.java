// Part of the stand-in host: stands for the game's vanilla enchantments: 1.21 keys (mapped names) and
// the 1.20 objects (SRG names) made from the same keys.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> BINDING_CURSE = key("binding_curse");

    /** 1.20 binding curse; also the registered entry that 1.21 code looks up by BINDING_CURSE. */
    public static final Enchantment f_44975_ = net.minecraft.core.Registry.register(
            net.minecraft.core.registries.BuiltInRegistries.registry(Registries.ENCHANTMENT), BINDING_CURSE.location(), new Enchantment(BINDING_CURSE, 1, true));

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
    }
}
