// Stand-in for FML's ModContainer (not FML): a loaded mod's id, its metadata from META-INF/neoforge.mods.toml, and its configs.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {

    private final String modId;
    private final IModInfo modInfo;
    private final List<ModConfig> configs = new ArrayList<>();

    /** Reads the mod's entry in the metadata and joins the mod list. */
    public ModContainer(String modId) {
        this.modId = modId;
        // FML builds containers from the mod file it has already parsed; this one reads its own
        // [[mods]] entry from the classpath, throws IllegalStateException if the file or entry is
        // missing, and adds itself to ModList.
        ArtifactVersion version = new DefaultArtifactVersion(readModEntry(modId).get("version"));
        this.modInfo = () -> version;
        ModList.get().add(this);
    }

    private static Config readModEntry(String modId) {
        try (Reader reader = new InputStreamReader(Objects.requireNonNull(
                ModContainer.class.getResourceAsStream("/META-INF/neoforge.mods.toml"), "no META-INF/neoforge.mods.toml"),
                StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            return mods.stream().filter(m -> modId.equals(m.get("modId"))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No [[mods]] entry for " + modId));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getModId() { return modId; }
    public IModInfo getModInfo() { return modInfo; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec configSpec) {
        configs.add(new ModConfig(type, configSpec, this));
    }

    /** What registerConfig was given; the loader reads each one's file. */
    public List<ModConfig> getConfigs() { return configs; }
}
