// Part of the stand-in host: stands for the game's network byte buffer that also knows the registries.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.HolderLookup;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final HolderLookup.Provider registryAccess;

    public RegistryFriendlyByteBuf(ByteBuf source, HolderLookup.Provider registryAccess) {
        super(source);
        this.registryAccess = registryAccess;
    }

    public RegistryFriendlyByteBuf(ByteBuf source) {
        this(source, HolderLookup.Provider.builtIn());
    }

    public HolderLookup.Provider registryAccess() {
        return registryAccess;
    }
}
