/*
 * Builds a TransformedColor from a parsed colour element. toColor picks a base ARGB value or a
 * scheme slot by element type and copies the transform names and raw values into arrays. When the
 * colour is drawn, resolveColor either resolves a system colour through the draw params or leaves
 * the work to ColorChoice, and transform replays each step on an ARGB int, going through HSL where
 * needed. The preset table is parsed into a shared map on first use.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTColor;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTColorValue;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.xml.handler.drawing.GradientStop;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the colour of an element (EG_ColorChoice: srgbClr, schemeClr, sysClr, prstClr) with its
 * transforms into a ColorChoice. A system colour is taken from its lastClr; scrgbClr and hslClr
 * are not read and give black. The transforms (values in 1/1000 %, hue offsets in 1/60000 degree)
 * are applied in document order when the colour is resolved. toColor, fillColor, stopColor and convertColor are one operation
 * under the names of their callers.
 */
public final class Reflector {
	/**
	 * Alternating names and six-digit hex values separated by single spaces; preset splits the
	 * text into pairs, so every name must be followed by exactly one value.
	 */
	private static final String PRESETS = ""
			+ "aliceblue f0f8ff antiquewhite faebd7 aqua 00ffff aquamarine 7fffd4 azure f0ffff "
			+ "beige f5f5dc bisque ffe4c4 black 000000 blanchedalmond ffebcd blue 0000ff "
			+ "blueviolet 8a2be2 brown a52a2a burlywood deb887 cadetblue 5f9ea0 chartreuse 7fff00 "
			+ "chocolate d2691e coral ff7f50 cornflowerblue 6495ed cornsilk fff8dc cyan 00ffff "
			+ "darkblue 00008b darkcyan 008b8b darkgoldenrod b8860b darkgray a9a9a9 darkgreen 006400 "
			+ "darkkhaki bdb76b darkmagenta 8b008b darkolivegreen 556b2f darkorange ff8c00 "
			+ "darkorchid 9932cc darkred 8b0000 darksalmon e9967a darkseagreen 8fbc8f "
			+ "darkslateblue 483d8b darkslategray 2f4f4f darkturquoise 00ced1 darkviolet 9400d3 "
			+ "deeppink ff1493 deepskyblue 00bfff dimgray 696969 dodgerblue 1e90ff firebrick b22222 "
			+ "floralwhite fffaf0 forestgreen 228b22 fuchsia ff00ff gainsboro dcdcdc ghostwhite f8f8ff "
			+ "gold ffd700 goldenrod daa520 gray 808080 green 008000 greenyellow adff2f "
			+ "honeydew f0fff0 hotpink ff69b4 indianred cd5c5c ivory fffff0 khaki f0e68c "
			+ "lavender e6e6fa lavenderblush fff0f5 lawngreen 7cfc00 lemonchiffon fffacd "
			+ "lightblue add8e6 lightcoral f08080 lightcyan e0ffff lightgoldenrod eedd82 "
			+ "lightgoldenrodyellow fafad2 lightgray d3d3d3 lightgreen 90ee90 lightpink ffb6c1 "
			+ "lightsalmon ffa07a lightseagreen 20b2aa lightskyblue 87cefa lightslateblue 8470ff "
			+ "lightslategray 778899 lightsteelblue b0c4de lightyellow ffffe0 lime 00ff00 "
			+ "limegreen 32cd32 linen faf0e6 magenta ff00ff maroon 800000 mediumaquamarine 66cdaa "
			+ "mediumblue 0000cd mediumorchid ba55d3 mediumpurple 9370db mediumseagreen 3cb371 "
			+ "mediumslateblue 7b68ee mediumspringgreen 00fa9a mediumturquoise 48d1cc "
			+ "mediumvioletred c71585 midnightblue 191970 mintcream f5fffa mistyrose ffe4e1 "
			+ "moccasin ffe4b5 navajowhite ffdead navy 000080 navyblue 000080 oldlace fdf5e6 "
			+ "olive 808000 olivedrab 6b8e23 orange ffa500 orangered ff4500 orchid da70d6 "
			+ "palegoldenrod eee8aa palegreen 98fb98 paleturquoise afeeee palevioletred db7093 "
			+ "papayawhip ffefd5 peachpuff ffdab9 peru cd853f pink ffc0cb plum dda0dd "
			+ "powderblue b0e0e6 purple 800080 red ff0000 rosybrown bc8f8f royalblue 4169e1 "
			+ "saddlebrown 8b4513 salmon fa8072 sandybrown f4a460 seagreen 2e8b57 seashell fff5ee "
			+ "sienna a0522d silver c0c0c0 skyblue 87ceeb slateblue 6a5acd slategray 708090 "
			+ "snow fffafa springgreen 00ff7f steelblue 4682b4 tan d2b48c teal 008080 thistle d8bfd8 "
			+ "tomato ff6347 turquoise 40e0d0 violet ee82ee violetred d02090 wheat f5deb3 white ffffff "
			+ "whitesmoke f5f5f5 yellow ffff00 yellowgreen 9acd32";
	/**
	 * Built on first use under the class lock in preset and never changed afterwards.
	 */
	private static Map<String, Integer> presets;

