/*
 * Callback that delivers either a typed result or an error message.
 */
package unnamed;

public interface ResultListener2<T> {

    void onSuccess(T t);

    void onError(String error);
}
