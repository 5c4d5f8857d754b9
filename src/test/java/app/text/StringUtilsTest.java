/*
 * Pins how StringUtils builds strings and does integer arithmetic. Null arguments print as the
 * text null, and the append helpers change and return the whole builder. The arithmetic follows
 * Java int rules, including overflow and division by zero.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import c.f.a.b.e.c.l0;
import c.f.b.v.g.x;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void buildersJoinInOrderAndNullBecomesText() {
        assertEquals("nullx", StringUtils.concat(null, "x"));
        assertEquals("a1", StringUtils.concatInt("a", 1));
        assertEquals("anullb", StringUtils.concatObject("a", null, "b"));
        assertEquals("a1b", StringUtils.newBuilderWithInt("a", 1, "b").toString());
        assertEquals("abc", StringUtils.newBuilderThree("a", "b", "c").toString());
    }

    @Test
    public void appendHelpersReturnWholeBuilder() {
        StringBuilder sb = new StringBuilder("x");
        // Every append call shares sb, so each expected string carries all that was appended
        // before it.
        assertEquals("x1y", StringUtils.appendIntAndString(sb, 1, "y"));
        assertEquals("x1yab", StringUtils.appendTwo(sb, "a", "b"));
        assertEquals("x1yabcde", StringUtils.appendThree(sb, "c", "d", "e"));
        StringUtils.appendWithChar(sb, "f", '-', "g");
        assertEquals("x1yabcdef-g", sb.toString());
    }

    @Test
    public void arithmetic() {
        // 5 × 3 = 15, integer division by 2 gives 7, plus 1 is 8; with MAX_VALUE the product wraps
        // to −2, and −2 / 2 = −1.
        assertEquals(8, StringUtils.scaleAndOffset(5, 3, 2, 1));
        // The product overflows before the division.
        assertEquals(-1, StringUtils.scaleAndOffset(Integer.MAX_VALUE, 2, 2, 0));
        // A zero divisor throws instead of giving a float infinity, which shows the division is
        // done in int.
        assertThrows(ArithmeticException.class, () -> StringUtils.scaleAndOffset(1, 1, 0, 1));
        assertEquals(15f, StringUtils.interpolate(20, 10, 0.5f, 10), 0f);
    }

    @Test
    public void loggedItemAndStoredValue() {
        List<String> list = List.of("p", "q");
        // The result is the list element at the last argument; index 2 of a two-item list throws.
        assertEquals("q", StringUtils.getLoggedItem(l0.a, 7, list, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> StringUtils.getLoggedItem(l0.a, 7, list, 2));
        x target = new x();
        // The supplier sees the value d stored, so d ran first.
        assertEquals(5L, StringUtils.storeAndGet(5L, target, "k", () -> target.values.get("k")));
    }
}
