// Part of the stand-in host: the client's copy of the level (blocks and block entities mirrored from the server).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
