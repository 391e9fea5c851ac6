/*
 * Enumerates four declaration visibility levels: public, protected, internal and private.
 */
package app.reflect

enum class Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
