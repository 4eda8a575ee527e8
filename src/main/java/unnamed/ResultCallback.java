/*
 * Callback with start, success-with-value and failure-without-details notifications for an
 * operation producing T.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailed();

    void onStart();
}
