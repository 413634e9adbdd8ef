// Part of the stand-in host: the stand-in's DeferredItem implementation.
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

final class ItemHolder<T> extends RegisteredHolder<Item, T> implements DeferredItem<T> {
    ItemHolder(ResourceLocation id) {
        super(Registries.ITEM, id);
    }
}
