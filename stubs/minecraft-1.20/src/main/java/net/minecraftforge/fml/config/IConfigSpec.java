// Stand-in for Forge's IConfigSpec: a spec that takes the loaded config file and corrects it.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Checks the loaded data against the spec, puts back defaults where it is wrong, and keeps it; true when it was corrected. */
    boolean acceptConfig(CommentedConfig data);
}