	private Reflector() {
	}

	/** The colour of e, or null when e or its colour is absent. */
	public static ColorChoice toColor(CTColor e) {
		if (e == null || e.color == null) {
			return null;
		}
		final CTColorValue c = e.color;
		final int n = c.transforms.size();
		final String[] names = new String[n];
		final int[] values = new int[n];
		// Names and values are copied in document order, so the colour no longer needs the parsed
		// element.
		for (int i = 0; i < n; i++) {
			names[i] = c.transforms.get(i).name;
			values[i] = c.transforms.get(i).val;
		}
		SchemeColor scheme = null;
		int rgb = 0;
		// The base value depends on the element type: schemeClr keeps a slot with rgb 0, sysClr
		// uses the lastClr saved in the file, and any other type falls to opaque black.
		switch (c.type) {
		case "schemeClr":
			scheme = SchemeColor.of(c.val);
			break;
		case "srgbClr":
			rgb = parseRgb(c.val);
			break;
		case "sysClr":
			rgb = parseRgb(c.lastColor);
			break;
		case "prstClr":
			rgb = preset(c.val);
			break;
		default:
			rgb = 0xFF000000;
			break;
		}
		// A schemeClr name that SchemeColor.of does not know has no slot, so it is given opaque
		// black to fall back on.
		if (scheme == null && "schemeClr".equals(c.type)) {
			rgb = 0xFF000000;
		}
		// Only sysClr keeps its name, which marks the colour for resolution through the draw
		// params.
		return new TransformedColor(rgb, scheme, "sysClr".equals(c.type) ? c.val : null, names, values);
	}

	public static ColorChoice fillColor(CTColor e) {
		return toColor(e);
	}

	public static ColorChoice stopColor(GradientStop e) {
		return toColor(e);
	}

	public static ColorChoice convertColor(CTColor e) {
		return toColor(e);
	}

	/**
	 * Six hex digits made opaque: FF0000 gives 0xFFFF0000, and a missing value gives opaque black.
	 */
	private static int parseRgb(String hex) {
		return hex == null ? 0xFF000000 : 0xFF000000 | Integer.parseInt(hex, 16);
	}

	/** A preset colour name (dkBlue, ltGray, medSeaGreen, darkBlue, ...) as opaque ARGB. */
	private static synchronized int preset(String name) {
		if (presets == null) {
			presets = new HashMap<>();
			final String[] s = PRESETS.split(" ");
			for (int i = 0; i < s.length; i += 2) {
				presets.put(s[i], Integer.parseInt(s[i + 1], 16));
			}
		}
		if (name == null) {
			return 0xFF000000;
		}
		// The dk, lt and med prefixes are expanded only before a capital letter, and the name is
		// then lowercased. So dkBlue becomes darkblue and medSeaGreen becomes mediumseagreen,
		// while an unknown name gives 0, which is opaque black.
		final String full = name.replaceFirst("^dk(?=[A-Z])", "dark")
				.replaceFirst("^lt(?=[A-Z])", "light").replaceFirst("^med(?=[A-Z])", "medium");
		final Integer rgb = presets.get(full.toLowerCase());
		return 0xFF000000 | (rgb == null ? 0 : rgb);
	}

	/** A colour followed by its transforms. */
	private static final class TransformedColor extends ColorChoice {
		private final String[] names;
		private final int[] values;
		/** The system colour's name, and the value the file saved for it. */
		private final String system;
		/**
		 * The rgb that the file stored; for a sysClr it is the lastClr value, passed on as the
		 * fallback to resolveSystemColor.
		 */
		private final int saved;

		TransformedColor(int rgb, SchemeColor scheme, String system, String[] names, int[] values) {
			super(rgb, scheme);
			this.system = system;
			this.saved = rgb;
			this.names = names;
			this.values = values;
		}

		@Override
		public int resolveColor(ChartDrawParams params) {
			// A system colour with draw params is resolved from its name and saved value and then
			// transformed; everything else goes to ColorChoice's own resolution.
			if (system != null && params != null) {
				return transform(params.resolveSystemColor(system, saved));
			}
			return super.resolveColor(params);
		}

		@Override
		protected int transform(int argb) {
			// Steps are applied in order, each rounding back to an 8-bit ARGB int. Values are
			// divided by 100000, so lumMod 75000 multiplies luminance by 0.75.
			for (int i = 0; i < names.length; i++) {
				argb = Reflector.transform(argb, names[i], values[i] / 100000f);
			}
			return argb;
		}
	}

