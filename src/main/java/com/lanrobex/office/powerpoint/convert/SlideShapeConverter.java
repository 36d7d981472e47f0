package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.graphics.ColorMapping;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTBackground;
import com.lanrobex.office.powerpoint.part.ColorContext;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideElement;

import java.util.HashMap;

/**
 * The converter of one slide part: its shape ids are kept under the slide's path, its pictures
 * and charts are found through the slide's relationships.
 */
public final class SlideShapeConverter extends ShapeConverter {

	public SlideShapeConverter(PPTContext context, String slidePath, ColorContext relations,
			HashMap images, PartSource partSource) {
		super(context, SlideElement.class, slidePath, new ImageKey(null, "/" + slidePath), relations,
				images, partSource);
	}

	/** The slide's shape tree as one group. */
	public GroupShape convertSlide(SlideElement slide) {
		return buildPicture(slide.commonSlideData.shapeTree);
	}

	/** The fill of the slide's own background (p:bg/p:bgPr), or null. */
	public Fill convertBackground(SlideElement slide) {
		CTBackground background = slide.commonSlideData.background;
		if (background == null || background.properties == null) {
			return null;
		}
		return new FillConverter(relations, partRef, attributes).toFill(background.properties);
	}

	/** The slide's colour mapping: the default one, or the slide's own override. */
	public static ColorMapping colorMapping(SlideElement slide) {
		ColorMapping mapping = new ColorMapping();
		if (slide.colorMappingOverride != null) {
			applyInsets(mapping, slide.colorMappingOverride);
		}
		return mapping;
	}
}
