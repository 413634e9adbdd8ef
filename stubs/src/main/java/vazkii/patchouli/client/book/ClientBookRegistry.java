// Part of the stand-in host (Patchouli): the client-side book registry; page types by id.
package vazkii.patchouli.client.book;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class ClientBookRegistry {
    public static final ClientBookRegistry INSTANCE = new ClientBookRegistry();

    public final Map<ResourceLocation, Class<? extends BookPage>> pageTypes = new HashMap<>();

    private ClientBookRegistry() { }
}
