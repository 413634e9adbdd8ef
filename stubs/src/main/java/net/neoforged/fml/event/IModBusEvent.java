// Part of the stand-in host: stands for NeoForge's marker of events posted on a mod's own bus (used by the
// launcher to route @EventBusSubscriber methods).
package net.neoforged.fml.event;

public interface IModBusEvent {
}
