// Part of the stand-in host: stands for NeoForge's payload handler (payload + context).
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
