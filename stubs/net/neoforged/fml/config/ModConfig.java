// Stand-in for FML's ModConfig (not FML): a registered spec and the file it is read from, <modid>-<type>.toml.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {

    public enum Type { COMMON }

    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.spec = spec;
        this.fileName = container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public String getFileName() { return fileName; }

    /** Loads the spec's values from the file of this name in the config folder. */
    public void load(Path configDir) { spec.load(configDir.resolve(fileName)); }
}
