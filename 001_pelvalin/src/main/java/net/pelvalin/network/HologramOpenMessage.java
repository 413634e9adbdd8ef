/*
 * Carries a hologram block position, its text, three offsets, a face-player flag and a fixed yaw
 * from server to client. encode and decode must keep the same order (three ints, the text, three
 * doubles, a boolean, a float), or every later field is misread. On the client, the handler queues
 * a task that passes the whole decoded message to HologramClientHooks.openHologramConfig.
 * Registration goes through BlockEffectMod.addNetworkMessage in the mod-bus common setup event.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.client.HologramClientHooks;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: open the hologram config screen for the given block entity. */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HologramOpenMessage {

    private final int x;
    private final int y;
    private final int z;
    private final String text;
    private final double offsetX;
    private final double offsetY;
    private final double offsetZ;
    private final boolean facePlayer;
    private final float fixedYaw;

    public HologramOpenMessage(int x, int y, int z, String text,
            double offsetX, double offsetY, double offsetZ,
            boolean facePlayer, float fixedYaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.text = text;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.facePlayer = facePlayer;
        this.fixedYaw = fixedYaw;
    }

    public int x() { return x; }
    public int y() { return y; }
    public int z() { return z; }
    public String text() { return text; }
    public double offsetX() { return offsetX; }
    public double offsetY() { return offsetY; }
    public double offsetZ() { return offsetZ; }
    public boolean facePlayer() { return facePlayer; }
    public float fixedYaw() { return fixedYaw; }

    public static void encode(HologramOpenMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.x);
        buffer.writeInt(message.y);
        buffer.writeInt(message.z);
        // The text is written with a 320 argument, and decode reads it with the same 320; the two
        // values must stay equal.
        buffer.m_130072_(message.text, 320);
        buffer.writeDouble(message.offsetX);
        buffer.writeDouble(message.offsetY);
        buffer.writeDouble(message.offsetZ);
        buffer.writeBoolean(message.facePlayer);
        buffer.writeFloat(message.fixedYaw);
    }

    /**
     * Constructor arguments are evaluated left to right, so the reads consume the buffer in
     * exactly the order encode wrote it.
     */
    public static HologramOpenMessage decode(FriendlyByteBuf buffer) {
        return new HologramOpenMessage(
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.m_130136_(320),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readBoolean(),
                buffer.readFloat());
    }

    public static void handle(HologramOpenMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Only the client reception side acts; a copy arriving on the server is ignored.
        if (context.getDirection().getReceptionSide().isClient()) {
            contextSupplier.get().enqueueWork(() -> {
                // The nested supplier passed to DistExecutor.unsafeRunWhenOn is only evaluated on
                // the client distribution, so a dedicated server never loads HologramClientHooks.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> HologramClientHooks.openHologramConfig(message));
            });
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(HologramOpenMessage.class,
                HologramOpenMessage::encode,
                HologramOpenMessage::decode,
                HologramOpenMessage::handle);
    }
}
