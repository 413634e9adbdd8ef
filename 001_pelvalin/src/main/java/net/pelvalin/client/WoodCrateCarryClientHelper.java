/*
 * Stateless helpers for crate carrying. One computes the world position where the carried block
 * floats in front of the camera. One applies the arm transform for the carry pose. Two predicates
 * are used by the client handler to decide which key mappings and screens to block.
 */
package net.pelvalin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.phys.Vec3;

/**
 * 搬运位姿与输入、界面拦截。
 */
public final class WoodCrateCarryClientHelper {
	private WoodCrateCarryClientHelper() {
	}

	/**
	 * 沿视线方向在头前悬浮展示，不落到地面。
	 */
	public static Vec3 holdPosition(LocalPlayer player, float partialTick) {
		// Starting at the eyes, it drops 0.42 blocks and then moves 0.92 blocks along the look
		// vector. Looking level, the block ends up 0.92 ahead and 0.42 below eye height.
		Vec3 look = player.getViewVector(partialTick);
		return player.getEyePosition(partialTick)
				.add(0.0D, -0.42D, 0.0D)
				.add(look.scale(0.92D));
	}

	/**
	 * 模拟扛在肩上：抬起、水平朝前、略偏向扛的一侧。
	 */
	public static void applyArmCarryPose(PoseStack pose, HumanoidArm arm) {
		boolean right = arm == HumanoidArm.RIGHT;
		// The side is -1 for the right arm and +1 for the left, so one set of constants mirrors
		// between arms.
		float side = right ? -1.0F : 1.0F;
		pose.translate(side * 0.06F, -0.12F, -0.32F);
		// Rotations are in radians and composed in X, Y, Z order after the translation. Reordering
		// them changes the final pose.
		pose.mulPose(Axis.XP.rotation(-1.05F));
		pose.mulPose(Axis.YP.rotation(side * 0.4F));
		pose.mulPose(Axis.ZP.rotation(side * -0.3F));
	}

	/**
	 * 搬运期间屏蔽物品栏、丢弃、副手交换与快捷栏按键（攻击键另行改为扔出）。
	 */
	public static boolean shouldBlockInteractionKey(KeyMapping key, Options options) {
		// Key mappings are compared by identity against the instances held in the options.
		if (key == options.keyInventory
				|| key == options.keyDrop
				|| key == options.keySwapOffhand) {
			return true;
		}
		for (KeyMapping hotbar : options.keyHotbarSlots) {
			if (key == hotbar) {
				return true;
			}
		}
		return false;
	}

	public static boolean blocksScreen(Screen screen) {
		// Every screen except PauseScreen and ChatScreen is blocked.
		return !(screen instanceof PauseScreen) && !(screen instanceof ChatScreen);
	}
}
