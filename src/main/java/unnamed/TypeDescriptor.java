/*
 * A Java type together with its raw class (the class itself, or the raw class of a parameterized,
 * array, wildcard or type-variable type); two descriptors are equal when their types are.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class TypeDescriptor {
    public final Type type;
    public final Class<?> rawType;

    public TypeDescriptor(Type type) {
        this.type = type;
        this.rawType = TypeToken.get(type).getRawType();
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
