/*
 * Non-instantiable holder of an empty init hook run at mod startup.
 */
package talnetro.displaycase;

public final class CommonClass {

    private CommonClass() {}

    public static void init() {
    }
}
