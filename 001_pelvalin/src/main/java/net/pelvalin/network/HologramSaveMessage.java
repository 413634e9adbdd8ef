/*
 * Carries edited hologram settings from client to server and applies them to the block entity at
 * the given position. The wire layout matches HologramOpenMessage: three ints, the text, three
 * offset doubles, a boolean and a float, in that order in both encode and decode. On the server,
 * handle queues save. save returns early unless the sender is a ServerPlayer, the position passes
 * m_46805_, and the player has edit rights. It then calls HologramBlockEntity.applyConfig, calls
 * m_7260_ with the block's current state, and sends a confirmation.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/** Client → server: write the new text + offsets onto the targeted HologramBlockEntity. */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HologramSaveMessage {

    private final int x;
    private final int y;
    private final int z;
    private final String text;
    private final double offsetX;
    private final double offsetY;
    private final double offsetZ;
    private final boolean facePlayer;
    private final float fixedYaw;

    public HologramSaveMessage(int x, int y, int z, String text,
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

    public static void encode(HologramSaveMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.x);
        buffer.writeInt(message.y);
        buffer.writeInt(message.z);
        // The 320 argument must stay the same as the one decode reads with, or the string length
        // handling on each side disagrees.
        buffer.m_130072_(message.text, 320);
        buffer.writeDouble(message.offsetX);
        buffer.writeDouble(message.offsetY);
        buffer.writeDouble(message.offsetZ);
        buffer.writeBoolean(message.facePlayer);
        buffer.writeFloat(message.fixedYaw);
    }

    public static HologramSaveMessage decode(FriendlyByteBuf buffer) {
        return new HologramSaveMessage(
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

    public static void handle(HologramSaveMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            // getSender is read inside the queued task and handed to save. save rejects a null
            // result, because instanceof fails on null.
            contextSupplier.get().enqueueWork(() -> save(contextSupplier.get().getSender(), message));
        }
    }

    private static void save(Player player, HologramSaveMessage msg) {
        // A null or non-server player fails this pattern match, and the message is dropped without
        // any feedback.
        if (!(player instanceof ServerPlayer sp)) return;
        Level level = sp.m_9236_();
        BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
        // A failed position check returns silently, before rights are tested, so nothing is sent
        // to the player.
        if (!level.m_46805_(pos)) return;
        // Only creative players or those holding the modifier may edit.
        boolean allowed = sp.m_150110_().f_35937_
                || sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
        // A refused player gets only the refusal text. The block entity is not touched, even if a
        // hologram is there.
        if (!allowed) {
            sp.m_213846_(Component.m_237113_("Only creative / modifier users can edit holograms."));
            return;
        }
        BlockEntity be = level.m_7702_(pos);
        // If the position holds another kind of block entity, or none, nothing is written and no
        // confirmation is sent, even though the rights check passed.
        if (be instanceof HologramBlockEntity hb) {
            hb.applyConfig(msg.text, msg.offsetX, msg.offsetY, msg.offsetZ, msg.facePlayer, msg.fixedYaw);
            BlockState state = level.m_8055_(pos);
            // Old and new state are the same object, because only the block entity's data changed
            // inside applyConfig; the flag value 3 is passed unchanged.
            level.m_7260_(pos, state, state, 3);
            sp.m_213846_(Component.m_237113_("Hologram updated."));
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(HologramSaveMessage.class,
                HologramSaveMessage::encode,
                HologramSaveMessage::decode,
                HologramSaveMessage::handle);
    }
}
