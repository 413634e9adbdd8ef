// Part of the stand-in host: stands for NeoForge's key-mapping registration event (mod bus). Registered
// mappings are kept so the console's `key <name>` can press them.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public void register(KeyMapping mapping) {
        if (!REGISTERED.contains(mapping)) REGISTERED.add(mapping);
    }

    /** Every key mapping registered through this event, in registration order. */
    public static List<KeyMapping> registered() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
