/*
 * Stores a rectangle's edges and paddings; width and center use only left and right.
 */
package unnamed;

public class Bounds {
    public int bottom;
    public int left;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int right;
    public int top;

    public int getWidth() {
        return this.right - this.left;
    }

    public int getCenterX() {
        // Integer division truncates: left 10 and right 15 give width 5 and center 12.
        return this.left + (getWidth() / 2);
    }
}
