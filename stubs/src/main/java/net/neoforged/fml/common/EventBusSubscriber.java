// Part of the stand-in host: stands for NeoForge's @EventBusSubscriber. The launcher registers the class's
// static @SubscribeEvent methods, each on the bus its event type belongs to (IModBusEvent -> mod bus,
// otherwise NeoForge.EVENT_BUS), when the running side is among value().
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    String modid() default "";
}
