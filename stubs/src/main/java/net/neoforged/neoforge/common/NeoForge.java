// Part of the stand-in host: stands for NeoForge's holder of the game event bus. The stand-in has one game bus:
// this is the very object Forge code reaches as MinecraftForge.EVENT_BUS (a bus built with the served
// net.neoforged BusBuilder, with a Forge face that also honours Forge's @SubscribeEvent).
package net.neoforged.neoforge.common;

import net.minecraftforge.common.MinecraftForge;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static final IEventBus EVENT_BUS = MinecraftForge.EVENT_BUS;
}
