/*
 * Returns the Throwable that the given FailureSource creates; a null argument throws
 * NullPointerException.
 */
package unnamed;

public final class ErrorUnwrapper {

    public static Throwable getThrowable(FailureSource failureException) {
        return failureException.createThrowable();
    }
}
