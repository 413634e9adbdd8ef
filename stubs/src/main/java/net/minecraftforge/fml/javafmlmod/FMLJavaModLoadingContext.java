// Part of the stand-in host: Forge's per-mod loading context; the launcher makes a mod's context current while it constructs that mod.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final ThreadLocal<FMLJavaModLoadingContext> CURRENT = new ThreadLocal<>();
    private final String modId;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId, net.neoforged.bus.api.IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = EventBus.wrap(modEventBus);
    }

    public static FMLJavaModLoadingContext get() {
        FMLJavaModLoadingContext context = CURRENT.get();
        if (context == null)
            throw new IllegalStateException("No mod is being constructed");
        return context;
    }

    /** Makes this context current for the calling thread (null clears it). */
    public static void setCurrent(FMLJavaModLoadingContext context) {
        if (context == null)
            CURRENT.remove();
        else
            CURRENT.set(context);
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }
}
