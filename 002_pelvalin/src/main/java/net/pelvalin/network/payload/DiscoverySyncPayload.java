/*
 * Carries a discovery compound over the network as NBT; decode substitutes an empty tag when none
 * is read, so data is non-null after decode.
 */
package net.pelvalin.network.payload;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public record DiscoverySyncPayload(CompoundTag data) {
	public static DiscoverySyncPayload decode(FriendlyByteBuf buf) {
		CompoundTag tag = buf.readNbt();
		return new DiscoverySyncPayload(tag != null ? tag : new CompoundTag());
	}

	public void encode(FriendlyByteBuf buf) {
		buf.writeNbt(data);
	}
}
