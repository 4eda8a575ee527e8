/*
 * Single-method contract for rendering from an integer health value.
 */
package unnamed;

public interface Renderer {
    void render(int health);

}
