// Part of the stand-in host: stands for NeoForge's FMLEnvironment. The stand-in runs one integrated game,
// so the physical side is the client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
