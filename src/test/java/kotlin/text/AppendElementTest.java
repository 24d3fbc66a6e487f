/*
 * Checks that MatchGroup keeps its value and range. It also checks how
 * ElementAppender.appendElement writes: through the transform when one is given, otherwise as
 * text, so a char sequence, a char, a long and null come out as cs, c, 7 and null.
 */
package kotlin.text;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import kotlin.ranges.IntRange;

import org.junit.Test;

public class AppendElementTest {

    @Test
    public void matchGroupKeepsValueAndRange() {
        MatchGroup group = new MatchGroup("ab", new IntRange(3, 4));
        assertEquals("ab", group.getValue());
        assertEquals(new IntRange(3, 4), group.getRange());
    }

    @Test
    public void appendsThroughTransformOrAsText() throws IOException {
        StringBuilder dest = new StringBuilder();
        // The transform's result is appended instead of the element, so 5 becomes <5>.
        ElementAppender.appendElement(dest, 5, item -> "<" + item + ">");
        ElementAppender.appendElement(dest, "cs", null);
        ElementAppender.appendElement(dest, 'c', null);
        ElementAppender.appendElement(dest, 7L, null);
        ElementAppender.appendElement(dest, null, null);
        assertEquals("<5>csc7null", dest.toString());
    }
}
