/*
 * Converts the parsed XML of one slide, layout or master into model objects. The shape tree goes
 * through the inherited buildShapeTree. The background fill goes through a FillConverter sharing
 * this converter's relations, part key and image map. The master's three text-style lists become
 * TextStyleProperties. The static colorMapping applies the master's mapping and then the slide's
 * override onto one ColorMapping, so the slide's entries win. The constructor ties every picture
 * and chart lookup to the slide's own path and relationships.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.graphics.ColorMapping;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTColorMappingOverride;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextListStyle;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextParagraphProperties;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTBackground;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTSlideMasterTextStyles;
import com.lanrobex.office.powerpoint.part.ColorContext;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.TextStyleProperties;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideContentElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideMasterElement;

import java.util.HashMap;

/**
 * The converter of one slide part: its shape ids are kept under the slide's path, its pictures
 * and charts are found through the slide's relationships.
 */
public final class SlideShapeConverter extends ShapeConverter {

	public SlideShapeConverter(PPTContext context, String slidePath, ColorContext relations,
			HashMap images, PartSource partSource) {
		// The image key has no owner and takes the slide path with a leading slash, so
		// "ppt/slides/slide1.xml" becomes "/ppt/slides/slide1.xml".
		super(context, SlideElement.class, slidePath, new ImageKey(null, "/" + slidePath), relations,
				images, partSource);
	}

	/** The shape tree of the slide, layout or master as one group. */
	public GroupShape convertSlide(SlideContentElement slide) {
		return buildShapeTree(slide.commonSlideData.shapeTree);
	}

	/** The fill of the slide's, layout's or master's own background (p:bg/p:bgPr), or null. */
	public Fill convertBackground(SlideContentElement slide) {
		CTBackground background = slide.commonSlideData.background;
		// A slide with no p:bg, or with a p:bg that has no properties element, gives null rather
		// than an empty fill.
		if (background == null || background.properties == null) {
			return null;
		}
		return new FillConverter(relations, partRef, images).toFill(background.properties);
	}

	/** The master's title, body and other text styles (p:txStyles), each empty when absent. */
	public TextStyleProperties[] convertTextStyles(SlideMasterElement master) {
		CTSlideMasterTextStyles styles = master.textStyles;
		// Without p:txStyles, three null lists stand in, so the result always has three entries (0
		// title, 1 body, 2 other), each an empty TextStyleProperties.
		CTTextListStyle[] lists = styles == null ? new CTTextListStyle[3]
				: new CTTextListStyle[] {styles.titleStyle, styles.bodyStyle, styles.otherStyle};
		TextStyleProperties[] converted = new TextStyleProperties[lists.length];
		for (int i = 0; i < lists.length; i++) {
			converted[i] = new TextStyleProperties();
			CTTextListStyle list = lists[i];
			// A missing list gives no levels. Otherwise index 0 is the default paragraph and
			// indexes 1 to 9 are level1 to level9.
			CTTextParagraphProperties[] levels = list == null ? new CTTextParagraphProperties[0]
					: new CTTextParagraphProperties[] {list.defaultParagraph, list.level1, list.level2, list.level3,
							list.level4, list.level5, list.level6, list.level7, list.level8, list.level9};
			for (int n = 0; n < levels.length; n++) {
				if (levels[n] != null) {
					ParagraphProperties paragraph = new ParagraphProperties();
					applyParagraphProperties(levels[n], paragraph);
					// The property id is DEFAULT_PARAGRAPH plus the level index, so level3 (n = 3)
					// is stored under DEFAULT_PARAGRAPH + 3. The ten ids must follow
					// DEFAULT_PARAGRAPH consecutively. Levels that are absent set nothing.
					converted[i].setProperty(TextStyleProperties.DEFAULT_PARAGRAPH + n, ObjectProperty.valueOf(paragraph));
				}
			}
		}
		return converted;
	}

	/** The slide's colour mapping: the master's (the default without one), or the slide's own override. */
	public static ColorMapping colorMapping(SlideElement slide, SlideMasterElement master) {
		// Starts from the default mapping, which is what remains when neither the master nor the
		// slide gives one.
		ColorMapping mapping = new ColorMapping();
		if (master != null && master.colorMapping != null) {
			// The master's clrMap is wrapped in an override object, so one applyColorMapping
			// serves both the master and the slide.
			CTColorMappingOverride masterMapping = new CTColorMappingOverride();
			masterMapping.overrideMapping = master.colorMapping;
			applyColorMapping(mapping, masterMapping);
		}
		// Applied after the master so that the slide's override replaces the master's entries. The
		// slide must be non-null, while the master may be null.
		if (slide.colorMappingOverride != null) {
			applyColorMapping(mapping, slide.colorMappingOverride);
		}
		return mapping;
	}
}
