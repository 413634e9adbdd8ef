// Part of the stand-in host: stands for NeoForge's DeferredBlock, a handle to a registered block.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

// Not a DeferredHolder<Block, T> on purpose: a Forge RegistryObject is both a DeferredItem and a
// DeferredBlock (the project aliases Forge entries into both field types), and Java forbids one class
// inheriting DeferredHolder with two different argument sets.
public interface DeferredBlock<T> extends Supplier<T>, ItemLike {

    ResourceLocation getId();

    boolean isBound();

    @Override
    default Item asItem() {
        return ((Block) get()).asItem();
    }
}
