package talnetro.displaycase.common;

/**
 * Runtime configuration for Display Case optimizations.
 */
public final class DisplayCaseConfig {

	private DisplayCaseConfig() {}

	/**
	 * Enable frustum culling - skip rendering blocks outside camera view.
	 */
	public static boolean FRUSTUM_CULLING_ENABLED = true;

	/**
	 * Maximum render distance in blocks. Beyond this, display cases won't render.
	 */
	public static double MAX_RENDER_DISTANCE = 128.0;

	/**
	 * Maximum number of item renders to cache.
	 */
	public static int ITEM_RENDER_CACHE_SIZE = 64;

	/**
	 * Enable model caching - only update models when items change.
	 */
	public static boolean MODEL_CACHE_ENABLED = true;
}
