/*
 * Single-method callback, usable as a lambda, for server-tick registration.
 */
package net.pelvalin.platform;

@FunctionalInterface
public interface ServerTickRunnable {
	void onServerTick();
}
