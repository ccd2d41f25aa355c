/*
 * Holds the shared mod id, display name and logger, and builds identifiers in the mod's namespace.
 */
package talnetro.displaycase;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "display_case";
    public static final String MOD_NAME = "DisplayCase";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    /**
     * tryBuild returns null rather than throwing when the path is not a valid identifier.
     */
    public static Identifier of(String id) {
        return Identifier.tryBuild(MOD_ID, id);
    }

}
