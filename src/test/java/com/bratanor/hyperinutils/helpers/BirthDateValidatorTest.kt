package com.bratanor.hyperinutils.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BirthDateValidatorTest {

    /**
     * Minimum age 18 with the full date pattern, which displayDateFormat shows to be dd.MM.yyyy.
     */
    private val validator = BirthDateValidator(18, DateFormatter.FullDateFormat.value, RuntimeEnvironment.getApplication())

    @Test
    fun birthDatesMustBeOldEnoughAndFrom1900() {
        val display = SimpleDateFormat("dd.MM.yyyy")
        // Exactly 18 years ago today passes, while one day later is still too young and fails with
        // LesserAge.
        val eighteenToday = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        val eighteenTomorrow = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_MONTH, 1) }

        assertTrue(validator.isValid(display.format(eighteenToday.time)))
        assertFalse(validator.isValid(display.format(eighteenTomorrow.time)))
        assertEquals(BratanorError.LesserAge, validator.bratanorError)
        // A date before 1900 gets its own error, not a general invalid-date one.
        assertFalse(validator.isValid("31.12.1899"))
        assertEquals(BratanorError.inNineteenthHundredRange, validator.bratanorError)
        // 31 February is rejected rather than rolled over into March.
        assertFalse(validator.isValid("31.02.2000"))
        assertEquals(BratanorError.InvalidBirthDate, validator.bratanorError)
        assertFalse(validator.isValid(""))
        assertEquals(BratanorError.EmptyBirthDate, validator.bratanorError)
    }

    @Test
    fun datesConvertBetweenDisplayAndServerFormats() {
        assertEquals("dd.MM.yyyy", validator.displayDateFormat)
        assertEquals("DD.MM.YYYY", validator.dateHint)
        assertEquals("1990-12-24", validator.getFormattedBirthDate("24.12.1990"))
        assertEquals("24.12.1990", validator.getDisplayFormattedBirthDate("1990-12-24"))
        // Input not in the server format gives an empty string, not an exception.
        assertEquals("", validator.getDisplayFormattedBirthDate("24/12/1990"))
    }
}
