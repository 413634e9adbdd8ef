// Part of the stand-in host: a screen showing a container menu, centred by its image size.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static final int DEFAULT_WIDTH = 176, DEFAULT_HEIGHT = 166;

    protected final T menu;
    protected final T f_97732_;
    protected int imageWidth = DEFAULT_WIDTH;
    protected int f_97726_ = DEFAULT_WIDTH;
    protected int imageHeight = DEFAULT_HEIGHT;
    protected int f_97727_ = DEFAULT_HEIGHT;
    protected int leftPos;
    protected int f_97735_;
    protected int topPos;
    protected int f_97736_;
    protected int titleLabelY = 6;
    protected int inventoryLabelY;
    protected final Component playerInventoryTitle;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.f_97732_ = menu;
        this.playerInventoryTitle = Component.translatable("container.inventory");
        this.inventoryLabelY = imageHeight - 94;
    }

    public T getMenu() { return menu; }

    @Override
    protected void init() {
        // The subclass may have set the image size under either name.
        int w = imageWidth != DEFAULT_WIDTH ? imageWidth : f_97726_;
        int h = imageHeight != DEFAULT_HEIGHT ? imageHeight : f_97727_;
        imageWidth = f_97726_ = w;
        imageHeight = f_97727_ = h;
        leftPos = f_97735_ = (width - w) / 2;
        topPos = f_97736_ = (height - h) / 2;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.render(g, mouseX, mouseY, partialTick);
        m_280003_(g, mouseX, mouseY);
    }

    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) { renderBg(g, partialTick, mouseX, mouseY); }
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) { }

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { renderLabels(g, mouseX, mouseY); }
    /**
     * The game draws both labels unconditionally at titleLabelX and inventoryLabelX; this stub
     * draws them at x 8 and hides a label whose y is not above imageHeight.
     */
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // A label moved below the image (as screens do to hide it) is not drawn.
        if (titleLabelY < imageHeight) g.drawString(font, title, 8, titleLabelY, 0x404040, false);
        if (inventoryLabelY < imageHeight) g.drawString(font, playerInventoryTitle, 8, inventoryLabelY, 0x404040, false);
    }

    /** Tooltip of the hovered slot: slots are not drawn here, so there is none. */
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) { renderTooltip(g, mouseX, mouseY); }
    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) { }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void onClose() {
        // The game calls closeContainer without this null check on the player.
        if (minecraft.player != null) minecraft.player.closeContainer();
        super.onClose();
    }
}
