package app.domain.interactor.archive

/**
 * Loads an optional module's class by name and builds it with the given constructor arguments, so
 * the app builds and runs whether or not the module is present.
 */
class ReflectionManager {

    /**
     * @throws ClassNotFoundException when the class is not in the app.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getClass(className: String, vararg args: Any): T {
        val constructor = Class.forName(className).constructors.first { constructor ->
            constructor.parameterTypes.size == args.size &&
                constructor.parameterTypes.zip(args).all { (type, arg) -> type.isInstance(arg) }
        }
        return constructor.newInstance(*args) as T
    }
}