	private static int transform(int argb, String name, float v) {
		// Works in floats from 0 to 1 for alpha and each channel; the HSL form is computed up
		// front, even for transforms that only touch RGB.
		float a = (argb >>> 24) / 255f;
		float[] c = { (argb >> 16 & 255) / 255f, (argb >> 8 & 255) / 255f, (argb & 255) / 255f };
		final float[] hsl = toHsl(c);
		boolean useHsl = false;
		switch (name) {
		// alpha sets alpha, alphaMod scales it and alphaOff shifts it; for example, alpha 50000
		// gives 0.5, stored as 128.
		case "alpha": a = v; break;
		case "alphaMod": a *= v; break;
		case "alphaOff": a += v; break;
		// tint mixes with white, shade with black: 40 % tint is 40 % colour and 60 % white
		case "tint": for (int i = 0; i < 3; i++) c[i] = 1 - (1 - c[i]) * v; break;
		// shade 50000 halves each channel, so 0xFF8040 becomes 0x804020.
		case "shade": for (int i = 0; i < 3; i++) c[i] *= v; break;
		case "inv": for (int i = 0; i < 3; i++) c[i] = 1 - c[i]; break;
		// A luminance-weighted grey, with the same value written to all three channels.
		case "gray": c[0] = c[1] = c[2] = 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2]; break;
		case "lumMod": hsl[2] *= v; useHsl = true; break;
		case "lumOff": hsl[2] += v; useHsl = true; break;
		case "satMod": hsl[1] *= v; useHsl = true; break;
		case "satOff": hsl[1] += v; useHsl = true; break;
		case "hueMod": hsl[0] *= v; useHsl = true; break;
		// v is val/100000, so v * 100000 / 60000 is val/60000 degrees: val 600000 turns the hue by
		// 10 degrees.
		case "hueOff": hsl[0] += v * 100000f / 60000f; useHsl = true; break;
		// comp turns the hue halfway round and, like inv and gray, ignores its value.
		case "comp": hsl[0] += 180; useHsl = true; break;
		// An unknown transform name leaves the colour unchanged, without the rounding that the
		// other cases go through.
		default: return argb;
		}
		// Only HSL transforms convert back; RGB transforms keep c as they modified it.
		if (useHsl) {
			c = fromHsl(hsl);
		}
		// Each component is clamped to 0..1 before scaling, so an overshooting offset saturates:
		// alphaOff past 1 stays at 255.
		int out = Math.round(clamp(a) * 255) << 24;
		for (int i = 0; i < 3; i++) {
			// Shifts of 16, 8 and 0 put red, green and blue in place.
			out |= Math.round(clamp(c[i]) * 255) << (16 - 8 * i);
		}
		return out;
	}

	private static float clamp(float f) {
		return f < 0 ? 0 : f > 1 ? 1 : f;
	}

	/** {hue in degrees, saturation, luminance} of r, g, b in 0..1. */
	private static float[] toHsl(float[] c) {
		final float max = Math.max(c[0], Math.max(c[1], c[2]));
		final float min = Math.min(c[0], Math.min(c[1], c[2]));
		final float l = (max + min) / 2, d = max - min;
		if (d == 0) {
			return new float[] { 0, 0, l };
		}
		final float h;
		// The hue sector follows the largest channel. When red is largest the hue can be negative,
		// such as -30 degrees for (1, 0, 0.5), which fromHsl wraps to 330.
		if (max == c[0]) {
			h = (c[1] - c[2]) / d;
		} else if (max == c[1]) {
			h = (c[2] - c[0]) / d + 2;
		} else {
			h = (c[0] - c[1]) / d + 4;
		}
		// Saturation divides by 1 - |2l - 1|, which is positive here: with max above min, l lies
		// strictly between 0 and 1.
		return new float[] { h * 60, d / (1 - Math.abs(2 * l - 1)), l };
	}

	private static float[] fromHsl(float[] hsl) {
		// Hue is wrapped into 0..360 even when negative, and saturation and luminance are clamped,
		// so offsets that overshoot are tolerated.
		final float h = ((hsl[0] % 360) + 360) % 360, s = clamp(hsl[1]), l = clamp(hsl[2]);
		final float ch = (1 - Math.abs(2 * l - 1)) * s;
		final float x = ch * (1 - Math.abs(h / 60 % 2 - 1)), m = l - ch / 2;
		final float[][] rgb = { { ch, x, 0 }, { x, ch, 0 }, { 0, ch, x }, { 0, x, ch },
				{ x, 0, ch }, { ch, 0, x } };
		// h/60 picks the chroma pattern, and min keeps the index at 5 if rounding reaches 6; m
		// lifts every channel to the luminance. For example, h 0, s 1, l 0.5 gives ch 1, x 0, m 0,
		// which is pure red.
		final float[] p = rgb[Math.min((int) (h / 60), 5)];
		return new float[] { p[0] + m, p[1] + m, p[2] + m };
	}
}
