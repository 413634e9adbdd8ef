/*
 * Shows a centred confirmation panel for a portal purchase described by a
 * PortalPurchasePromptMessage, with one cost line derived from its mode and amount. Each of the
 * two buttons calls finish before m_91152_(null), and finish sends a PortalPurchaseResponseMessage
 * that echoes the message's anchor and barrier coordinates with the chosen answer. The buttons and
 * m_7861_ share the responseSent flag, so a screen reports at most once, and m_7861_ reports a
 * refusal when no button was pressed.
 */
package net.pelvalin.client.gui;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.PortalPurchasePromptMessage;
import net.pelvalin.network.PortalPurchaseResponseMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class PortalPurchaseConfirmScreen extends Screen {
    private final PortalPurchasePromptMessage data;
    private int left;
    private int top;
    private final int panelW = 300;
    private final int panelH = 148;
    private boolean responseSent;

    public PortalPurchaseConfirmScreen(PortalPurchasePromptMessage data) {
        super(Component.m_237115_("gui.block_effect.portal_purchase.title"));
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.left = (this.f_96543_ - panelW) / 2;
        // The panel top never goes above 20, even when f_96544_ is smaller than panelH; e.g. 120
        // gives (120 - 148) / 2 = -14, which is raised to 20.
        this.top = Math.max(20, (this.f_96544_ - panelH) / 2);

        Minecraft mc = Minecraft.m_91087_();
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.block_effect.portal_purchase.confirm"), b -> {
            finish(true);
            mc.m_91152_(null);
        }).m_252987_(left + 14, top + panelH - 32, 120, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.block_effect.portal_purchase.cancel"), b -> {
            finish(false);
            mc.m_91152_(null);
        }).m_252987_(left + panelW - 134, top + panelH - 32, 120, 20).m_253136_());
    }

    /**
     * Negative amounts count as 0, and an amount of 0 means free for every mode except "item",
     * whose text uses itemCount instead. For example, mode "coins" with amount -3 gives the free
     * text, while mode "item" with itemCount 0 shows a count of 1. A mode that matches none of the
     * checks and has a positive amount yields m_237119_().
     */
    private Component costLine() {
        String mode = data.mode();
        int amount = Math.max(0, data.amount());
        if ("none".equals(mode) || (amount <= 0 && !"item".equals(mode))) {
            return Component.m_237115_("gui.block_effect.portal_purchase.cost_free");
        }
        if ("coins".equals(mode)) {
            return Component.m_237110_("gui.block_effect.portal_purchase.cost_coins", amount);
        }
        if ("lives".equals(mode)) {
            return Component.m_237110_("gui.block_effect.portal_purchase.cost_lives", amount);
        }
        if ("level".equals(mode)) {
            return Component.m_237110_("gui.block_effect.portal_purchase.cost_level", amount);
        }
        if ("item".equals(mode)) {
            int c = Math.max(1, data.itemCount());
            return Component.m_237110_("gui.block_effect.portal_purchase.cost_item", c, data.itemId());
        }
        return Component.m_237119_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xE0101018);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFF45D2FF);
        g.m_280509_(left, top + panelH - 2, left + panelW, top + panelH, 0xFF45D2FF);
        g.m_280614_(this.f_96547_, this.f_96539_, left + 12, top + 10, 0xFF45D2FF, false);

        g.m_280554_(this.f_96547_, costLine(), left + 14, top + 32, panelW - 28, 0xFFE8F0FF);
        g.m_280554_(this.f_96547_, Component.m_237115_("gui.block_effect.portal_purchase.hint"),
                left + 14, top + 78, panelW - 28, 0xFFB6C8D8);

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * The flag is set before sending, so repeated clicks or a later m_7861_ call cannot send a
     * second, contradictory response.
     */
    private void finish(boolean confirm) {
        if (responseSent) {
            return;
        }
        responseSent = true;
        BlockEffectMod.PACKET_HANDLER.send(
                PacketDistributor.SERVER.noArg(),
                new PortalPurchaseResponseMessage(
                        data.anchorX(), data.anchorY(), data.anchorZ(),
                        data.barrierX(), data.barrierY(), data.barrierZ(),
                        confirm));
    }

    @Override
    public void m_7861_() {
        // Leaving without pressing either button still gives the server a refusal for this anchor
        // and barrier.
        if (!responseSent) {
            finish(false);
        }
        super.m_7861_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
