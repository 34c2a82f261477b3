// Stand-in for Inventory Tweaks' @ChestContainer: marks a container as chest-like for sorting; nothing reads it here.
package invtweaks.api.container;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ChestContainer {
    int rowSize() default 9;

    boolean isLargeChest() default false;
}
