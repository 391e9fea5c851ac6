package util.compat

open class SuppressStrategy : PlatformImplementations() {
    // Throwable.addSuppressed is only used from API 19 on, or when the SDK level is unknown
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // A null level means reflection failed, and addSuppressed is still tried rather than
        // skipped.
        if (null == sdkInt || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive
    internal object SdkVersion {

        /**
         * Read by reflection so this also runs where the Android Build class is absent; zero or
         * negative levels count as unknown.
         */
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField[null] as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

}
