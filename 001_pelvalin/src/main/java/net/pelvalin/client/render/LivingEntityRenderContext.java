/*
 * Links each living-entity render state to the entity it was built from, so code that holds only
 * the state can look up the entity. Weak keys let an entry drop once its state is no longer
 * referenced.
 */
package net.pelvalin.client.render;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public final class LivingEntityRenderContext {
    private static final Map<LivingEntityRenderState, LivingEntity> ENTITIES = new WeakHashMap<>();

    private LivingEntityRenderContext() {
    }

    public static synchronized void track(LivingEntityRenderState state, LivingEntity entity) {
        ENTITIES.put(state, entity);
    }

    /**
     * Returns null for a state that was never tracked.
     */
    public static synchronized LivingEntity get(LivingEntityRenderState state) {
        return ENTITIES.get(state);
    }
}
