// Stand-in for the game's model feature renderer.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public interface CrumblingOverlay {
    }
}
