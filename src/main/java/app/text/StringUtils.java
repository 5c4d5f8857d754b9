/*
 * Static helpers that build strings by appending values to a StringBuilder, plus small integer and
 * float formulas and three pass-through calls into other classes. The builder helpers chain:
 * newBuilder starts a builder from one string, newBuilderTwo and newBuilderThree add more, and the
 * concat methods call toString on the result. The append methods instead extend a builder the
 * caller passes in, and all but appendWithChar return that builder's full text.
 */
package app.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.b_2;
import c.f.a.b.e.c.l0;
import c.f.b.v.g.x;
import c.f.b.v.n.e_2;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    public static String concatInt(String str, int i) {
        StringBuilder sb = StringUtils.newBuilder(str);
        sb.append(i);
        return sb.toString();
    }

    public static String concatObject(String str, Fragment value, String str2) {
        // String.valueOf turns a null Fragment into the text null instead of throwing.
        return StringUtils.concatThree(str, String.valueOf(value), str2);
    }

    public static String concat(String str, String str2) {
        StringBuilder sb = StringUtils.newBuilder(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        StringBuilder sb = StringUtils.newBuilderTwo(str, str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * The caller's builder is changed in place and its whole content returned, not just the
     * appended part.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        // The multiply runs before the integer division, so the fraction is truncated toward zero:
        // (7 * 3) / 4 + 1 = 5 + 1 = 6; an i3 of 0 throws ArithmeticException and a large product
        // can overflow int.
        return ((i * i2) / i3) + i4;
    }

    public static float interpolate(float f, float a, float t, float b) {
        // Example: f 10, a 2, t 0.25, b 2 gives (10 - 2) * 0.25 + 2 = 4; MathUtils.lerp passes its
        // start value as both a and b.
        return ((f - a) * t + b);
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        // The parser's position description comes before str, so it prefixes the message.
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        StringBuilder sb = StringUtils.newBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    public static StringBuilder newBuilderTwo(String str, String str2) {
        StringBuilder sb = StringUtils.newBuilder(str);
        sb.append(str2);
        return sb;
    }

    public static StringBuilder newBuilderThree(String str, String str2, String str3) {
        StringBuilder sb = StringUtils.newBuilderTwo(str, str2);
        sb.append(str3);
        return sb;
    }

    public static void appendWithChar(StringBuilder sb, String str, char c, String str2) {
        // Returns nothing; the caller keeps using its own builder.
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    public static Object getLoggedItem(l0 enumValue, int i, List list, int i2) {
        // Passes the enum constant's name, i and the list to b_2.Z, then returns the element at
        // i2, which throws IndexOutOfBoundsException when out of range.
        b_2.Z(enumValue.name(), i, list);
        return list.get(i2);
    }

    public static Object storeAndGet(Long l, x target, String str, e_2 supplier) {
        // Calls target.d with str and l before asking the supplier, so that call happens even if
        // supplier.b() throws.
        target.d(str, l);
        return supplier.b();
    }

    public static String appendViewValue(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }
}
