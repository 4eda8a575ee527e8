/*
 * Callback contract for position updates, each reporting an index out of a total.
 */
package unnamed;

public interface ProgressListener
{
    void onPositionChanged(int index, int total, float indexRaw, boolean animated);

    void onPositionReset(int index, int total);

    void onPositionChangedAnimated(int index, int total, float indexRaw, boolean animated);

    void onPositionSettled(int index, int total);
}
