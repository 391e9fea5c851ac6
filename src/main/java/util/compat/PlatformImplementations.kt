package util.compat

/**
 * Platform-dependent operations (a copy of kotlin.internal.PlatformImplementations, internal to the standard
 * library): addSuppressed through Throwable.addSuppressed when the runtime has it.
 */
open class PlatformImplementations {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            // Looked up by reflection so this runs on a runtime without the method. Exceptions
            // thrown by addSuppressed itself, such as adding a throwable to itself, arrive wrapped
            // and are dropped too.
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (e: ReflectiveOperationException) {
            // the runtime has no suppressed exceptions
        }
    }
}
