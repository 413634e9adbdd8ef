/*
 * Takes block-entity and item capability registration events as untyped Objects.
 */
package net.pelvalin.platform;

/**
 * Bridges cross-loader capability registration.
 */
public interface CapabilityRegistrar {

	void registerBlockEntityCapabilities(Object event);

	void registerItemCapabilities(Object event);
}
