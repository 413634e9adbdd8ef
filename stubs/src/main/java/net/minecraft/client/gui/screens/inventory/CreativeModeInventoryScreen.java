// Part of the stand-in host: the creative inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreativeModeInventoryScreen extends Screen {
    public CreativeModeInventoryScreen() { super(Component.literal("Creative Inventory")); }

    @Override
    public boolean isPauseScreen() { return false; }
}
