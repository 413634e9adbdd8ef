// Part of the stand-in host: the client options (key mappings and camera type).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyMapping keyLeft = new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyMapping keyDown = new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyMapping keyRight = new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyMapping keySprint = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", GLFW.GLFW_KEY_F, "key.categories.inventory");
    public final KeyMapping keyDrop = new KeyMapping("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];

    // SRG names of the same mappings.
    public final KeyMapping f_92085_ = keyUp;
    public final KeyMapping f_92086_ = keyLeft;
    public final KeyMapping f_92087_ = keyDown;
    public final KeyMapping f_92088_ = keyRight;
    public final KeyMapping f_92089_ = keyJump;
    public final KeyMapping f_92090_ = keyShift;
    public final KeyMapping f_92091_ = keySprint;
    public final KeyMapping f_92095_ = keyUse;
    public final KeyMapping f_92096_ = keyAttack;

    public boolean hideGui;
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    /**
     * These are fixed values here; in the game both are player options, so getBackgroundOpacity
     * can return the stored opacity.
     */
    private final boolean backgroundForChatOnly = true;
    private final double textBackgroundOpacity = 0.5;
    private final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>(5);

    /**
     * Nothing is loaded from or saved to the options file here, so every option starts at its
     * listed default.
     */
    public Options() {
        for (int i = 0; i < 9; i++) keyHotbarSlots[i] = new KeyMapping("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
    }

    /** Looked up by name (reflection) by the mod. */
    public OptionInstance<Integer> menuBackgroundBlurriness() { return menuBackgroundBlurriness; }

    public OptionInstance<Integer> fov() { return fov; }

    /** Opacity of the box behind world text: the fallback unless the text background is set for all text. */
    public float getBackgroundOpacity(float fallback) { return backgroundForChatOnly ? fallback : (float) textBackgroundOpacity; }
    public float m_92141_(float fallback) { return getBackgroundOpacity(fallback); }

    public CameraType getCameraType() { return cameraType; }
    public CameraType m_92176_() { return getCameraType(); }
    public void setCameraType(CameraType type) { cameraType = type; }
    public void m_92157_(CameraType type) { setCameraType(type); }
}
