/*
 * Opens the portal purchase confirmation screen from a prompt message, and does nothing while no
 * local player exists.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.PortalPurchaseConfirmScreen;
import net.pelvalin.network.PortalPurchasePromptMessage;
import net.minecraft.client.Minecraft;

public class PortalPurchaseClientHooks {
    public static void openPurchaseScreen(PortalPurchasePromptMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) return;
        minecraft.m_91152_(new PortalPurchaseConfirmScreen(message));
    }
}
