package com.nokia.maps;

/**
 * Loads and initialises a class, so that the converters its static block registers are in place.
 */
public class ClassRegistrar {

    public static void register(Class<?> cls) {
        try {
            // Passing true runs the static initialisers. Using the class's own loader finds the
            // same class rather than a copy in another loader.
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
