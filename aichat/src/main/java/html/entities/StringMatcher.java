package html.entities;

/** Tests a string. */
public interface StringMatcher {
    /**
     * Test the given value.
     *
     * @param value The value to be tested.
     * @return Whether the value matches.
     */
    boolean matches(String value);
}
