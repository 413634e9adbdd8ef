// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
