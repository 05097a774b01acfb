/*
 * Checks InputValidator's default methods through an anonymous implementation. Blank text, empty
 * or incomplete addresses, an over-long address and a short password are refused. A full address
 * and a password of eight or more characters pass.
 */
package app.account.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputValidatorTest {
    private val validator = object : InputValidator {}

    @Test
    fun emptyOrMalformedFieldsAreRefusedAndGoodOnesPass() {
        assertFalse(validator.validateNotEmpty("   "))
        assertFalse(validator.validateEmail(""))
        assertFalse(validator.validateEmail("reader@"))
        assertTrue(validator.validateEmail("reader@example.com"))
        // 45 letters plus the 12-character domain make 57 characters, which the length check
        // refuses.
        assertFalse(validator.validateEmailLength("a".repeat(45) + "@example.com"))
        assertFalse(validator.validatePassword("short", ".{8,}"))
        assertTrue(validator.validatePassword("long enough", ".{8,}"))
    }
}
