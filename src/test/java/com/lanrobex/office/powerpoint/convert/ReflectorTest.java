/*
 * Checks that DrawingML colour elements resolve to the expected ARGB values once Xml.parse has
 * read them into a CTColor and Reflector.toColor has turned them into a colour choice. Each colour
 * is wrapped in an a:solidFill and resolved against a ChartDrawParams that carries a theme array.
 * Some cases give the host a system colour provider instead. assertColor allows each channel to be
 * off by one, so rounding in the luminance arithmetic does not fail a case.
 */
package com.lanrobex.office.powerpoint.convert;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTColor;

import org.junit.Test;

public class ReflectorTest {

	/**
	 * The fragment becomes the only child of a:solidFill, which carries the namespace
	 * declarations. theme may be null when no scheme colour is used, and the second
	 * ChartDrawParams argument is always null here.
	 */
	private static int resolve(String color, int[] theme) throws Exception {
		CTColor e = Xml.parse("<a:solidFill " + Xml.NS + ">" + color + "</a:solidFill>", new CTColor());
		return Reflector.toColor(e).resolveColor(new ChartDrawParams(theme, null));
	}

	/**
	 * Compares the four bytes (blue, green, red, alpha) one at a time. A difference of one is
	 * tolerated, so 0xFFD8D9D9 passes for 0xFFD9D9D9. A larger one fails with both values in hex.
	 */
	private static void assertColor(int expected, int actual) {
		for (int shift = 0; shift < 32; shift += 8) {
			int e = expected >>> shift & 255, a = actual >>> shift & 255;
			if (Math.abs(e - a) > 1) {
				assertEquals(Integer.toHexString(expected), Integer.toHexString(actual));
			}
		}
	}

	@Test
	public void transformsApplyInDocumentOrder() throws Exception {
		// white, darker 15 %; black, lighter 35 %
		assertColor(0xFFD9D9D9, resolve("<a:srgbClr val=\"FFFFFF\"><a:lumMod val=\"85000\"/></a:srgbClr>", null));
		// Black has luminance 0, so 0 * 0.65 + 0.35 = 0.35, and 0.35 * 255 rounds to 0x59.
		assertColor(0xFF595959, resolve("<a:srgbClr val=\"000000\"><a:lumMod val=\"65000\"/>"
				+ "<a:lumOff val=\"35000\"/></a:srgbClr>", null));
		// luminance 0.5 + 0.2, then halved: 0.35; the other order would give 0.45
		assertColor(0xFFB30000, resolve("<a:srgbClr val=\"FF0000\"><a:lumOff val=\"20000\"/>"
				+ "<a:lumMod val=\"50000\"/></a:srgbClr>", null));
		// A 40 % tint moves red and green 60 % of the way towards full: 0.6 * 255 = 153 = 0x99.
		// Blue stays at 0xFF.
		assertColor(0xFF9999FF, resolve("<a:srgbClr val=\"0000FF\"><a:tint val=\"40000\"/></a:srgbClr>", null));
		// Half shade of 255 is 127.5, within one of 0x80.
		assertColor(0xFF808080, resolve("<a:srgbClr val=\"FFFFFF\"><a:shade val=\"50000\"/></a:srgbClr>", null));
		// alpha 50000 replaces only the alpha byte and leaves the RGB bytes as they are.
		assertColor(0x80FF0000, resolve("<a:srgbClr val=\"FF0000\"><a:alpha val=\"50000\"/></a:srgbClr>", null));
	}

	@Test
	public void themeAndNamedColours() throws Exception {
		// The theme array is indexed by SchemeColor ordinal. Only Accent2 is set, and every other
		// slot stays 0.
		int[] theme = new int[12];
		theme[SchemeColor.Accent2.ordinal()] = 0xFF00FF00;
		// Pure green has luminance 0.5. Halving it gives 0.25, so green becomes 0.5 * 255 ≈ 0x80.
		assertColor(0xFF008000, resolve("<a:schemeClr val=\"accent2\"><a:lumMod val=\"50000\"/></a:schemeClr>", theme));
		assertColor(0xFF00008B, resolve("<a:prstClr val=\"dkBlue\"/>", null));
		assertColor(0xFF3CB371, resolve("<a:prstClr val=\"medSeaGreen\"/>", null));
		// With no system colour provider, the saved lastClr is the colour used.
		assertColor(0xFF1F1F1F, resolve("<a:sysClr val=\"windowText\" lastClr=\"1F1F1F\"/>", null));
		// the host's system colour wins over the saved one, and the transforms still apply
		ChartDrawParams host = new ChartDrawParams(null, null);
		// The provider returns 0 for every name other than "window".
		host.setSystemColorProvider(name -> "window".equals(name) ? 0xFF204060 : 0);
		CTColor e = Xml.parse("<a:solidFill " + Xml.NS + "><a:sysClr val=\"window\" lastClr=\"FFFFFF\">"
				+ "<a:alpha val=\"50000\"/></a:sysClr></a:solidFill>", new CTColor());
		assertColor(0x80204060, Reflector.toColor(e).resolveColor(host));
	}
}
