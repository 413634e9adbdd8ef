// Part of the stand-in host: stands for NeoForge's menu factory that also reads the extra data sent with the
// open-menu packet. It is a Forge IContainerFactory too, so the host opens menus of either loader one way.
package net.neoforged.neoforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface IContainerFactory<T extends AbstractContainerMenu> extends net.minecraftforge.network.IContainerFactory<T> {
    T create(int windowId, Inventory inv, RegistryFriendlyByteBuf data);

    @Override
    default T create(int windowId, Inventory inv, FriendlyByteBuf data) {
        if (data == null || data instanceof RegistryFriendlyByteBuf) return create(windowId, inv, (RegistryFriendlyByteBuf) data);
        return create(windowId, inv, new RegistryFriendlyByteBuf(data));
    }
}
