/*
 * Shows a one-line price label in front of a portal door, built from the block entity's payment
 * mode and amount. The label floats 1.52 blocks from the block centre, opposite the door's facing,
 * and turns with it. It is drawn at full brightness as a dark shadow offset by 0.6 units plus a
 * light-blue foreground on a translucent black backing.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pelvalin.block.PortalDoorBlock;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;

public class PortalDoorBlockEntityRenderer implements BlockEntityRenderer<PortalDoorBlockEntity> {
    private final Font font;

    public PortalDoorBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.m_173586_();
    }

    @Override
    public void m_6922_(PortalDoorBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight, int packedOverlay) {
        String text = paymentText(be);
        if (text == null || text.isBlank()) {
            return;
        }
        // Falls back to north when the block state lacks the facing property.
        Direction facing = Direction.NORTH;
        if (be.m_58900_().m_61138_(PortalDoorBlock.FACING)) {
            facing = be.m_58900_().m_61143_(PortalDoorBlock.FACING);
        }
        // Moves opposite the facing: facing south (z step +1) gives fz = -1.52, so the label sits
        // 1.52 blocks north of the block centre.
        double fx = -facing.m_122429_() * 1.52;
        double fz = -facing.m_122431_() * 1.52;

        poseStack.m_85836_();
        poseStack.m_85837_(0.5 + fx, 1.18, 0.5 + fz);
        // Rotates about the vertical axis by the negated facing angle, so the text plane turns
        // with the door.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));
        // A scale of 0.02 gives 50 font units per block; negating X and Y keeps the text upright
        // and readable.
        poseStack.m_85841_(-0.02F, -0.02F, 0.02F);
        int fullBright = 0xF000F0;
        int width = this.font.m_92895_(text);
        float x = -width / 2.0F;

        // The shadow is drawn see-through so it also shows through blocks; the foreground pass is
        // then drawn normally on top.
        this.font.m_272191_(Component.m_237113_(text).m_7532_(), x + 0.6F, 0.6F, 0xFF101018, false,
                poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.SEE_THROUGH, 0, fullBright);
        this.font.m_272191_(Component.m_237113_(text).m_7532_(), x, 0, 0xFF7BD7FF, false,
                poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, 0x66000000, fullBright);

        poseStack.m_85849_();
    }

    /**
     * Negative amounts are clamped to 0 first. "none", or an amount of 0 in any mode except
     * "item", gives "Portal: free". Coins with amount 5 give "Portal: 5 coins". In item mode a
     * count of 0 shows as "1x" plus the item id. An unknown mode with a positive amount gives just
     * "Portal".
     */
    private static String paymentText(PortalDoorBlockEntity be) {
        String mode = be.getPaymentMode();
        int amount = Math.max(0, be.getPaymentAmount());
        if ("none".equals(mode) || (amount <= 0 && !"item".equals(mode))) {
            return "Portal: free";
        }
        if ("coins".equals(mode)) {
            return "Portal: " + amount + " coins";
        }
        if ("lives".equals(mode)) {
            return "Portal: " + amount + " lives";
        }
        if ("level".equals(mode)) {
            return "Portal: level " + amount;
        }
        if ("item".equals(mode)) {
            String item = be.getItemId();
            int count = Math.max(1, be.getItemCount());
            return "Portal: " + count + "x " + item;
        }
        return "Portal";
    }

    @Override
    public boolean m_5932_(PortalDoorBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int m_142163_() {
        return 64;
    }
}
