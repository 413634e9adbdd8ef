/*
 * Single-method interface through which callers pass an int element type, a name and a state
 * object to an implementor.
 */
package net.pelvalin.menu;

public interface ScreenAccessor {
	void updateMenuState(int elementType, String name, Object elementState);
}
