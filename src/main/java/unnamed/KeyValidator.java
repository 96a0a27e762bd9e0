package unnamed;

/**
 * A valid key is a non-empty text without white space.
 */
class KeyValidator {

    static boolean isValid(String key) {
        if (key == null || key.length() == 0)
            return false;
        for (int i = 0; i < key.length(); i++) {
            if (Character.isWhitespace(key.charAt(i)))
                return false;
        }
        return true;
    }
}
