// Stand-in for Forge's ConfigTracker: opens each mod's TOML file with night-config, corrects and saves it, and tells the mod.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

public class ConfigTracker {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    public synchronized void trackConfig(ModConfig config) {
        configs.add(config);
    }

    public synchronized List<ModConfig> getConfigs() {
        return new ArrayList<>(configs);
    }

    public void loadConfigs(ModConfig.Type type, Path dir) {
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ModConfig config : getConfigs())
            if (config.getType() == type)
                openConfig(config, dir);
    }

    public void unloadConfigs(ModConfig.Type type) {
        for (ModConfig config : getConfigs())
            if (config.getType() == type && config.getConfigData() != null) {
                config.getConfigData().close();
                config.setConfigData(null);
            }
    }

    /** Forge's file watcher saw the config's file edited: it is read again and the mod told (ModConfig.Reloading on its bus). */
    public void fileChanged(ModConfig config) {
        CommentedFileConfig data = config.getConfigData();
        data.load();
        if (config.getSpec().acceptConfig(data))
            data.save();
        config.getContainer().getEventBus().post(new ModConfig.Reloading(config));
    }

    private void openConfig(ModConfig config, Path dir) {
        Path file = dir.resolve(config.getFileName());
        LOGGER.debug("Loading config file type {} at {} for {}", config.getType(), file, config.getModId());
        // Unlike Forge, this stub puts no file watch on the config file, so fileChanged runs only
        // when called directly.
        CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder()
                .writingMode(WritingMode.REPLACE).build();
        data.load();
        if (config.getSpec().acceptConfig(data))
            data.save();
        config.setConfigData(data);
        config.getContainer().getEventBus().post(new ModConfig.Loading(config));
    }
}
