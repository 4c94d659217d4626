// Stand-in for NeoForge's IModInfo (not NeoForge): what the mod metadata says of a mod.
package net.neoforged.neoforgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {
    ArtifactVersion getVersion();
}
