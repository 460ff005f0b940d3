package com.bratanor.hyperinutils.helpers

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LicensePlateValidatorTest {

    @Test
    fun platesFollowThePatternOfTheResources() {
        val validator = LicensePlateValidator(RuntimeEnvironment.getApplication())

        assertTrue(validator.validate("ABC-123"))
        // Empty passes, but a single letter or an underscore separator does not.
        assertTrue(validator.validate(""))
        assertFalse(validator.validate("A"))
        assertFalse(validator.validate("ABC_123"))
    }
}
