// Part of the stand-in host: stands for NeoForge's capability provider (object + context -> capability).
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
