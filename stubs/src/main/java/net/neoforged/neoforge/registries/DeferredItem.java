// Part of the stand-in host: stands for NeoForge's DeferredItem, a DeferredHolder for an item.
package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public interface DeferredItem<T> extends DeferredHolder<Item, T>, ItemLike {

    @Override
    default Item asItem() {
        return (Item) get();
    }

    default ItemStack toStack() {
        return toStack(1);
    }

    default ItemStack toStack(int count) {
        return new ItemStack(asItem(), count);
    }
}
