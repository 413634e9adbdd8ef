package net.pelvalin.content.parkour;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.world.inventory.ParkourSliderConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Хелпер открытия GUI слайдера настройки блока (Brittle или Blink).
 *
 * Условия:
 *   - Предмет в основной руке — BlockEffect modifier или один из ключей (wrench).
 *   - Player — ServerPlayer.
 * Если всё ок — открывается ParkourSliderConfigMenu, и возвращается true. Иначе false.
 */
public final class ParkourWrenchInteract {
	/**
	 * The name() of each constant is sent to the client and forms part of the title translation
	 * key, so renaming one changes both.
	 */
	public enum ConfigKind { BRITTLE, BLINK }

	private ParkourWrenchInteract() {
	}

	/** Открывает GUI для блока на world BlockPos. Возвращает true если GUI открыт. */
	public static boolean tryOpenConfig(LevelAccessor world, BlockPos pos, Player player, ConfigKind kind) {
		ItemStack held = player.getMainHandItem();
		final int maxTime = maxTimeForTool(held);
		// A held item outside the tool list gives 0 and opens nothing.
		if (maxTime <= 0)
			return false;
		// On the client the player is not a ServerPlayer, so this always returns false there.
		if (!(player instanceof ServerPlayer sp))
			return false;

		sp.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				return Component.translatable("gui.block_effect.parkour_slider." + kind.name().toLowerCase() + ".title");
			}

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
				// This server-side buffer must get the same fields in the same order as the client
				// writer below, so both sides build the menu from identical data.
				var buf = new net.minecraft.network.FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
				buf.writeBlockPos(pos);
				buf.writeVarInt(maxTime);
				buf.writeUtf(kind.name());
				return new ParkourSliderConfigMenu(id, inv, buf);
			}
		}, buf -> {
			buf.writeBlockPos(pos);
			buf.writeVarInt(maxTime);
			buf.writeUtf(kind.name());
		});
		return true;
	}

	/**
	 * Возвращает допустимый max времени для предмета в руке, или 0 если
	 * предмет не подходит.
	 */
	public static int maxTimeForTool(ItemStack held) {
		// Each tool maps to a fixed maximum. The modifier and the magical wrench share the top
		// value of 60.
		if (held.isEmpty())
			return 0;
		var item = held.getItem();
		if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())
			return 60;
		if (item == BlockEffectModItems.TWIG_WRENCH.get())
			return 10;
		if (item == BlockEffectModItems.PALEBONE_WRENCH.get())
			return 20;
		if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get())
			return 30;
		if (item == BlockEffectModItems.ARCANE_WRENCH.get())
			return 45;
		if (item == BlockEffectModItems.MAGICAL_WRENCH.get())
			return 60;
		return 0;
	}
}
