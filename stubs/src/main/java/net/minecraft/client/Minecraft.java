// Part of the stand-in host: the client game object (one instance), holding player, level, screen, options, font.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * Each field appears under two names; the setters keep both in step, but a direct assignment
     * updates only one of them.
     */
    public LocalPlayer player;
    public LocalPlayer f_91074_;
    public ClientLevel level;
    public ClientLevel f_91073_;
    public Screen screen;
    public Screen f_91080_;
    public final Options options = new Options();
    public final Options f_91066_ = options;
    public final Font font = new Font();
    public final Font f_91062_ = font;
    public MultiPlayerGameMode f_91072_;
    public HitResult f_91077_;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final GameRenderer f_91063_ = gameRenderer;
    public final MouseHandler mouseHandler = new MouseHandler(this);
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private MinecraftServer singleplayerServer;

    public static Minecraft getInstance() { return INSTANCE; }
    public static Minecraft m_91087_() { return INSTANCE; }

    // Host-side wiring (used by the stand-in runtime).
    public void setPlayer(LocalPlayer p) { player = p; f_91074_ = p; }
    public void setLevel(ClientLevel l) { level = l; f_91073_ = l; }
    public void setGameMode(MultiPlayerGameMode m) { f_91072_ = m; }
    public void setHitResult(HitResult h) { f_91077_ = h; }
    public void setSingleplayerServer(MinecraftServer s) { singleplayerServer = s; }

    /**
     * A null screen simply closes here; the game instead opens the title screen when no level is
     * loaded, or the death screen when the player is dying, and grabs or releases the mouse.
     */
    public void setScreen(Screen next) {
        Screen old = screen;
        if (next != null) {
            // NeoForge's screen-opening event may cancel the screen or put another in its place
            net.neoforged.neoforge.client.event.ScreenEvent.Opening e = new net.neoforged.neoforge.client.event.ScreenEvent.Opening(old, next);
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(e);
            if (e.isCanceled()) return;
            next = e.getNewScreen();
        }
        if (old != null && old != next) old.m_7861_();
        screen = next;
        f_91080_ = next;
        if (next != null) next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
    public void m_91152_(Screen next) { setScreen(next); }

    public Window getWindow() { return window; }
    public Window m_91268_() { return window; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public EntityRenderDispatcher m_91290_() { return getEntityRenderDispatcher(); }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }
}
