/*
 * Sends a menu element update to a client-only handler that is looked up by name, so the handler
 * class is only loaded on a client distribution; elsewhere the call returns without doing
 * anything.
 */
package net.pelvalin.util;

import net.neoforged.fml.loading.FMLEnvironment;

/**
 * 客户端类隔离工具：确保客户端专用代码路径不被服务端类加载触发。
 */
public final class ClientDispatch {
    private ClientDispatch() {}

    /**
     * 通过反射避免在服务端加载客户端类。
     */
    public static void updateMenuScreen(int elementType, String name, Object elementState) {
        if (!FMLEnvironment.dist.isClient()) return;
        try {
            Class<?> handler = Class.forName("net.pelvalin.client.network.MenuStateClientHandler");
            // The handler method is static, so it is invoked with a null receiver.
            handler.getMethod("updateScreenIfOpen", int.class, String.class, Object.class)
                    .invoke(null, elementType, name, elementState);
        } catch (ReflectiveOperationException e) {
            // A missing class or method is rethrown unchecked rather than ignored.
            throw new RuntimeException(e);
        }
    }
}
