/*
 * Pins the helpers in Global by example: number formatting, rounding chosen by a word, random
 * digits, timestamps, digit checks, byte counting and cutting in EUC-KR, and the lines the
 * encoding check logs.
 */
package com.dratafen.Capitalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Global.Log goes to android.util.Log, so these run under Robolectric too. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    @Test
    public void formatsNumbers() {
        assertEquals("1,234,567", Global.FotmatNumber("1234567", false));
        assertEquals("$1,234", Global.FotmatNumber("1234", true));
        // Any non-digit in the input makes the formatting throw instead of being skipped.
        assertThrows(NumberFormatException.class, () -> Global.FotmatNumber("12a", false));
    }

    @Test
    public void roundsByTheKoreanWord() {
        assertEquals(3.0, Global.DoubleUpDown(2.5, "반올림"), 0);
        assertEquals(2.0, Global.DoubleUpDown(2.9, "내림"), 0);
        assertEquals(3.0, Global.DoubleUpDown(2.1, "올림"), 0);
        // A word other than the three above has no default case: the call throws.
        assertThrows(NullPointerException.class, () -> Global.DoubleUpDown(2.5, "up"));
    }

    @Test
    public void makesEightRandomDigits() {
        assertTrue(Global.MakeRanDom().matches("\\d{8}"));
    }

    @Test
    public void tellsTheTimeAndTheMinutesSince() throws Exception {
        assertTrue(Global.getNowTime().matches("\\d{14}"));
        // Backdated by 75 minutes and 5 seconds; the extra seconds keep the gap between 75 and 76
        // whole minutes while the test runs, so it reads 01:15 as hours and minutes.
        String strOld = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - 75 * 60000L - 5000));
        assertEquals("01:15", Global.diffOfMinutes(strOld));
    }

    @Test
    public void checksDigitsOnly() {
        assertTrue(Global.isNumberCheck("0123"));
        assertFalse(Global.isNumberCheck("-1"));
        assertFalse(Global.isNumberCheck(""));
        assertFalse(Global.isNumberCheck(null));
    }

    @Test
    public void countsAndCutsEucKrBytes() {
        // Two Hangul syllables at two bytes each plus one ASCII byte make 5.
        assertEquals(5, Global.getByteLen("한글a"));
        assertEquals(0, Global.getByteLen(null));
        // Byte 3 falls inside 나: '+' keeps the whole syllable, '-' drops it.
        assertEquals("가나", Global.cutByteStr("가나다", 0, 3, '+'));
        assertEquals("가", Global.cutByteStr("가나다", 0, 3, '-'));
        assertEquals("가나", Global.cutByteStr("가나", 0, 10, '+'));
        assertEquals("가", Global.cutByteStr("a가나다", 1, 3, '-'));
        // Offsets count bytes, so starting at 2 skips exactly 가.
        assertEquals("나다", Global.cutByteStr("가나다", 2, 5, '+'));
        assertNull(Global.cutByteStr(null, 0, 3, '+'));
    }

    @Test
    public void logsEveryPairOfEncodings() {
        new Global().StrCheckEnc("가");
        assertEquals(20, ShadowLog.getLogsForTag("[H2ZToMsg]").size());
    }
}
