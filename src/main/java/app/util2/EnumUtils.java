package app.util2;

/**
 * Class: EnumUtils.
 *
 * <p>The EnumUtils class contains useful methods for working with Enums.
 *
 */
public class EnumUtils {

    // Returns the constant with the given name, or defaultValue if there is none.
    static <E extends Enum<E>> E valueOfOrDefault(Class<E> enumType,
                                                  String name,
                                                  E defaultValue) {
        // Matching is exact and case-sensitive; a null or unknown name yields defaultValue.
        if (name != null) {
            try {
                return Enum.valueOf(enumType, name);
            } catch (IllegalArgumentException ex) {
                // do nothing
            } catch (NullPointerException ex) {
                // do nothing
            }
        }
        return defaultValue;
    }

    /**
     * Returns null when name is null or matches no constant.
     */
    public static <E extends Enum<E>> E byValue(Class<E> enumType, String name) {
        return valueOfOrDefault(enumType, name, null);
    }
}
