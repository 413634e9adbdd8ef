// Part of the stand-in host: Forge's packet destinations (one player, the server, everyone, one dimension);
// a channel's send takes the PacketTarget and routes the message to it.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>("SERVER", NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>("DIMENSION", NetworkDirection.PLAY_TO_CLIENT);

    private final String name;
    private final NetworkDirection direction;

    private PacketDistributor(String name, NetworkDirection direction) {
        this.name = name;
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public NetworkDirection getDirection() {
        return direction;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, () -> null);
    }

    @Override
    public String toString() {
        return name;
    }

    /** A distributor with its argument (the player, the dimension...), read when the packet is sent. */
    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> argument;

        PacketTarget(PacketDistributor<?> distributor, Supplier<?> argument) {
            this.distributor = distributor;
            this.argument = argument;
        }

        public PacketDistributor<?> getDistributor() {
            return distributor;
        }

        public Object getArgument() {
            return argument.get();
        }

        public NetworkDirection getDirection() {
            return distributor.getDirection();
        }
    }
}
