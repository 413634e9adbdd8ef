// Part of the stand-in host: Forge's side-gated runner. The stand-in is one integrated game, so its side is the client.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The physical side this process runs as. */
    public static final Dist DIST = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == DIST)
            toRun.get().run();
    }
}
