/*
 * Defines the client key bindings for the perk system: one opens the perk screen, and eight others
 * each send an ActivePerkUseMessage carrying a fixed action string to the server. Every mapping
 * overrides setDown and tracks its own previous state, so it reacts only when the key goes from
 * released to pressed. The mappings are registered with the game at most once, guarded by an
 * atomic flag. A client tick listener calls consumeClick on every mapping once per tick while no
 * screen is open.
 */
package net.pelvalin.init;

import java.util.concurrent.atomic.AtomicBoolean;

import net.pelvalin.client.gui.PerkScreen;
import net.pelvalin.network.ActivePerkUseMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public final class BlockEffectPerksKeyMappings {
    /**
     * Set by the first registerKeyMappings call, so a repeated registration event does not
     * register the same mappings twice.
     */
    private static final AtomicBoolean KEYS_REGISTERED = new AtomicBoolean(false);

    public static final KeyMapping PERK_SCREEN = new KeyMapping("key.block_effect.perk_screen", GLFW.GLFW_KEY_P, "key.categories.blockeffect") {
        // Holds this mapping's last pressed state and starts released, so the first press counts
        // as a new press.
        private boolean isDownOld = false;

        @Override
        public void setDown(boolean isDown) {
            super.setDown(isDown);

            // Fires only on the released-to-pressed change: false then true opens the screen,
            // while true then true (key held) does nothing.
            if (this.isDownOld != isDown && isDown) {
                Minecraft minecraft = Minecraft.getInstance();

                // With no player there is no world loaded, so the perk screen is not opened.
                if (minecraft.player != null) {
                    minecraft.setScreen(new PerkScreen());
                }
            }

            // Updated after the check so the next call compares against this call's state.
            this.isDownOld = isDown;
        }
    };

    public static final KeyMapping PERK_DASH = perkActionKey("key.block_effect.perk_dash", GLFW.GLFW_KEY_R, "dash");
    public static final KeyMapping PERK_NO_GRAVITY = perkActionKey("key.block_effect.perk_no_gravity", GLFW.GLFW_KEY_G, "no_gravity");
    public static final KeyMapping PERK_TELEPORT = perkActionKey("key.block_effect.perk_teleport", GLFW.GLFW_KEY_V, "teleport");
    public static final KeyMapping PERK_VERTICAL_DASH = perkActionKey("key.block_effect.perk_vertical_dash", GLFW.GLFW_KEY_F, "vertical_dash");
    public static final KeyMapping PERK_NINJA_JUMP = perkActionKey("key.block_effect.perk_ninja_jump", GLFW.GLFW_KEY_C, "ninja_jump");
    public static final KeyMapping PERK_SLIDE = perkActionKey("key.block_effect.perk_slide", GLFW.GLFW_KEY_X, "slide");
    public static final KeyMapping PERK_INVERTED_GRAVITY = perkActionKey("key.block_effect.perk_inverted_gravity", GLFW.GLFW_KEY_Z, "inverted_gravity");
    public static final KeyMapping PERK_CANCEL_INVERTED_GRAVITY = perkActionKey("key.block_effect.perk_cancel_inverted_gravity", GLFW.GLFW_KEY_B, "cancel_inverted_gravity");

    private BlockEffectPerksKeyMappings() {
    }

    /**
     * Builds a mapping that sends the given action string unchanged to the server on each new
     * press. All perk keys share one category.
     */
    private static KeyMapping perkActionKey(String id, int glfwKey, String action) {
        return new KeyMapping(id, glfwKey, "key.categories.blockeffect") {
            private boolean isDownOld = false;

            @Override
            public void setDown(boolean isDown) {
                super.setDown(isDown);

                if (this.isDownOld != isDown && isDown) {
                    // Sent once per press, not once per tick while the key is held.
                    ClientPacketDistributor.sendToServer(new ActivePerkUseMessage(action));
                }

                this.isDownOld = isDown;
            }
        };
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // compareAndSet returns false if the flag was already true, so only the first call gets
        // past this point.
        if (!KEYS_REGISTERED.compareAndSet(false, true)) {
            return;
        }

        event.register(PERK_SCREEN);
        event.register(PERK_DASH);
        event.register(PERK_NO_GRAVITY);
        event.register(PERK_TELEPORT);
        event.register(PERK_VERTICAL_DASH);
        event.register(PERK_NINJA_JUMP);
        event.register(PERK_SLIDE);
        event.register(PERK_INVERTED_GRAVITY);
        event.register(PERK_CANCEL_INVERTED_GRAVITY);
    }

    @EventBusSubscriber(Dist.CLIENT)
    public static final class KeyEventListener {
        private KeyEventListener() {
        }

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft minecraft = Minecraft.getInstance();

            // Clicks are drained only while no screen is open. Presses are already acted on in
            // setDown, and this stops the click counters from building up.
            if (minecraft.screen == null) {
                PERK_SCREEN.consumeClick();
                PERK_DASH.consumeClick();
                PERK_NO_GRAVITY.consumeClick();
                PERK_TELEPORT.consumeClick();
                PERK_VERTICAL_DASH.consumeClick();
                PERK_NINJA_JUMP.consumeClick();
                PERK_SLIDE.consumeClick();
                PERK_INVERTED_GRAVITY.consumeClick();
                PERK_CANCEL_INVERTED_GRAVITY.consumeClick();
            }
        }
    }
}
