/*
 * Tests the hash method of style value classes. Each tested single-payload variant hashes to its
 * payload's hash plus 31 times its place among its base's variants. It stores that result in a
 * public cachedHash field and returns the stored value on later calls. An anonymous subclass of a
 * base throws UnexpectedVariantException and stores nothing. Other tests cover types with their
 * own rules, Frame, Shadow, Dimension, Gradient, SourceRef and ClassHash, and also Fill.value.
 */
package app.ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import errors.UnexpectedVariantException;
import hashing.Hashable;
import java.util.Arrays;
import org.junit.Test;
import props.Property;

public class StyleHashTest {
    private static Measure m(long value) {
        return new Measure(value, Unit.DP);
    }

    /**
     * A Property with a fixed hashCode, so expected sums can be written as plain numbers.
     */
    private static Property prop(final int hashCode) {
        return new Property() {
            @Override
            public int hashCode() {
                return hashCode;
            }
        };
    }

    private static Object cache(Object holder) throws Exception {
        // getField finds only public fields, so each use also requires cachedHash to be public.
        return holder.getClass().getField("cachedHash").get(holder);
    }

    /** The hash is the payload hash plus the offset; it is stored, and a stored hash is read. */
    private static void assertVariant(Hashable variant, Hashable payload, int offset)
            throws Exception {
        int expected = payload.hash() + offset;
        assertEquals(expected, variant.hash());
        assertEquals(Integer.valueOf(expected), cache(variant));
        // Overwriting the cache with 7 and getting 7 back shows that hash reads the stored value
        // instead of recomputing it.
        variant.getClass().getField("cachedHash").set(variant, 7);
        assertEquals(7, variant.hash());
    }

    @Test
    public void sizeVariantsHashByPlace() throws Exception {
        Fraction f = new Fraction(0.5);
        FixedSize s = new FixedSize(m(3));
        // Places count from one within each base: SizeRelative is first, so payload + 31, and
        // SizeFixed is second, so payload + 62.
        assertVariant(new SizeRelative(f), f, 31);
        assertVariant(new SizeFixed(s), s, 62);
    }

    @Test
    public void fillVariantsHashByPlace() throws Exception {
        Weight w = new Weight(2);
        Dimension d = new Dimension(prop(10));
        Extent e = new Extent(m(4));
        assertVariant(new FillWeight(w), w, 31);
        assertVariant(new FillDimension(d), d, 62);
        assertVariant(new FillExtent(e), e, 93);
    }

    @Test
    public void borderVariantsHashByPlace() throws Exception {
        Measure x = m(10);
        SolidColor c = new SolidColor(0xFF00FF00);
        // The BorderStyle payload is itself a variant, so its hash already includes its own offset
        // of 31 as StrokeSolid.
        Stroke st = new StrokeSolid(new SolidStroke(m(1), 5));
        Pattern p = new Pattern(m(2), m(3));
        ImageFill i = new ImageFill("a.png");
        assertVariant(new BorderWidth(x), x, 31);
        assertVariant(new BorderRadius(x), x, 62);
        assertVariant(new BorderInset(x), x, 93);
        assertVariant(new BorderColor(c), c, 124);
        assertVariant(new BorderStyle(st), st, 155);
        assertVariant(new BorderOutset(x), x, 186);
        assertVariant(new BorderPattern(p), p, 217);
        // The eighth border variant gets 8 × 31 = 248.
        assertVariant(new BorderImage(i), i, 248);
    }

    @Test
    public void paddingVariantsHashByPlace() throws Exception {
        Inset in = new Inset(Side.TOP, m(4));
        UniformPadding u = new UniformPadding(m(5));
        Insets abs = new Insets(m(1), m(2), m(3), m(4));
        AxisPadding ax = new AxisPadding(m(6), m(7));
        Fraction f = new Fraction(0.25);
        assertVariant(new PaddingInset(in), in, 31);
        assertVariant(new PaddingUniform(u), u, 62);
        assertVariant(new PaddingAbsolute(abs), abs, 93);
        assertVariant(new PaddingAxis(ax), ax, 124);
        assertVariant(new PaddingFraction(f), f, 155);
    }

