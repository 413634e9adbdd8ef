// Part of the stand-in host: Forge's holder of the game event bus. The same bus object is NeoForge.EVENT_BUS.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = net.minecraftforge.eventbus.EventBus.create();
}
