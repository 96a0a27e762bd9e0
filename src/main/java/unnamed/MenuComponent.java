package unnamed;

/**
 * Anything a menu is built of; it is known by its identification.
 */
public interface MenuComponent {
    Identification getIdentification();
}
