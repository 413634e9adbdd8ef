// Part of the stand-in host: Forge's event bus interface; it extends NeoForge's so a bus can be handed to code typed with either.
package net.minecraftforge.eventbus.api;

public interface IEventBus extends net.neoforged.bus.api.IEventBus {
}