    @Test
    public void spacingStrokeCornerMarginVariantsHashByPlace() throws Exception {
        FixedSpacing fs = new FixedSpacing(m(8));
        ClassHash auto = new ClassHash();
        SolidStroke solid = new SolidStroke(m(1), 0xFF000000);
        Pattern dash = new Pattern(m(4), m(2));
        RoundedCorner rc = new RoundedCorner(m(12));
        Measure x = m(5);
        assertVariant(new SpacingFixed(fs), fs, 31);
        assertVariant(new SpacingAuto(auto), auto, 62);
        // Counting restarts with each base: StrokeSolid gets 31 even though SpacingAuto just got
        // 62.
        assertVariant(new StrokeSolid(solid), solid, 31);
        assertVariant(new StrokeDashed(dash), dash, 62);
        assertVariant(new CornerRounded(rc), rc, 31);
        assertVariant(new CornerMeasure(x), x, 62);
        assertVariant(new MarginStart(x), x, 31);
        assertVariant(new MarginEnd(x), x, 62);
    }

    @Test
    public void unknownSubclassThrowsAndCachesNothing() throws Exception {
        Hashable[] unknown = {
            new Size() {}, new Fill() {}, new Border() {}, new Padding() {},
            new Spacing() {}, new Stroke() {}, new Corner() {}, new Margin() {}
        };
        for (Hashable h : unknown) {
            try {
                h.hash();
                fail(h.getClass().getSuperclass().getSimpleName() + " accepted an unknown variant");
            } catch (UnexpectedVariantException expected) {
                // A failed hash leaves cachedHash null, so a later call finds nothing stored.
                assertNull(cache(h));
            }
        }
        try {
            // Fill.value rejects an unknown subclass the same way hash does.
            new Fill() {}.value();
            fail("Fill.value accepted an unknown variant");
        } catch (UnexpectedVariantException expected) {
        }
    }

    @Test
    public void fillValueReturnsPayload() {
        Weight w = new Weight(1);
        Dimension d = new Dimension(prop(3));
        Extent e = new Extent(m(2));
        // assertSame checks that value returns the very payload object that was passed in.
        assertSame(w, new FillWeight(w).value());
        assertSame(d, new FillDimension(d).value());
        assertSame(e, new FillExtent(e).value());
    }

    @Test
    public void frameAddsPresentParts() {
        Transform t = new Transform(90, 2);
        Shadow start = new Shadow(new Extent(m(4)));
        Shadow end = new Shadow(new Extent(m(6)));
        // Frame sums the hashes of its non-null parts, so this gives 2 + 3 + start's hash, and all
        // nulls give 0.
        assertEquals(2 + 3 + start.hash(), new Frame(prop(2), null, prop(3), start, null).hash());
        assertEquals(2 + t.hash() + 3 + start.hash() + end.hash(),
                new Frame(prop(2), t, prop(3), start, end).hash());
        assertEquals(0, new Frame(null, null, null, null, null).hash());
    }

    @Test
    public void shadowAdds31ToExtent() {
        Extent e = new Extent(m(10));
        assertEquals(e.hash() + 31, new Shadow(e).hash());
    }

    @Test
    public void dimensionIsPropertyHashCodeAndCachesZeroForNull() {
        assertEquals(10, new Dimension(prop(10)).hash());
        Dimension none = new Dimension(null);
        // A null Property hashes to 0, and that 0 is still stored as a boxed Integer rather than
        // left null.
        assertEquals(0, none.hash());
        assertEquals(Integer.valueOf(0), none.cachedHash);
    }

    @Test
    public void gradientSumsStopsInAnyOrder() {
        GradientStop a = new GradientStop(0xFFFF0000, 0);
        GradientStop b = new GradientStop(0xFF0000FF, 0.5);
        GradientStop c = new GradientStop(0xFF00FF00, 1);
        int sum = a.hash() + b.hash() + c.hash();
        // Gradient sums the stop hashes over both lists, so splitting or reordering the stops
        // leaves the hash unchanged, and a null list adds nothing.
        assertEquals(sum, new Gradient(Arrays.asList(a, b), Arrays.asList(c)).hash());
        assertEquals(sum, new Gradient(Arrays.asList(c), Arrays.asList(b, a)).hash());
        assertEquals(c.hash(), new Gradient(null, Arrays.asList(c)).hash());
    }

    @Test
    public void sourceRefCombinesSourceAndId() throws Exception {
        Source s = new SourceAsset(null);
        SourceRef ref = new SourceRef(s, 7L);
        // Long.hashCode(7) is 7, so the hash is 31 times the source's hashCode plus 7, and it is
        // cached like the variants.
        assertEquals(31 * s.hashCode() + Long.hashCode(7L), ref.hash());
        assertEquals(Integer.valueOf(ref.hash()), cache(ref));
    }

    @Test
    public void classHashIsSameForEveryInstance() {
        // ClassHash hashes to its class's hashCode, so every instance gets the same hash.
        assertEquals(ClassHash.class.hashCode(), new ClassHash().hash());
        assertEquals(new ClassHash().hash(), new ClassHash().hash());
    }
}
