/*
 * Declares two no-argument callbacks, onStart and onStop, that return nothing.
 */
package unnamed;

public interface ActionListener {

    void onStart();

    void onStop();
}
