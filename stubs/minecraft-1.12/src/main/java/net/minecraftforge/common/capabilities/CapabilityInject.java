// Stand-in for Forge's CapabilityInject: marks a static field (or a static method taking the capability) that is given the capability of the named type once it is registered.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface CapabilityInject {
    Class<?> value();
}
