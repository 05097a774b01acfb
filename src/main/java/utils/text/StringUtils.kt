package utils.text

object StringUtils {

    /**
     * The text without the spaces and line breaks a resource value may carry around it.
     */
    @JvmStatic
    fun sanitize(text: String): String = text.trim()
}
