/*
 * Declares a MenuComponent subtype with no members of its own.
 */
package unnamed;

public interface MenuItem extends MenuComponent {
}
