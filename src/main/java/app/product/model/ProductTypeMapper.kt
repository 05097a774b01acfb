package app.product.model

/**
 * The kinds of product the server sells, by the type string it sends.
 */
enum class ProductTypeMapper(val value: String) {
    SINGLE_ISSUE("single_issue"),
    CLASSIC_SUBSCRIPTION("subscription"),
    TIME_SUBSCRIPTION("time_subscription"),
    BUNDLE_SUBSCRIPTION("bundle"),
    UNKNOWN("");

    companion object {
        fun getProductTypeFromString(type: String?): ProductTypeMapper =
            values().firstOrNull { it.value == type } ?: UNKNOWN
    }
}
