/*
 * A Java type together with its raw class (the class itself, or the raw type of a parameterized
 * type); two descriptors are equal when their types are.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeDescriptor {
    public final Type type;
    public final Class<?> rawType;

    public TypeDescriptor(Type type) {
        this.type = type;
        this.rawType = (Class<?>) (type instanceof ParameterizedType p ? p.getRawType() : type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeDescriptor t && type.equals(t.type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
