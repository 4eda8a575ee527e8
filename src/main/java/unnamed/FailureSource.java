/*
 * Abstract base whose subclasses build a Throwable on demand through createThrowable.
 */
package unnamed;

public abstract class FailureSource {

	protected FailureSource() {
	}

	protected abstract Throwable createThrowable();

}
