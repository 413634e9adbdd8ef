// Part of the stand-in host: Forge's type token naming a capability type (subclassed anonymously: new CapabilityToken<X>(){}).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType pt))
            throw new IllegalStateException("CapabilityToken must be subclassed with a type argument");
        Type arg = pt.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType p)
            arg = p.getRawType();
        return arg instanceof Class<?> c ? c.getName() : arg.getTypeName();
    }

    @Override
    public String toString() {
        return "CapabilityToken[" + getType() + "]";
    }
}
