/*
 * Lets a creative player on the server change the game tick rate with a clock item that stores its
 * chosen rate in the stack's custom data. Right-click use does nothing by itself. Callers invoke
 * adjustRate with a direction and a step size; it reads the stored rate, steps and clamps it,
 * writes it back, unfreezes the server and applies it through the controller from
 * GameTickControllers. The tooltip shows the stored rate, or only a warning when the controller is
 * unsupported.
 */
package net.pelvalin.item;

import java.util.function.Consumer;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.util.tick.GameTickController;
import net.pelvalin.util.tick.GameTickControllers;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class TickControllerClockItem extends Item {
	/**
	 * Custom data key that holds the rate; a stack without it reads as 20.
	 */
	public static final String RATE_TAG = "tick_rate";
	public static final float DEFAULT_TICK_RATE = 20.0F;
	public static final float FINE_STEP = 1.0F;
	public static final float COARSE_STEP = 5.0F;
	public static final float MAX_TICK_RATE = 10_000.0F;

	public TickControllerClockItem(Item.Properties properties) {
		super(properties);
	}

	public TickControllerClockItem() {
		this(new Item.Properties().stacksTo(1));
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// PASS means a right click has no effect of its own.
		return InteractionResult.PASS;
	}

	public static boolean adjustRate(Player player, InteractionHand hand, int direction, boolean coarseStep) {
		if (!(player instanceof ServerPlayer serverPlayer)) {
			return false;
		}
		ItemStack stack = player.getItemInHand(hand);
		if (!(stack.getItem() instanceof TickControllerClockItem)) {
			return false;
		}
		// Permission and support are checked before the stack is touched, and each refusal is
		// shown on the action bar.
		if (!canControl(serverPlayer)) {
			serverPlayer.displayClientMessage(Component.translatable("message.block_effect.tick_controller_no_permission"), true);
			return false;
		}
		GameTickController controller = GameTickControllers.get();
		if (!controller.isSupported()) {
			serverPlayer.displayClientMessage(Component.translatable("message.block_effect.tick_controller_unsupported"), true);
			return false;
		}
		float step = coarseStep ? COARSE_STEP : FINE_STEP;
		// The direction multiplies the step. For example, a stored 20 with direction -1 and the
		// coarse step gives 15; from 3 the same step gives -2, which is clamped to 1.
		float rate = clampRate(getSelectedTickRate(stack) + direction * step);
		applyRate(serverPlayer, serverPlayer.getServer(), controller, stack, rate, true);
		DiscoveryLogic.discover(serverPlayer, "tool/tick_controller");
		return true;
	}

	private static void applyRate(ServerPlayer player, MinecraftServer server, GameTickController controller,
			ItemStack stack, float rate, boolean announce) {
		// The stack keeps the new rate, so the next adjustment starts from it.
		setSelectedTickRate(stack, rate);
		// Never leave the server frozen when changing rate.
		controller.setFrozen(server, false);
		controller.setTickRate(server, rate);
		if (announce) {
			player.displayClientMessage(Component.translatable("message.block_effect.tick_rate_set",
					formatRatePublic(rate)), true);
		}
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
			Consumer<Component> tooltip, TooltipFlag flag) {
		GameTickController controller = GameTickControllers.get();
		if (!controller.isSupported()) {
			tooltip.accept(Component.translatable("tooltip.block_effect.tick_controller_unsupported")
					.withStyle(ChatFormatting.RED));
			return;
		}
		tooltip.accept(Component.translatable("tooltip.block_effect.tick_controller_rate", formatRatePublic(getSelectedTickRate(stack)))
				.withStyle(ChatFormatting.GRAY));
		tooltip.accept(Component.translatable("tooltip.block_effect.tick_controller_clicks").withStyle(ChatFormatting.DARK_GRAY));
		tooltip.accept(Component.translatable("tooltip.block_effect.tick_controller_sneak_step").withStyle(ChatFormatting.DARK_GRAY));
	}

	public static float getSelectedTickRate(ItemStack stack) {
		// copyTag gives a copy, so reading never changes the stack.
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (tag.contains(RATE_TAG)) {
			// A present key that is not a float reads as 0, which the clamp turns into 1.
			return clampRate(tag.getFloatOr(RATE_TAG, 0.0F));
		}
		return DEFAULT_TICK_RATE;
	}

	public static void setSelectedTickRate(ItemStack stack, float rate) {
		float clamped = clampRate(rate);
		// Values are clamped before storing, so rates written through here stay within 1 to 10000.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putFloat(RATE_TAG, clamped));
	}

	public static float clampRate(float rate) {
		return Mth.clamp(rate, 1.0F, MAX_TICK_RATE);
	}

	private static boolean canControl(ServerPlayer player) {
		// Only creative players may change the tick rate.
		return player.isCreative();
	}

	public static String formatRatePublic(float rate) {
		// Whole rates print without a decimal: 15.0 gives "15" and 12.5 gives "12.5".
		return rate == (int) rate ? Integer.toString((int) rate) : Float.toString(rate);
	}
}
