/*
 * Server-side helpers for zone blocks. onPlace seeds a newly placed block entity's persistent data
 * with a 5×5×5 size and defaults for each kind. openConfig opens the zone configuration menu for a
 * server player holding the modifier item. Both menu paths write the block position and then the
 * kind name, so the server menu and the client menu read the same fields in the same order.
 */
package net.pelvalin.content.zones;

import io.netty.buffer.Unpooled;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public final class ZoneBlockLogic {
	private ZoneBlockLogic() {
	}

	public static void onPlace(LevelAccessor world, BlockPos pos, BlockState state, ZoneKind kind) {
		if (world.isClientSide()) {
			return;
		}
		var be = world.getBlockEntity(pos);
		if (be == null) {
			return;
		}
		var data = be.getPersistentData();
		// Records the placed block's registry id, so the data names the zone block it belongs to.
		data.putString("type", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		data.putDouble("sizex", 5);
		data.putDouble("sizey", 5);
		data.putDouble("sizez", 5);
		// Only four kinds get extra defaults; any other kind keeps just the type and size keys.
		switch (kind) {
			case COMMAND -> data.putString("command", "say Hello @p");
			case DAMAGE -> data.putDouble("dps", 2);
			case TITLE -> {
				data.putString("title", "Zone title");
				data.putString("subtitle", "");
			}
			case SPECIFIC_CLEAR -> data.putString("item", "minecraft:stone");
			default -> {
			}
		}
		if (world instanceof Level level) {
			// Pushes a block update for the position so clients receive the newly written data.
			level.sendBlockUpdated(pos, state, state, 3);
		}
	}

	public static void openConfig(LevelAccessor world, double x, double y, double z, Entity entity, ZoneKind kind) {
		if (entity == null) {
			return;
		}
		// A non-living entity gets an empty stack, which never matches the modifier, so it returns
		// below.
		var handItem = entity instanceof LivingEntity living ? living.getMainHandItem() : ItemStack.EMPTY;
		if (handItem.getItem() != BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
			return;
		}
		if (entity instanceof ServerPlayer player) {
			BlockPos pos = BlockPos.containing(x, y, z);
			player.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.translatable("gui.block_effect.zone_config." + kind.name().toLowerCase());
				}
				@Override
				public AbstractContainerMenu createMenu(int menuID, Inventory inventory, Player player) {
					// The server-side menu reads from a fresh buffer filled the same way as the
					// one the lambda below sends to the client.
					FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
					buf.writeBlockPos(pos);
					buf.writeUtf(kind.name());
					return new ZoneConfigMenu(menuID, inventory, buf);
				}
			}, buf -> {
				buf.writeBlockPos(pos);
				buf.writeUtf(kind.name());
			});
		}
	}
}
