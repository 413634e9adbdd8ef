// Part of the stand-in host: stands in for the game's server-side player: its server, connection, game
// mode, advancements, stats, and menus opened with extra client data.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    /** Told when a menu opens, with the extra data written for the client side; the runtime sets it. */
    public interface MenuListener {
        void opened(ServerPlayer player, AbstractContainerMenu menu, Component title, FriendlyByteBuf extraData);
    }

    public static MenuListener menuListener = (player, menu, title, data) -> { };
    /** Told when the server closes the player's open menu, so the client closes its screen too. */
    public static java.util.function.Consumer<ServerPlayer> menuClosedListener = player -> { };

    @Override
    public void closeContainer() {
        boolean open = containerMenu != inventoryMenu;
        super.closeContainer();
        if (open) menuClosedListener.accept(this);
    }

    public final MinecraftServer server;
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl connection;
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode gameMode;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.f_8924_ = server;
        this.connection = this.f_8906_ = new ServerGamePacketListenerImpl(this);
        this.gameMode = new ServerPlayerGameMode(this);
    }

    @Override
    protected void syncAliases() {
        super.syncAliases();
        if (f_8906_ != connection && f_8906_ != null) connection = f_8906_;
        f_8906_ = connection;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public ServerLevel serverLevel() { return level(); }
    public ServerLevel m_284548_() { return serverLevel(); }
    public PlayerAdvancements getAdvancements() { return advancements; }
    public PlayerAdvancements m_8960_() { return getAdvancements(); }
    public ServerStatsCounter getStats() { return stats; }
    public ServerStatsCounter m_8951_() { return getStats(); }

    /** Sets the game mode and the abilities that go with it. */
    public boolean setGameMode(GameType mode) {
        if (!gameMode.changeGameModeForPlayer(mode)) return false;
        this.gameType = mode;
        var a = getAbilities();
        a.mayfly = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        a.instabuild = mode == GameType.CREATIVE;
        a.invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        a.flying = mode == GameType.SPECTATOR || (a.flying && a.mayfly);
        a.mayBuild = mode != GameType.ADVENTURE && mode != GameType.SPECTATOR;
        onUpdateAbilities();
        return true;
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return openMenu(provider, buf -> { });
    }

    /** Opens the provider's menu on the server and hands the client-side data to the menu listener. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        syncAliases();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        containerMenu = menu;
        syncAliases();
        menuListener.opened(this, menu, provider.getDisplayName(), buf);
        return OptionalInt.of(containerCounter);
    }
}
