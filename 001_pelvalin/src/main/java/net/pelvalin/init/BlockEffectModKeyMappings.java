/*
 * Client-side key bindings for the mod. Each of the four mappings overrides setDown to react once
 * per press, on the up-to-down edge. The first three send a message to the server through
 * ClientPacketDistributor and also run the same action on the local player with pressAction. The
 * journal key only sends a request, and it goes through the Forge channel in
 * BlockEffectMod.PACKET_HANDLER. A client tick listener drains queued clicks and, while jump or
 * the jetpack key is held with no screen open, resends jetpack activation every tick.
 */
package net.pelvalin.init;

import java.util.concurrent.atomic.AtomicBoolean;

import org.lwjgl.glfw.GLFW;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.AnchorJumpMessage;
import net.pelvalin.network.JetpackActivateMessage;
import net.pelvalin.network.JetpackToggleHoverMessage;
import net.pelvalin.network.QuestJournalRequestMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.minecraftforge.network.PacketDistributor;

@EventBusSubscriber(value = Dist.CLIENT)
public class BlockEffectModKeyMappings {
    /**
     * Makes registerKeyMappings register only once: compareAndSet lets just the first event
     * through, so a repeated event cannot add the same mappings twice.
     */
    private static final AtomicBoolean KEYS_REGISTERED = new AtomicBoolean(false);

    /**
     * Defaults to the space bar.
     */
    public static final KeyMapping ANCHOR_JUMP = new KeyMapping("key.block_effect.anchor_jump", GLFW.GLFW_KEY_SPACE, "key.categories.blockeffect") {
        // Last state passed to setDown, so repeated setDown(true) calls while the key stays held
        // do not resend.
        private boolean isDownOld = false;

        @Override
        public void setDown(boolean isDown) {
            super.setDown(isDown);
            // Fires only on a false-to-true change: the calls true, true, false, true send two
            // messages.
            if (this.isDownOld != isDown && isDown) {
                ClientPacketDistributor.sendToServer(new AnchorJumpMessage(0, 0));
                // Applies the action to the local player at once, with the same zero arguments as
                // the message.
                AnchorJumpMessage.pressAction(Minecraft.getInstance().player, 0, 0);
            }

            // Stored after the check, so the next call compares against this one.
            this.isDownOld = isDown;
        }
    };

    /**
     * Defaults to left control and uses the same edge rule as ANCHOR_JUMP.
     */
    public static final KeyMapping JETPACK_ACTIVATE = new KeyMapping("key.block_effect.jetpack_activate", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.blockeffect") {
        private boolean isDownOld = false;

        @Override
        public void setDown(boolean isDown) {
            super.setDown(isDown);
            if (this.isDownOld != isDown && isDown) {
                ClientPacketDistributor.sendToServer(new JetpackActivateMessage(0, 0));
                JetpackActivateMessage.pressAction(Minecraft.getInstance().player, 0, 0);
            }
            this.isDownOld = isDown;
        }
    };

    /**
     * Defaults to H; the edge check makes each press toggle hover once instead of every call while
     * held.
     */
    public static final KeyMapping JETPACK_TOGGLE_HOVER = new KeyMapping("key.block_effect.jetpack_toggle_hover", GLFW.GLFW_KEY_H, "key.categories.blockeffect") {
        private boolean isDownOld = false;

        @Override
        public void setDown(boolean isDown) {
            super.setDown(isDown);
            if (this.isDownOld != isDown && isDown) {
                ClientPacketDistributor.sendToServer(new JetpackToggleHoverMessage(0, 0));
                JetpackToggleHoverMessage.pressAction(Minecraft.getInstance().player, 0, 0);
            }
            this.isDownOld = isDown;
        }
    };

    /**
     * Defaults to J.
     */
    public static final KeyMapping QUEST_JOURNAL = new KeyMapping("key.block_effect.quest_journal", GLFW.GLFW_KEY_J, "key.categories.blockeffect") {
        private boolean isDownOld = false;

        @Override
        public void setDown(boolean isDown) {
            super.setDown(isDown);
            if (this.isDownOld != isDown && isDown) {
                // Only asks the server; no client-side action runs for the journal. The request is
                // a Forge message, so it goes through the Forge channel.
                BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(), QuestJournalRequestMessage.INSTANCE);
            }
            this.isDownOld = isDown;
        }
    };

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        if (!KEYS_REGISTERED.compareAndSet(false, true)) {
            return;
        }
        event.register(ANCHOR_JUMP);
        event.register(JETPACK_ACTIVATE);
        event.register(JETPACK_TOGGLE_HOVER);
        event.register(QUEST_JOURNAL);
    }

    /**
     * Separate listener, also client-only, that handles per-tick work.
     */
    @EventBusSubscriber(Dist.CLIENT)
    public static class KeyEventListener {

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // Runs only while no screen is open, so typing in a menu neither drains clicks nor
            // keeps the jetpack active.
            Minecraft mc = Minecraft.getInstance();
            if (mc.screen == null) {
                // The results are discarded because setDown already handles presses; each call
                // just removes one queued click so the count does not build up.
                ANCHOR_JUMP.consumeClick();
                JETPACK_ACTIVATE.consumeClick();
                JETPACK_TOGGLE_HOVER.consumeClick();
                QUEST_JOURNAL.consumeClick();

                // Keep sending jetpack activation every tick while jump or the jetpack key is held.
                if (mc.player != null && (mc.options.keyJump.isDown() || JETPACK_ACTIVATE.isDown())) {
                    // On the tick of a press this adds to the message setDown already sent, so the
                    // server can receive two activations in that tick.
                    ClientPacketDistributor.sendToServer(new JetpackActivateMessage(0, 0));
                }
            }
        }
    }
}
