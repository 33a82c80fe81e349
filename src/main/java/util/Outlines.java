package util;

/**
 * Reached only from a branch that must not run; it reports the unexpected target.
 */
public final class Outlines {

    /**
     * Always throws, so a call here ends the branch.
     */
    public static void fail(Object target) {
        throw new IllegalStateException("Unexpected target: " + target);
    }
}
