/*
 * A single-stack wand that records a course path on its own item stack and turns it into a border
 * wall, with all that state kept and read through CourseBorderPathLogic. The tooltip and the
 * enchantment glint both read the stack state, showing whether recording is on, how many waypoints
 * are held and how many blocks the last build placed.
 */
package net.pelvalin.item;

import java.util.function.Consumer;

import net.pelvalin.content.parkour.CourseBorderPathLogic;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

public class CourseBorderWandItem extends Item {
	public CourseBorderWandItem(Item.Properties properties) {
		super(properties);
	}

	public CourseBorderWandItem() {
		this(new Item.Properties().stacksTo(1));
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
			Consumer<Component> tooltip, TooltipFlag flag) {
		tooltip.accept(Component.translatable("tooltip.block_effect.course_border_wand").withStyle(ChatFormatting.GRAY));
		if (CourseBorderPathLogic.isRecording(stack))
			tooltip.accept(Component.translatable("tooltip.block_effect.course_border_wand.recording",
					CourseBorderPathLogic.waypointCount(stack)).withStyle(ChatFormatting.YELLOW));
		int last = CourseBorderPathLogic.getLastPlacedCount(stack);
		// The last-placed line appears only for a positive count, so a count of zero hides it.
		if (last > 0)
			tooltip.accept(Component.translatable("tooltip.block_effect.course_border_wand.last_placed", last)
					.withStyle(ChatFormatting.AQUA));
	}

	/**
	 * Use starts recording at the clicked block; sneak-use builds the wall from the recorded path and
	 * stops, or, when not recording, removes the border blocks connected to the clicked one.
	 */
	@Override
	public InteractionResult useOn(UseOnContext context) {
		// On the client this returns success without touching the stack, so the arm swings while
		// recording, building and clearing all happen once, on the server.
		if (!(context.getLevel() instanceof ServerLevel level))
			return InteractionResult.SUCCESS;
		ItemStack wand = context.getItemInHand();
		if (!context.isSecondaryUseActive()) {
			CourseBorderPathLogic.startRecording(wand, context.getClickedPos());
		} else if (CourseBorderPathLogic.isRecording(wand)) {
			// The wall is built while the stack still reports recording, and only afterwards is
			// recording switched off.
			CourseBorderPathLogic.buildWallFromPath(level, wand);
			CourseBorderPathLogic.stopRecording(wand);
		} else {
			CourseBorderPathLogic.clearConnectedBorderBlocks(level, context.getClickedPos());
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		return CourseBorderPathLogic.isRecording(stack);
	}
}
