package talnetro.displaycase.platform;

import talnetro.displaycase.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Loads the platform's implementations of the services the common code needs.
 */
public class Services {

    /**
     * Resolved once, when the class loads; with no provider the class fails to initialise.
     */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> service) {
        // Only the first provider found counts.
        return ServiceLoader.load(service).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + service.getName()));
    }
}
