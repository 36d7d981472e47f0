/*
 * Converts parsed presentation and drawing element trees into the program's own shape objects:
 * groups, text shapes, connectors, pictures, tables and charts. buildShapeTree is the entry point;
 * it builds a root group and passes it to fillGroupShape, which calls addShapes, which calls
 * fillGroupShape again for nested groups, so the tree is walked depth first. Every shape gets its
 * identity from the context's id registry under one key made of the owner class and the id prefix,
 * so connectors resolve to the same identities as the shapes they join. Shape and table text goes
 * into one buffer per shape, and run, paragraph, cell and row properties are stored in maps
 * against the index of the last character they cover. Fills, effects, geometry and chart data are
 * converted by helper converters, and builders collect the results before build(context) is
 * called.
 */
package com.lanrobex.office.powerpoint.convert;

import android.util.Log;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.geometry.CustomShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.PresetShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPathBuilder;
import com.lanrobex.office.powerpoint.graphics.ColorMapping;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.graphics.chart.ChartKind;
import com.lanrobex.office.powerpoint.graphics.chart.data.CacheData;
import com.lanrobex.office.powerpoint.graphics.chart.data.DataSource;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberCache;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberLiteral;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberPoint;
import com.lanrobex.office.powerpoint.graphics.chart.data.StringCache;
import com.lanrobex.office.powerpoint.graphics.chart.data.StringLiteral;
import com.lanrobex.office.powerpoint.graphics.chart.data.StringPoint;
import com.lanrobex.office.powerpoint.graphics.chart.reference.NumberReference;
import com.lanrobex.office.powerpoint.graphics.chart.reference.StringReference;
import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeries;
import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeriesBuilder;
import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeriesEntry;
import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeriesEntryBuilder;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeriesBuilder;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeriesList;
import com.lanrobex.office.powerpoint.graphics.chart.series.SeriesDataSource;
import com.lanrobex.office.powerpoint.graphics.chart.series.ShapeMarker;
import com.lanrobex.office.powerpoint.graphics.chart.series.SizedMarker;
import com.lanrobex.office.powerpoint.graphics.chart.series.StyledLabel;
import com.lanrobex.office.powerpoint.graphics.chart.series.TextLabel;
import com.lanrobex.office.powerpoint.graphics.shape.ChartAxesBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.ChartFrameBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.ConnectorBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.PictureBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.Presentation;
import com.lanrobex.office.powerpoint.graphics.shape.RootGroupShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.ShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.TableBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.TableShape;
import com.lanrobex.office.powerpoint.graphics.shape.TextShape;
import com.lanrobex.office.powerpoint.identity.IdGenerator;
import com.lanrobex.office.powerpoint.identity.IdKey;
import com.lanrobex.office.powerpoint.identity.ImageData;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.model.chart.parts.CategoryAxis;
import com.lanrobex.office.powerpoint.model.xml.chart.CTAxisId;
import com.lanrobex.office.powerpoint.model.xml.chart.CTBarChart;
import com.lanrobex.office.powerpoint.model.xml.chart.CTChartReference;
import com.lanrobex.office.powerpoint.model.xml.chart.CTChartSeries;
import com.lanrobex.office.powerpoint.model.xml.chart.CTChartSeriesEntry;
import com.lanrobex.office.powerpoint.model.xml.chart.CTChartSpace;
import com.lanrobex.office.powerpoint.model.xml.chart.CTLabelOptions;
import com.lanrobex.office.powerpoint.model.xml.chart.CTLineChart;
import com.lanrobex.office.powerpoint.model.xml.chart.CTManualLayout;
import com.lanrobex.office.powerpoint.model.xml.chart.CTNumberData;
import com.lanrobex.office.powerpoint.model.xml.chart.CTNumberDataSource;
import com.lanrobex.office.powerpoint.model.xml.chart.CTNumberPoint;
import com.lanrobex.office.powerpoint.model.xml.chart.CTSeries;
import com.lanrobex.office.powerpoint.model.xml.chart.CTStringPoint;
import com.lanrobex.office.powerpoint.model.xml.compat.CTAlternateContent;
import com.lanrobex.office.powerpoint.model.xml.compat.CTChoice;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTAdjustPoint;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTArcTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTAxis;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTAxisGroup;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTColorMappingOverride;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTCubicBezierTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTCustomGeometry;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGeomGuide;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGraphicFrameLocks;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGridColumn;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGroupShapeLocks;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTLineTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTMoveTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTNonVisualProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTPath;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTPathClose;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTQuadBezierTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTRegularRun;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTSeriesAxis;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTabStop;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTable;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTableCell;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTableGrid;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTableProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTableRow;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextBodyProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextCharacterProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextField;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextLineBreak;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextParagraph;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextParagraphProperties;
import com.lanrobex.office.powerpoint.model.xml.math.CTAccent;
import com.lanrobex.office.powerpoint.model.xml.math.CTBar;
import com.lanrobex.office.powerpoint.model.xml.math.CTBorderBox;
import com.lanrobex.office.powerpoint.model.xml.math.CTBox;
import com.lanrobex.office.powerpoint.model.xml.math.CTDelimiter;
import com.lanrobex.office.powerpoint.model.xml.math.CTEquationArray;
import com.lanrobex.office.powerpoint.model.xml.math.CTFraction;
import com.lanrobex.office.powerpoint.model.xml.math.CTFunction;
import com.lanrobex.office.powerpoint.model.xml.math.CTGroupCharacter;
import com.lanrobex.office.powerpoint.model.xml.math.CTLowerLimit;
import com.lanrobex.office.powerpoint.model.xml.math.CTMathArgument;
import com.lanrobex.office.powerpoint.model.xml.math.CTMathRun;
import com.lanrobex.office.powerpoint.model.xml.math.CTMathText;
import com.lanrobex.office.powerpoint.model.xml.math.CTMatrix;
import com.lanrobex.office.powerpoint.model.xml.math.CTMatrixRow;
import com.lanrobex.office.powerpoint.model.xml.math.CTNary;
import com.lanrobex.office.powerpoint.model.xml.math.CTOMath;
import com.lanrobex.office.powerpoint.model.xml.math.CTOMathParagraph;
import com.lanrobex.office.powerpoint.model.xml.math.CTPhantom;
import com.lanrobex.office.powerpoint.model.xml.math.CTPreSubSuperscript;
import com.lanrobex.office.powerpoint.model.xml.math.CTRadical;
import com.lanrobex.office.powerpoint.model.xml.math.CTSubSuperscript;
import com.lanrobex.office.powerpoint.model.xml.math.CTSubscript;
import com.lanrobex.office.powerpoint.model.xml.math.CTSuperscript;
import com.lanrobex.office.powerpoint.model.xml.math.CTUpperLimit;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTConnector;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTGraphicFrame;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTGroupShape;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTPicture;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTPlaceholder;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTShape;
import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationship;
import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationships;
import com.lanrobex.office.powerpoint.part.ColorContext;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.AutoNumberBullet;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.Bullets;
import com.lanrobex.office.powerpoint.property.CharacterBullet;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.Effect;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.FontDescriptor;
import com.lanrobex.office.powerpoint.property.Fraction;
import com.lanrobex.office.powerpoint.property.ImageReference;
import com.lanrobex.office.powerpoint.property.ImageSource;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.NoBullet;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.PlaceholderProperties;
import com.lanrobex.office.powerpoint.property.PresetGeometry;
import com.lanrobex.office.powerpoint.property.ProportionValue;
import com.lanrobex.office.powerpoint.property.ReferenceProperty;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.ShapePropertyDefaults;
import com.lanrobex.office.powerpoint.property.ShapeStyle;
import com.lanrobex.office.powerpoint.property.StringProperty;
import com.lanrobex.office.powerpoint.property.TabAlignment;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TabStopList;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property.TableProperties;
import com.lanrobex.office.powerpoint.property.TableRowProperties;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.property.TextStyleProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;
import com.lanrobex.office.powerpoint.property.type.AutofitType;
import com.lanrobex.office.powerpoint.property.type.CellMergeType;
import com.lanrobex.office.powerpoint.property.type.RunType;
import com.lanrobex.office.powerpoint.property.type.TextAnchor;
import com.lanrobex.office.powerpoint.view.chart.ColumnChartBuilder;
import com.lanrobex.office.powerpoint.view.chart.LineChartBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Base for converters that carry the shared conversion state: the context with its id registry,
 * the part reference and relationships used for images and charts, and the image map handed to
 * every FillConverter. Which constructor a subclass uses decides which conversions can run. Chart
 * frames read relations, partRef and partSource, and every shape reads context, ownerClass and
 * idPrefix.
 */
public abstract class ShapeConverter {

	public GroupShape group;
	public Presentation presentation;
	/**
	 * Holds the id registry that every group, shape, frame, connector and picture draws its
	 * identity from; it is also passed to each builder's build call.
	 */
	protected PPTContext context;
	/**
	 * Reference of the part being converted. Its base is joined with relationship targets to
	 * locate chart parts, and it is handed to every FillConverter.
	 */
	public ImageKey partRef;
	/**
	 * Relationship context of the part. Chart frames cast its root to CTRelationships to look up a
	 * chart's target, and each FillConverter receives it as well.
	 */
	public ColorContext relations;
	/**
	 * Raw map passed on unchanged to each FillConverter created here.
	 */
	protected HashMap images;
	/**
	 * Forms the id-registry key together with idPrefix. Shapes use idPrefix followed by "Shape",
	 * while picture fills use the bare idPrefix.
	 */
	protected Class ownerClass;
	protected String idPrefix;
	/**
	 * Source of the document's other parts. Only the seven-argument constructor sets it, and chart
	 * frames call contains and load on it.
	 */
	protected PartSource partSource;

	/**
	 * Leaves every field null. Conversion reads context, ownerClass and idPrefix, so these have to
	 * be assigned before any shape is converted.
	 */
	public ShapeConverter() {
	}

	/**
	 * Sets only the context; the part reference, relations, images, owner and prefix all stay
	 * null.
	 */
	public ShapeConverter(PPTContext context) {
		this.context = context;
	}

	/**
	 * Leaves ownerClass and idPrefix null, so a registry key built later concatenates null with
	 * "Shape" and gives the text "nullShape".
	 */
	public ShapeConverter(PPTContext context, ImageKey partRef, ColorContext relations, HashMap images) {
		this.context = context;
		this.partRef = partRef;
		this.relations = relations;
		this.images = images;
	}

	/**
	 * Sets what id registration needs but leaves relations and images null for the FillConverters
	 * made later.
	 */
	public ShapeConverter(PPTContext context, Class owner, String idPrefix, ImageKey partRef) {
		this.context = context;
		this.ownerClass = owner;
		this.idPrefix = idPrefix;
		this.partRef = partRef;
	}

	/**
	 * Sets every conversion field except partSource, which chart frames read when they look up a
	 * chart part.
	 */
	public ShapeConverter(PPTContext context, Class owner, String idPrefix, ImageKey partRef, ColorContext relations, HashMap images) {
		this.context = context;
		this.ownerClass = owner;
		this.idPrefix = idPrefix;
		this.partRef = partRef;
		this.relations = relations;
		this.images = images;
	}

	/**
	 * The only constructor that sets all the conversion fields, including the part source that
	 * chart references are loaded from.
	 */
	public ShapeConverter(PPTContext context, Class owner, String idPrefix, ImageKey partRef, ColorContext relations, HashMap images, PartSource partSource) {
		this.context = context;
		this.ownerClass = owner;
		this.idPrefix = idPrefix;
		this.partRef = partRef;
		this.relations = relations;
		this.images = images;
		this.partSource = partSource;
	}

	/**
	 * Leaves partRef and images null, so every FillConverter made later gets relations with a null
	 * part reference and a null image map.
	 */
	public ShapeConverter(PPTContext context, Class owner, String idPrefix, ColorContext relations) {
		this.context = context;
		this.ownerClass = owner;
		this.idPrefix = idPrefix;
		this.relations = relations;
	}
	
	/**
	 * Builds a path geometry from a custom geometry element. Guides and the text rectangle are
	 * optional; the path list is required. The preset shapes' definitions are read through it too.
	 */
	public static GeometryPath buildGeometryPath(CTCustomGeometry geom) {
		// One builder collects the adjust values, guides, text rectangle and every path, and
		// build() turns them all into a single GeometryPath.
		GeometryPathBuilder builder = new GeometryPathBuilder();
		
		// Adjust values are added before guides, and both before any path, each in document order,
		// with every formula string converted by ValueConverter.toGuideValue.
		if (geom.adjustValues != null) {
			for (CTGeomGuide gd : geom.adjustValues.guides) {
				builder.addAdjustValue(gd.name, ValueConverter.toGuideValue(gd.formula));
			}
		}
		
		if (geom.guides != null) {
			for (CTGeomGuide gd : geom.guides.guides) {
				builder.addGuide(gd.name, ValueConverter.toGuideValue(gd.formula));
			}
		}
		
		// Each side of the text rectangle is converted on its own by toCoordinate, the same
		// conversion used for path points.
		if (geom.textRect != null) {
			builder.setTextRect(ValueConverter.toCoordinate(geom.textRect.left), ValueConverter.toCoordinate(geom.textRect.top), ValueConverter.toCoordinate(geom.textRect.right), ValueConverter.toCoordinate(geom.textRect.bottom));
		}
		
		// The path list is read without a null check, so a custom geometry needs one. Each path
		// opens a new builder path and sets its size, stroke and extrusion flag before its
		// commands are replayed.
		for (CTPath path : geom.paths.paths) {
			builder.beginPath();
			builder.setWidth(path.width);
			builder.setHeight(path.height);
			// Fill mode is set only when given, so a path without one keeps whatever default the
			// builder has.
			if (path.fillMode != null) {
				builder.setFillMode(ValueConverter.toFillMode(path.fillMode));
			}
			builder.setStroke(path.stroke);
			builder.setExtrusionOk(path.extrusionOk);
			
			// Commands are replayed in document order. An element type not matched below is passed
			// over and adds nothing to the path.
			for (XmlElement pathElem : path.commands) {
				if (pathElem instanceof CTPathClose) {
					builder.close();
				} else if (pathElem instanceof CTMoveTo) {
					// Move and line commands each read one point, and both coordinates go through
					// toCoordinate.
					builder.moveTo(ValueConverter.toCoordinate(((CTMoveTo) pathElem).point.x), ValueConverter.toCoordinate(((CTMoveTo) pathElem).point.y));
				} else if (pathElem instanceof CTLineTo) {
					builder.lineTo(ValueConverter.toCoordinate(((CTLineTo) pathElem).point.x), ValueConverter.toCoordinate(((CTLineTo) pathElem).point.y));
				} else if (pathElem instanceof CTArcTo) {
					// An arc passes its width radius, height radius, start angle and swing angle
					// in that order, each converted like a point coordinate.
					builder.arcTo(ValueConverter.toCoordinate(((CTArcTo) pathElem).widthRadius), ValueConverter.toCoordinate(((CTArcTo) pathElem).heightRadius), ValueConverter.toCoordinate(((CTArcTo) pathElem).startAngle), ValueConverter.toCoordinate(((CTArcTo) pathElem).swingAngle));
				} else if (pathElem instanceof CTQuadBezierTo) {
					// A quadratic curve reads exactly two points and a cubic curve three. Fewer
					// points make List.get throw IndexOutOfBoundsException.
					List<CTAdjustPoint> corners = ((CTQuadBezierTo) pathElem).points;
					builder.quadBezierTo(ValueConverter.toCoordinate(corners.get(0).x), ValueConverter.toCoordinate(corners.get(0).y), ValueConverter.toCoordinate(corners.get(1).x), ValueConverter.toCoordinate(corners.get(1).y));
				} else if (pathElem instanceof CTCubicBezierTo) {
					List<CTAdjustPoint> corners = ((CTCubicBezierTo) pathElem).points;
					builder.cubicBezierTo(ValueConverter.toCoordinate(corners.get(0).x), ValueConverter.toCoordinate(corners.get(0).y), 
							ValueConverter.toCoordinate(corners.get(1).x), ValueConverter.toCoordinate(corners.get(1).y),
							ValueConverter.toCoordinate(corners.get(2).x), ValueConverter.toCoordinate(corners.get(2).y));
				}
			}
		}
		
		return builder.build();
	}

	/**
	 * Converts a series' numeric values into a DataSource. It returns null when the series has no
	 * values. An inline literal becomes a NumberLiteral, and a reference becomes a NumberReference
	 * that keeps its cache only when one is present.
	 */
	private static DataSource buildChartSeriesData(CTSeries entry) {
		DataSource data = null;
		if (entry.values != null) {
			CTNumberDataSource val = entry.values;
			CacheData numRef = null;
			// Without a reference the literal branch is taken and numberLiteral is read without a
			// check, so one of the two has to exist.
			if (val.numberReference == null) {
				NumberCache pointMap;
				// The series-wide format code, when given, seeds the cache, and each point may
				// still carry its own code.
				if (val.numberLiteral.formatCode != null) {
					pointMap = new NumberCache(val.numberLiteral.formatCode.text);
				}
				else {
					pointMap = new NumberCache();
				}

				// Each point's text goes through Double.parseDouble, so "1.5" gives 1.5 and
				// non-numeric text throws NumberFormatException. Points are stored under their own
				// index, so points with indices 0 and 3 leave 1 and 2 empty instead of being
				// packed together.
				for (int i = 0; i < val.numberLiteral.points.size(); i++) {
					NumberPoint value = null;
					if (val.numberLiteral.points.get(i).formatCode != null) {
						value = new NumberPoint(val.numberLiteral.points.get(i).formatCode, Double.parseDouble(val.numberLiteral.points.get(i).value.text));
					}
					else {
						value = new NumberPoint(Double.parseDouble(val.numberLiteral.points.get(i).value.text));
					}
					// The point index is cast to int before it is used as the cache key.
					pointMap.put((int) val.numberLiteral.points.get(i).index, value);
				}
				NumberLiteral numDataSource = new NumberLiteral(pointMap);
				return numDataSource;
			} else {
				// The reference formula is kept even when there is no cache; in that case the
				// NumberReference gets a null CacheData.
				String ref = val.numberReference.formula.text;
				if (val.numberReference.cache != null) {
					CTNumberData cache = val.numberReference.cache;
					NumberCache pointMap;
                    if (cache.formatCode != null) {
                        pointMap = new NumberCache(cache.formatCode.text);
                    }
                    else {
                        pointMap = new NumberCache();
                    }

                    for (int i = 0; i < cache.points.size(); i++) {
                        NumberPoint value = null;
                        if (cache.points.get(i).formatCode != null) {
                            value = new NumberPoint(cache.points.get(i).formatCode, Double.parseDouble(cache.points.get(i).value.text));
                        }
                        else {
                            value = new NumberPoint(Double.parseDouble(cache.points.get(i).value.text));
                        }
                        pointMap.put((int) cache.points.get(i).index, value);
                    }
                    numRef = new CacheData(pointMap);
				}
				// The first constructor argument is always null here, and also in
				// buildCategoryData.
				data = new NumberReference(null, ref, numRef);
			}
		}
		return data;
	}
	
	/**
	 * Maps one series-entry element onto a ChartSeriesEntryBuilder. Index, order and kind are
	 * required, and each other setting is applied only when its element is present, leaving the
	 * builder's value otherwise.
	 */
	private ChartSeriesEntry buildChartSeriesEntry(CTChartSeriesEntry entry) {
		int idx = (int) entry.index.val;
		int order = (int) entry.order.val;
		ChartKind kind = ValueConverter.toChartKind(entry.kind.val);
		
		// Index and order are cast to int before they reach the builder.
		ChartSeriesEntryBuilder series = new ChartSeriesEntryBuilder(idx, order, kind);
		
		// The data is wrapped even when buildChartSeriesData returns null, so every entry gets a
		// SeriesDataSource.
		series.setData(new SeriesDataSource(buildChartSeriesData(entry.data)));
		if (entry.label != null) {
			series.setLabel(entry.label.val);
		}
		
		// One FillConverter, bound to this converter's relations, part and images, serves both the
		// primary and the secondary fill.
		FillConverter fc = new FillConverter(relations, partRef, images);
		// Effects are read only inside a properties element, so an entry without shape properties
		// gets neither fill nor effect.
		if (entry.shape != null && entry.shape.properties != null) {
			series.setFill(fc.toFill(entry.shape.properties));
			if (entry.shape.properties.effects != null) {
				series.setEffect(EffectConverter.convert(entry.shape.properties.effects));
			}
		}
		
		if (entry.secondaryShape != null && entry.secondaryShape.properties != null) {
			series.setSecondaryFill(fc.toFill(entry.secondaryShape.properties));
			if (entry.secondaryShape.properties.effects != null) {
				series.setSecondaryEffect(EffectConverter.convert(entry.secondaryShape.properties.effects));
			}
		}
		
		// Smoothing, line ends and line join are each copied only when their element exists, with
		// line ends and join converted by ValueConverter.
		if (entry.smooth != null) {
			series.setSmooth(entry.smooth.val);
		}
	
		if (entry.startLineEnd != null) {
			series.setStartLineEnd(ValueConverter.toLineEnd(entry.startLineEnd.val));
		}
		
		if (entry.endLineEnd != null) {
			series.setEndLineEnd(ValueConverter.toLineEnd(entry.endLineEnd.val));
		}
		
		if (entry.lineJoin != null) {
			series.setLineJoin(ValueConverter.toLineJoin(entry.lineJoin.val));
		}
		
		// Shape and size are alternatives. When both are present the shape marker wins and the
		// size is dropped.
		if (entry.markerShape != null || entry.markerSize != null) {
			if (entry.markerShape != null) {
				series.setMarker(new ShapeMarker(ValueConverter.toMarkerShape(entry.markerShape.val)));
			} else if (entry.markerSize != null) {
				series.setMarker(new SizedMarker(entry.markerSize.val));
			}
		}
		
		// The inverted and dash-style settings follow the same rule: set when present, left at the
		// builder's value otherwise.
		if (entry.inverted != null) {
			series.setInverted(entry.inverted.val);
		}
		
		if (entry.dashStyle != null) {
			series.setDashStyle(ValueConverter.toDashStyle(entry.dashStyle.val));
		}
		
		// Offsets and rotation are cast to int before they are stored.
		if (entry.offsetX != null) {
			series.setOffsetX((int) entry.offsetX.val);
		}
		
		if (entry.offsetY != null) {
			series.setOffsetY((int) entry.offsetY.val);
		}
		
		if (entry.rotation != null) {
			series.setRotation((int) entry.rotation.val);
		}
		
		if (entry.shadowed != null) {
			series.setShadowed(entry.shadowed.val);
		}
		
		// The built object is cast to ChartSeriesEntry, so a builder returning another type would
		// throw ClassCastException here.
		return (ChartSeriesEntry) series.build();
	}
	
	/**
	 * Runs the same steps as buildChartSeriesEntry for data, fills, line ends, join and markers,
	 * then adds label position, value and name visibility and a data label.
	 */
	private ChartSeries buildChartSeries(CTChartSeries entry) {
		int idx = (int) entry.index.val;
		int order = (int) entry.order.val;
		ChartKind kind = ValueConverter.toChartKind(entry.kind.val);
		
		ChartSeriesBuilder series = new ChartSeriesBuilder(idx, order, kind);
		
		// As for entries, a null data result is still wrapped in a SeriesDataSource.
		series.setData(new SeriesDataSource(buildChartSeriesData(entry.data)));
		if (entry.label != null) {
			series.setLabel(entry.label.val);
		}
		
		FillConverter fc = new FillConverter(relations, partRef, images);
		if (entry.shape != null && entry.shape.properties != null) {
			series.setFill(fc.toFill(entry.shape.properties));
			if (entry.shape.properties.effects != null) {
				series.setEffect(EffectConverter.convert(entry.shape.properties.effects));
			}
		}
		
		if (entry.secondaryShape != null && entry.secondaryShape.properties != null) {
			series.setSecondaryFill(fc.toFill(entry.secondaryShape.properties));
			if (entry.secondaryShape.properties.effects != null) {
				series.setSecondaryEffect(EffectConverter.convert(entry.secondaryShape.properties.effects));
			}
		}
		
		if (entry.smooth != null) {
			series.setSmooth(entry.smooth.val);
		}
		if (entry.startLineEnd != null) {
			series.setStartLineEnd(ValueConverter.toLineEnd(entry.startLineEnd.val));
		}
		
		if (entry.endLineEnd != null) {
			series.setEndLineEnd(ValueConverter.toLineEnd(entry.endLineEnd.val));
		}
		
		if (entry.lineJoin != null) {
			series.setLineJoin(ValueConverter.toLineJoin(entry.lineJoin.val));
		}
		
		if (entry.markerShape != null || entry.markerSize != null) {
			if (entry.markerShape != null) {
				series.setMarker(new ShapeMarker(ValueConverter.toMarkerShape(entry.markerShape.val)));
			} else if (entry.markerSize != null) {
				series.setMarker(new SizedMarker(entry.markerSize.val));
			}
		}
		
		// Label position, show-value and show-name are each copied only when present.
		if (entry.labelPosition != null) {
			series.setLabelPosition(ValueConverter.toLabelPosition(entry.labelPosition.val));
		}
		
		if (entry.showValue != null) {
			series.setShowValue(entry.showValue.val);
		}
		
		if (entry.showName != null) {
			series.setShowName(entry.showName.val);
		}
		
		// Literal label text takes precedence over a label format, and an element with neither
		// sets no data label.
		if (entry.dataLabel != null) {
			if (entry.dataLabel.text != null) {
				series.setDataLabel(new TextLabel(entry.dataLabel.text.val));
			} else if (entry.dataLabel.format != null) {
				series.setDataLabel(new StyledLabel(ValueConverter.toLabelFormat(entry.dataLabel.format.val)));
			}
		}
		
		// The result is cast to ChartSeries in the same way that entries are cast to
		// ChartSeriesEntry.
		return (ChartSeries) series.build();
	}
	
	/**
	 * Collects label scale, alignment and offsets into a TextStyleProperties under keys 3301 to
	 * 3304. Absent options leave their key unset, so an element with none of them gives an empty
	 * style.
	 */
	private static TextStyleProperties buildTextStyle(CTLabelOptions entry) {
		TextStyleProperties style = new TextStyleProperties();
		
		if (entry.scale != null) {
			// Scale and both offsets are stored as proportions; alignment is first mapped by
			// ValueConverter.
			style.setProperty(3301, ProportionValue.valueOf(entry.scale.val));
		}
		
		if (entry.alignment != null) {
			style.setProperty(3302, EnumProperty.valueOf(ValueConverter.toTextAlignment(entry.alignment.val)));
		}
		
		if (entry.offsetX != null) {
			style.setProperty(3303, ProportionValue.valueOf(entry.offsetX.val));
		}
		
		if (entry.offsetY != null) {
			style.setProperty(3304, ProportionValue.valueOf(entry.offsetY.val));
		}
		return style;
	}
	
	/**
	 * Searches the relationships in order and returns the first target whose id matches, so a
	 * repeated id resolves to its first entry. It returns null when nothing matches. equals is
	 * called on the argument, so a null id throws NullPointerException.
	 */
	private static String findRelationTarget(CTRelationships rels, String id) {
		for (CTRelationship rel : rels.relationships) {
			if (id.equals(rel.id)) {
				return rel.target;
			}
		}
		
		return null;
	}
	
	/**
	 * Applies shape properties to a connector: black-and-white mode, transform, geometry, fill,
	 * line and effects. A connector calls it twice, and the second call overwrites only the values
	 * it sets.
	 */
	private void applyShapeFormat(ConnectorBuilder shape, CTShapeProperties format) {
		if (format.blackWhiteMode != null) {
			shape.setBlackWhiteMode(ValueConverter.toBlackWhiteMode(format.blackWhiteMode));
		}
		
		if (format.transform != null) {
			// Rotation and both flips are always stored under 2001 to 2003. The offset pair and
			// the extent pair are stored only when their element exists, each cast to int.
			TransformProperties transform = new TransformProperties();

			transform.setProperty(2001, new IntProperty(format.transform.rotation));
			transform.setProperty(2002, BooleanProperty.valueOf(format.transform.flipHorizontal));
			transform.setProperty(2003, BooleanProperty.valueOf(format.transform.flipVertical));
			if (format.transform.offset != null) {
				// Offsets and extents pass 2 as the first argument of LengthProperty.valueOf, the
				// same value used for insets, margins and indents elsewhere here.
				transform.setProperty(2004, LengthProperty.valueOf(2, (int) format.transform.offset.x));
				transform.setProperty(2005, LengthProperty.valueOf(2, (int) format.transform.offset.y));
			}
			if (format.transform.extents != null) {
				transform.setProperty(2006, LengthProperty.valueOf(2, (int) format.transform.extents.width));
				transform.setProperty(2007, LengthProperty.valueOf(2, (int) format.transform.extents.height));
			}
			
			shape.setTransform(transform);
		}
		
		// Custom geometry takes precedence over a preset. With neither present the builder keeps
		// the geometry it already has.
		if (format.customGeometry != null) {
			GeometryPath path = buildGeometryPath(format.customGeometry);
			shape.setGeometry(new CustomShapeGeometry(path));
		} else if (format.presetGeometry != null) {
			// Preset adjust values become a name-to-value map through fillAdjustValues; without
			// them the preset is built from its name alone.
			if (format.presetGeometry.adjustValues != null) {
				HashMap adj = new HashMap();
				fillAdjustValues(adj, format.presetGeometry.adjustValues.guides);
				PresetGeometry presetGeom = new PresetGeometry(format.presetGeometry.preset, adj);
				shape.setGeometry(new PresetShapeGeometry(presetGeom));
			} else {
				PresetGeometry presetGeom = new PresetGeometry(format.presetGeometry.preset);
				shape.setGeometry(new PresetShapeGeometry(presetGeom));
			}
		}
		
		// A null fill from the converter leaves any earlier fill in place, which matters when
		// extra shape properties are applied second.
		FillConverter converter = new FillConverter(relations, partRef, images);
		Fill fill = converter.toFill(format);
		if (fill != null) {
			shape.setFill(fill);
		}
		
		// The line is replaced whenever a line element exists, while a null converted effect is
		// not applied.
		if (format.line != null) {
			shape.setLine(EffectConverter.convert(format.line));
		}
		if (format.effects != null) {
			Effect effect = EffectConverter.convert(format.effects);
			if (effect != null) {
				shape.setEffect(effect);
			}
		}
	}

	/**
	 * Fills a group builder from a group element and converts its children into it through
	 * addShapes. It serves the root tree, nested groups and any shape that carries its own group
	 * element.
	 */
	private void fillGroupShape(GroupShapeBuilder group, CTGroupShape groupShape) {
		// Hidden is copied even when false, and the non-visual properties are read without a null
		// check.
		group.setHidden(groupShape.nonVisual.properties.hidden);
		
		// The presence of a locks element turns the grouping lock on, and each flag is then copied
		// as is, including false ones.
		CTGroupShapeLocks locks = groupShape.nonVisual.drawingProperties.locks;
		if (locks != null) {
			group.lockGrouping();
			group.setNoUngrouping(locks.noUngrouping);
			group.setNoSelect(locks.noSelect);
			group.setRotationLocked(locks.noRotation);
			group.setNoChangeAspect(locks.noChangeAspect);
			group.setNoMove(locks.noMove);
			group.setNoResize(locks.noResize);
		}
		
		// The placeholder is converted but not applied to groups.
		if (groupShape.nonVisual.applicationProperties.placeholder != null) {
			applyPlaceholder(new PlaceholderProperties(), groupShape.nonVisual.applicationProperties.placeholder);
			GroupShapeBuilder.ignorePlaceholder();
		}
		
		if (groupShape.groupProperties.blackWhiteMode != null) {
			// Black-and-white mode is converted from the group properties only when present.
			group.setBlackWhiteMode(ValueConverter.toBlackWhiteMode(groupShape.groupProperties.blackWhiteMode));
		}
		
		// Groups store the same rotation, flip, offset and extent keys as shapes, and also their
		// child offset and child extents under 2008 to 2011, each pair only when present.
		if (groupShape.groupProperties.transform != null) {
			TransformProperties transform = new TransformProperties();
			transform.setProperty(2001, new IntProperty(groupShape.groupProperties.transform.rotation));
			transform.setProperty(2002, BooleanProperty.valueOf(groupShape.groupProperties.transform.flipHorizontal));
			transform.setProperty(2003, BooleanProperty.valueOf(groupShape.groupProperties.transform.flipVertical));
			if (groupShape.groupProperties.transform.offset != null) {
				transform.setProperty(2004, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.offset.x));
				transform.setProperty(2005, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.offset.y));
			}
			if (groupShape.groupProperties.transform.extents != null) {
				transform.setProperty(2006, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.extents.width));
				transform.setProperty(2007, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.extents.height));
			}
			
			if (groupShape.groupProperties.transform.childOffset != null) {
				transform.setProperty(2008, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.childOffset.x));
				transform.setProperty(2009, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.childOffset.y));
			}
			if (groupShape.groupProperties.transform.childExtents != null) {
				transform.setProperty(2010, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.childExtents.width));
				transform.setProperty(2011, LengthProperty.valueOf(2, (int) groupShape.groupProperties.transform.childExtents.height));
			}
			
			// With no transform element, no transform object is set on the group.
			group.setTransform(transform);
		}
		
		// One converter serves the group's own fill and every child added below.
		FillConverter fc = new FillConverter(relations, partRef, images);
		
		Fill fill = fc.toFill(groupShape.groupProperties);
		if (fill != null) {
			group.setFill(fill);
		}
		
		// Direct children are added first. Then the shapes of every choice in every
		// alternate-content block are added, so all choices are converted and they land after the
		// direct children, wherever they sit in the document.
		addShapes(group, groupShape.shapes, fc);
		for (CTAlternateContent alternate : groupShape.alternateContents) {
			for (CTChoice subShape : alternate.choices) {
				addShapes(group, subShape.shapes, fc);
			}
		}
	}

	/**
	 * Converts each child element by its runtime type: text shape, nested group, graphic frame
	 * holding a table or chart, connector, or picture. Any other object is skipped. Converted
	 * children are appended to the group in list order.
	 */
	private void addShapes(GroupShapeBuilder group, List shapes, FillConverter fc) {
		for (Object target : shapes) {
			if (target instanceof CTShape) {
				CTShape sp = (CTShape) target;
				
				// The shape's name and id both come from its non-visual properties.
				CTNonVisualProperties cNvPr = sp.nonVisual.properties;
				String name = cNvPr.name;
				
				// Every shape kind uses this same registry key. Its generator is created on first
				// use, starting from 0, before the element's id is resolved.
				IdKey vRef = IdKey.of(ownerClass, idPrefix + "Shape");
				if (context.getIdRegistry().get(vRef) == null) {
					context.getIdRegistry().put(vRef, new IdGenerator(0L));
				}
				// The numeric XML id is turned into its decimal text, so id 5 becomes "5"; the
				// resolved ImageData is then registered with the same generator.
				ImageData shapeData = context.getIdRegistry().get(vRef).resolve(String.valueOf(cNvPr.id));
				context.getIdRegistry().get(vRef).register(shapeData);
				ShapeBuilder shape = new ShapeBuilder(shapeData, name);
				// The background-fill flag is copied as is, whether true or false.
				shape.setUseBackgroundFill(sp.useBackgroundFill);
				
				shape.setHidden(sp.nonVisual.properties.hidden);
				
				// Lock flags are copied only when a locks element exists, and in that case
				// lockGrouping is called every time.
				if (sp.nonVisual.drawingProperties.locks != null) {
					shape.lockGrouping();
					shape.setNoSelect(sp.nonVisual.drawingProperties.locks.noSelect);
					shape.setNoRotation(sp.nonVisual.drawingProperties.locks.noRotation);
					shape.setNoChangeAspect(sp.nonVisual.drawingProperties.locks.noChangeAspect);
					shape.setNoMove(sp.nonVisual.drawingProperties.locks.noMove);
					shape.setNoResize(sp.nonVisual.drawingProperties.locks.noResize);
					shape.setNoEditPoints(sp.nonVisual.drawingProperties.locks.noEditPoints);
					shape.setNoAdjustHandles(sp.nonVisual.drawingProperties.locks.noAdjustHandles);
					shape.setNoChangeArrowheads(sp.nonVisual.drawingProperties.locks.noChangeArrowheads);
					shape.setNoChangeShapeType(sp.nonVisual.drawingProperties.locks.noChangeShapeType);
					
					shape.setNoTextEdit(sp.nonVisual.drawingProperties.locks.noTextEdit);
				}
				
				// A placeholder is converted and attached to text shapes, unlike groups and
				// connectors where the converted value is discarded.
				if (sp.nonVisual.applicationProperties.placeholder != null) {
					PlaceholderProperties textLayout = new PlaceholderProperties();
					applyPlaceholder(textLayout, sp.nonVisual.applicationProperties.placeholder);
					shape.setPlaceholder(textLayout);
				}
				
				// Shape properties are read without a null check, so every text shape needs them.
				CTShapeProperties spPr = sp.shapeProperties;
				if (spPr.blackWhiteMode != null) {
					shape.setBlackWhiteMode(ValueConverter.toBlackWhiteMode(spPr.blackWhiteMode));
				}
				
				// Same transform keys as groups, without the child coordinate space.
				if (spPr.transform != null) {
					TransformProperties transform = new TransformProperties();
					transform.setProperty(2001, new IntProperty(spPr.transform.rotation));
					transform.setProperty(2002, BooleanProperty.valueOf(spPr.transform.flipHorizontal));
					transform.setProperty(2003, BooleanProperty.valueOf(spPr.transform.flipVertical));
					if (spPr.transform.offset != null) {
						transform.setProperty(2004, LengthProperty.valueOf(2, (int) spPr.transform.offset.x));
						transform.setProperty(2005, LengthProperty.valueOf(2, (int) spPr.transform.offset.y));
					}
					if (spPr.transform.extents != null) {
						transform.setProperty(2006, LengthProperty.valueOf(2, (int) spPr.transform.extents.width));
						transform.setProperty(2007, LengthProperty.valueOf(2, (int) spPr.transform.extents.height));
					}
					
					shape.setTransform(transform);
				}
				
				// Custom geometry wins over a preset here too, with the same adjust-value handling
				// as applyShapeFormat.
				if (spPr.customGeometry != null) {
					GeometryPath path = buildGeometryPath(spPr.customGeometry);
					shape.setGeometry(new CustomShapeGeometry(path));
				} else if (spPr.presetGeometry != null) {
					if (spPr.presetGeometry.adjustValues != null) {
						HashMap adj = new HashMap();
						fillAdjustValues(adj, spPr.presetGeometry.adjustValues.guides);
						PresetGeometry presetGeom = new PresetGeometry(spPr.presetGeometry.preset, adj);
						shape.setGeometry(new PresetShapeGeometry(presetGeom));
					} else {
						PresetGeometry presetGeom = new PresetGeometry(spPr.presetGeometry.preset);
						shape.setGeometry(new PresetShapeGeometry(presetGeom));
					}
				}
				
				// A separate FillConverter is created for the shape's own fill rather than reusing
				// fc.
				FillConverter converter = new FillConverter(relations, partRef, images);
				Fill fill = converter.toFill(spPr);
				if (fill != null) {
					shape.setFill(fill);
				}
				
				// Line and effects follow applyShapeFormat: the line is set whenever present, and
				// the effect only when it converts to non-null.
				if (spPr.line != null) {
					shape.setLine(EffectConverter.convert(spPr.line));
				}
				if (spPr.effects != null) {
					Effect effect = EffectConverter.convert(spPr.effects);
					if (effect != null) {
						shape.setEffect(effect);
					}
				}
				
				// A shape that carries a group element also gets group filling, with that group's
				// children converted into it.
				if (sp.groupShape != null) {
					fillGroupShape(shape, sp.groupShape);
				}
				
				// The shape is built before its text is read. The text buffer and the run,
				// paragraph and list-style maps are filled on the built TextShape, and it is added
				// to the group only at the end.
				TextShape wShape = shape.build(context);
				
				// Holds the end properties of the most recent paragraph that had them, and is
				// replaced by each such paragraph in the loop.
				RunProperties endRun = new RunProperties();

				if (sp.textBody != null) {
					// Body properties are written into the built shape's own TextBodyProperties.
					// Booleans are stored only when true and numbers only when nonzero, so false
					// or zero in the file leaves the key unset.
					CTTextBodyProperties txBody = sp.textBody.bodyProperties;
					TextBodyProperties bodyStyle = wShape.getBodyProperties();
					// A zero rotation is skipped, and any other rotation is stored unchanged as an
					// IntProperty.
					if (txBody.rotation != 0) {
						bodyStyle.setProperty(1901, new IntProperty(txBody.rotation));
					}
					if (txBody.firstLastParagraphSpacing) {
						bodyStyle.setProperty(1902, BooleanProperty.valueOf(txBody.firstLastParagraphSpacing));
					}
					// Vertical overflow goes under 1904 and horizontal overflow under 1903, both
					// mapped by ValueConverter.toOverflow.
					if (txBody.verticalOverflow != null) {
						bodyStyle.setProperty(1904, EnumProperty.valueOf(ValueConverter.toOverflow(txBody.verticalOverflow)));
					}
					if (txBody.horizontalOverflow != null) {
						bodyStyle.setProperty(1903, EnumProperty.valueOf(ValueConverter.toOverflow(txBody.horizontalOverflow)));
					}
					if (txBody.verticalType != null) {
						bodyStyle.setProperty(1905, EnumProperty.valueOf(ValueConverter.toVerticalType(txBody.verticalType)));
					}
					// Only "none" and "square" are mapped, to false and true under 1906; any other
					// wrap value sets nothing.
					if (txBody.wrap != null) {
						if ("none".equals(txBody.wrap)) {
							bodyStyle.setProperty(1906, BooleanProperty.valueOf(false));
						} else if ("square".equals(txBody.wrap)) {
							bodyStyle.setProperty(1906, BooleanProperty.valueOf(true));
						}
					}
					// Insets are boxed numbers, read with intValue and set only when present, so
					// an inset of 0 given in the file is still stored.
					if (txBody.leftInset != null) {
						bodyStyle.setProperty(1907, LengthProperty.valueOf(2, txBody.leftInset.intValue()));
					}
					if (txBody.topInset != null) {
						bodyStyle.setProperty(1908, LengthProperty.valueOf(2, txBody.topInset.intValue()));
					}
					if (txBody.rightInset != null) {
						bodyStyle.setProperty(1909, LengthProperty.valueOf(2, txBody.rightInset.intValue()));
					}
					if (txBody.bottomInset != null) {
						bodyStyle.setProperty(1910, LengthProperty.valueOf(2, txBody.bottomInset.intValue()));
					}
					// Column count is stored as a ShapeStyle value and column spacing as a length,
					// each only when nonzero.
					if (txBody.columnCount != 0) {
						bodyStyle.setProperty(1911, ShapeStyle.valueOf(txBody.columnCount));
					}
					if (txBody.columnSpacing != 0) {
						bodyStyle.setProperty(1912, LengthProperty.valueOf(2, txBody.columnSpacing));
					}
					if (txBody.rightToLeftColumns) {
						bodyStyle.setProperty(1913, BooleanProperty.valueOf(txBody.rightToLeftColumns));
					}
					if (txBody.fromWordArt) {
						bodyStyle.setProperty(1914, BooleanProperty.valueOf(txBody.fromWordArt));
					}
					// Anchor is mapped by ValueConverter.toAnchor; anchor centre, anti-aliasing
					// and upright text are stored only when true.
					if (txBody.anchor != null) {
						bodyStyle.setProperty(1915, EnumProperty.valueOf(ValueConverter.toAnchor(txBody.anchor)));
					}
					if (txBody.anchorCenter) {
						bodyStyle.setProperty(1916, BooleanProperty.valueOf(txBody.anchorCenter));
					}
					if (txBody.forceAntiAlias) {
						bodyStyle.setProperty(1918, BooleanProperty.valueOf(txBody.forceAntiAlias));
					}
					if (txBody.upright) {
						bodyStyle.setProperty(1917, BooleanProperty.valueOf(txBody.upright));
					}
					
					// Autofit modes are exclusive in this order: noAutofit, then normalAutofit
					// with its optional scale and reduction, then shapeAutofit.
					if (txBody.noAutofit != null) {
						bodyStyle.setProperty(1919, EnumProperty.valueOf(AutofitType.NoFix));
					} else if (txBody.normalAutofit != null) {
						bodyStyle.setProperty(1919, EnumProperty.valueOf(AutofitType.NormalScaleFix));
						// A zero font scale or line-spacing reduction is treated as absent and not
						// stored.
						if (txBody.normalAutofit.fontScale != 0) {
							bodyStyle.setProperty(1920, Fraction.valueOf(txBody.normalAutofit.fontScale));
						}
						if (txBody.normalAutofit.lineSpacingReduction != 0) {
							bodyStyle.setProperty(1921, Fraction.valueOf(txBody.normalAutofit.lineSpacingReduction));
						}
					} else if (txBody.shapeAutofit != null) {
						bodyStyle.setProperty(1919, EnumProperty.valueOf(AutofitType.ShapeFix));
					}
					
					// The default paragraph and levels one to nine map to list-style keys 804 to
					// 813 in order, each converted through applyParagraphProperties into its own
					// ParagraphProperties.
					if (sp.textBody.listStyle != null) {
						if (sp.textBody.listStyle.defaultParagraph != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.defaultParagraph, listTextStyle);
							wShape.getListStyle().setProperty(804, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level1 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level1, listTextStyle);
							wShape.getListStyle().setProperty(805, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level2 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level2, listTextStyle);
							wShape.getListStyle().setProperty(806, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level3 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level3, listTextStyle);
							wShape.getListStyle().setProperty(807, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level4 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level4, listTextStyle);
							wShape.getListStyle().setProperty(808, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level5 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level5, listTextStyle);
							wShape.getListStyle().setProperty(809, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level6 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level6, listTextStyle);
							wShape.getListStyle().setProperty(810, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level7 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level7, listTextStyle);
							wShape.getListStyle().setProperty(811, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level8 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level8, listTextStyle);
							wShape.getListStyle().setProperty(812, ObjectProperty.valueOf(listTextStyle));
						}
						if (sp.textBody.listStyle.level9 != null) {
							ParagraphProperties listTextStyle = new ParagraphProperties();
							applyParagraphProperties(sp.textBody.listStyle.level9, listTextStyle);
							wShape.getListStyle().setProperty(813, ObjectProperty.valueOf(listTextStyle));
						}
					}
					
					
					// Paragraphs are joined into one text buffer with no separator, and their
					// boundaries exist only in the paragraph map, keyed by each paragraph's last
					// character. For "Hi" followed by an empty paragraph the buffer is "Hi " and
					// the paragraph ends are 1 and 2.
					for (Object obj : sp.textBody.paragraphs) {
						// Each list element is cast to CTTextParagraph; any other type throws
						// ClassCastException.
						CTTextParagraph paragraphBody = (CTTextParagraph) obj;
						CTTextParagraphProperties paragraphProps = paragraphBody.properties;
						
						// A paragraph without properties still gets an empty ParagraphProperties,
						// so every paragraph has a map entry.
						ParagraphProperties paraStyle = new ParagraphProperties();
						if (paragraphProps != null) {
							applyParagraphProperties(paragraphProps, paraStyle);
						}

						List runBody = paragraphBody.runs;
						// An empty paragraph gets a single space tagged EmptyText, so it takes one
						// character and its end index differs from the previous paragraph's.
						if (runBody.size() == 0) {
							RunProperties run = new RunProperties();
							run.setProperty(132, EnumProperty.valueOf(RunType.EmptyText));
							wShape.getText().append(String.valueOf(' '));
							
							// Run map values are end indices, so the run just appended ends at the
							// buffer length minus one.
							wShape.getRunPropertiesMap().put(run, wShape.getText().length() - 1);
							
							// Math content is only traced to the debug log and the paragraph keeps
							// its single placeholder space. m:oMathParaPr and m:jc may be absent.
							if (paragraphBody.math != null && paragraphBody.math.paragraphs.size() > 0) {
								for (CTOMathParagraph mathParagraph : paragraphBody.math.paragraphs) {
									Log.d("MathTrace", "----------------------------------------------------------");
									Log.d("MathTrace", "CT_OMathParaPr->CT_OMathJc->justification: " + (mathParagraph.properties != null
											&& mathParagraph.properties.justification != null ? mathParagraph.properties.justification.val : null));
									for (CTOMath math : mathParagraph.maths) {
										logMathElements(math.elements);
									}
									Log.d("MathTrace", "----------------------------------------------------------");
								}
							}
						} else {
							// Only regular runs, line breaks and fields are handled; any other run
							// type adds nothing to the buffer.
							for (Object bodyPart : runBody) {
								if (CTRegularRun.class.isInstance(bodyPart)) {
									CTRegularRun run = (CTRegularRun) bodyPart;
									
									RunProperties texr = new RunProperties();
									
									// Null run text becomes a space tagged EmptyText, so the run
									// still takes a position. Runs "Hi" and "there" end at 1 and
									// 6.
									String text = run.text.value;
									if (text != null) {
										wShape.getText().append(text);
									} else {
										wShape.getText().append(String.valueOf(' '));
										texr.setProperty(132, EnumProperty.valueOf(RunType.EmptyText));
									}
									
									// Run properties are applied after the EmptyText tag, and they
									// write only keys 101 to 129, so the tag under 132 survives.
									CTTextCharacterProperties props = run.properties;
									if (props != null) {
										applyRunProperties(props, texr);
									}
									
									wShape.getRunPropertiesMap().put(texr, wShape.getText().length() - 1);
								} else if (CTTextLineBreak.class.isInstance(bodyPart)) {
									CTTextLineBreak ln = (CTTextLineBreak) bodyPart;
									RunProperties texr = new RunProperties();
									
									// A line break also takes one space, tagged Br, so its
									// properties attach to an index of its own.
									texr.setProperty(132, EnumProperty.valueOf(RunType.Br));
									wShape.getText().append(String.valueOf(' '));
									if (ln.properties != null) {
										applyRunProperties(ln.properties, texr);
									}
									
									wShape.getRunPropertiesMap().put(texr, wShape.getText().length() - 1);
								} else if (CTTextField.class.isInstance(bodyPart)) {
									CTTextField fld = (CTTextField) bodyPart;
									RunProperties texr = new RunProperties();
									
									ParagraphProperties paraStyle2 = new ParagraphProperties();
									
									if (fld.runProperties != null) {
										applyRunProperties(fld.runProperties, texr);
									}
									if (fld.paragraphProperties != null) {
										applyParagraphProperties(fld.paragraphProperties, paraStyle2);
									}
									
									// Field text is handled like run text, with null becoming an
									// EmptyText space.
									String text = fld.text.value;
									if (text != null) {
										wShape.getText().append(text);
									} else {
										wShape.getText().append(String.valueOf(' '));
										texr.setProperty(132, EnumProperty.valueOf(RunType.EmptyText));
									}
									
									wShape.getRunPropertiesMap().put(texr, wShape.getText().length() - 1);
								}
						    }
						}
						
						// End-paragraph properties are stored on the paragraph under 221 and add
						// no character to the buffer.
						if (paragraphBody.endProperties != null) {
							endRun = new RunProperties();
							applyRunProperties(paragraphBody.endProperties, endRun);
							paraStyle.setProperty(221, ObjectProperty.valueOf(endRun));
						}
						
						// The paragraph entry is made after all of its runs, so its index equals
						// the end index of its last run.
						wShape.getParagraphPropertiesMap().put(paraStyle, wShape.getText().length() - 1);
					}
				}
				
				group.addChild(wShape);
			} else if (target instanceof CTGroupShape) {
				// Nested groups take their id from the same registry key as every other shape.
				CTGroupShape inGroup = (CTGroupShape) target;
				IdKey vRef = IdKey.of(ownerClass, idPrefix + "Shape");
				
				if (context.getIdRegistry().get(vRef) == null) {
					context.getIdRegistry().put(vRef, new IdGenerator(0L));
				}
				ImageData shapeData = context.getIdRegistry().get(vRef).resolve(String.valueOf(inGroup.nonVisual.properties.id));
				context.getIdRegistry().get(vRef).register(shapeData);
				GroupShapeBuilder shape = new GroupShapeBuilder(shapeData, inGroup.nonVisual.properties.name);
				
				fillGroupShape(shape, inGroup);
				// Children are converted inside fillGroupShape before build, so the nested group
				// is complete when it is added.
				group.addChild(shape.build(context));
			} else if (target instanceof CTGraphicFrame) {
				// The frame's id is resolved and registered before its content is looked at, so
				// registration happens even when no child results from the frame.
				CTGraphicFrame frame = (CTGraphicFrame) target;

				IdKey vRef = IdKey.of(ownerClass, idPrefix + "Shape");
				if (context.getIdRegistry().get(vRef) == null) {
					context.getIdRegistry().put(vRef, new IdGenerator(0L));
				}
				ImageData shapeData = context.getIdRegistry().get(vRef).resolve(String.valueOf(frame.nonVisual.properties.id));
				context.getIdRegistry().get(vRef).register(shapeData);

				// Each graphic-data element is tried in turn; tables and chart references are
				// converted and anything else is passed over.
				if (frame.graphic.data.elements.size() != 0) {
					for (XmlElement graphicData : frame.graphic.data.elements) {
						if (graphicData instanceof CTTable) {
							CTTable table = (CTTable) graphicData;
							// The table builder shares the frame's ImageData and name.
							TableBuilder tableShape = new TableBuilder(shapeData, frame.nonVisual.properties.name);
							
							// Hidden and lock flags are set only when true, unlike text shapes and
							// pictures, which copy false values too.
							if (frame.nonVisual.properties.hidden) {
								tableShape.setHidden(frame.nonVisual.properties.hidden);
							}
							
							if (frame.nonVisual.drawingProperties.locks != null) {
								CTGraphicFrameLocks locks = frame.nonVisual.drawingProperties.locks;
								if (locks.noGrouping) {
									tableShape.lockGrouping();
								}
								if (locks.noDrilldown) {
									tableShape.setNoDrilldown(locks.noDrilldown);
								}
								
								if (locks.noSelect) {
									tableShape.setNoSelect(locks.noSelect);
								}
								if (locks.noChangeAspect) {
									tableShape.setNoChangeAspect(locks.noChangeAspect);
								}
								if (locks.noMove) {
									tableShape.setNoMove(locks.noMove);
								}
								if (locks.noResize) {
									tableShape.setNoResize(locks.noResize);
								}
							}
							
							// A placeholder on the frame is converted and attached to the table.
							if (frame.nonVisual.applicationProperties.placeholder != null) {
								PlaceholderProperties textLayout = new PlaceholderProperties();
								applyPlaceholder(textLayout, frame.nonVisual.applicationProperties.placeholder);
								tableShape.setPlaceholder(textLayout);
							}
							
							// Frames always get a transform object, and frame.transform is read
							// without a null check.
							TransformProperties transform = new TransformProperties();
							transform.setProperty(2001, new IntProperty(frame.transform.rotation));
							transform.setProperty(2002, BooleanProperty.valueOf(frame.transform.flipHorizontal));
							transform.setProperty(2003, BooleanProperty.valueOf(frame.transform.flipVertical));
							if (frame.transform.offset != null) {
								transform.setProperty(2004, LengthProperty.valueOf(2, (int) frame.transform.offset.x));
								transform.setProperty(2005, LengthProperty.valueOf(2, (int) frame.transform.offset.y));
							}
							if (frame.transform.extents != null) {
								transform.setProperty(2006, LengthProperty.valueOf(2, (int) frame.transform.extents.width));
								transform.setProperty(2007, LengthProperty.valueOf(2, (int) frame.transform.extents.height));
							}
							tableShape.setTransform(transform);
							
							// Table flags are stored only when true, and the fill is converted
							// twice: once to test it and once to store it.
							if (table.properties != null) {
								TableProperties tableProps = new TableProperties();
								
								CTTableProperties tblPr = table.properties;
								if (tblPr.rightToLeft) {
									tableProps.setProperty(1001, BooleanProperty.valueOf(tblPr.rightToLeft));
								}
								if (tblPr.firstRow) {
									tableProps.setProperty(1002, BooleanProperty.valueOf(tblPr.firstRow));
								}
								if (tblPr.firstColumn) {
									tableProps.setProperty(1003, BooleanProperty.valueOf(tblPr.firstColumn));
								}
								if (tblPr.lastRow) {
									tableProps.setProperty(1004, BooleanProperty.valueOf(tblPr.lastRow));
								}
								if (tblPr.lastColumn) {
									tableProps.setProperty(1005, BooleanProperty.valueOf(tblPr.lastColumn));
								}
								if (tblPr.bandRow) {
									tableProps.setProperty(1006, BooleanProperty.valueOf(tblPr.bandRow));
								}
								if (tblPr.bandColumn) {
									tableProps.setProperty(1007, BooleanProperty.valueOf(tblPr.bandColumn));
								}
								
								if (fc.toFill(tblPr) != null) {
									tableProps.setProperty(1008, fc.toFill(tblPr));
								}
								
								// A picture element wins over a picture id. The id has its braces
								// replaced by spaces and is trimmed before UUID.fromString, and
								// text that isn't a UUID makes it throw IllegalArgumentException.
								if (tblPr.picture != null) {
									tableProps.setProperty(1010, ImageReference.valueOf(ImageSource.valueOf(ObjectProperty.valueOf((new PictureDataConverter()).convert(tblPr.picture)))));
								} else if (tblPr.pictureId != null) {
									UUID styleId = UUID.fromString(tblPr.pictureId.value.replace('{', ' ').replace('}', ' ').trim());
									tableProps.setProperty(1010, ImageReference.valueOf(new UuidImageKey(this, styleId)));
								}
								
								tableShape.setTableProperties(tableProps);
							}
							// Rows are written into the built TableShape after build, into its
							// shared text buffer and property maps, and only then is it added to
							// the group.
							TableShape wShape = tableShape.build(context);
							
							addTableRows(wShape, table.grid, table, fc);
							group.addChild(wShape);
						} else if (graphicData instanceof CTChartReference) {
							ChartFrameBuilder chartShape = null;
							// The chart's relationship id is looked up in this part's
							// relationships, and the target is joined with the part's base. When
							// the source holds no such part, the frame adds nothing.
							String chartRef = ((CTChartReference) graphicData).relationId;
							String rFilePath = findRelationTarget((CTRelationships) relations.getRoot(), chartRef);
							
							ImageKey partKey = new ImageKey(partRef.getBase(), rFilePath);
							if (partSource.contains(partKey)) {
								// The loaded part's root is cast to CTChartSpace.
								CTChartSpace chart = (CTChartSpace) partSource.load(partKey).getRoot();
								
								// Bar charts are checked before line charts, and only the first
								// bar chart's direction is read. Any direction other than "bar"
								// selects a column builder, while "bar" leaves chartShape null and
								// no child is added.
								if (chart.chart.plotArea.barCharts.size() != 0) {
									if (!"bar".equals(chart.chart.plotArea.barCharts.get(0).direction.val)) {
										chartShape = new ColumnChartBuilder(shapeData, frame.nonVisual.properties.name);
									}
								} else if (chart.chart.plotArea.lineCharts.size() != 0) {
									chartShape = new LineChartBuilder(shapeData, frame.nonVisual.properties.name);
								}
								
								if (chartShape != null) {
									// Hidden, lock and placeholder handling matches the table
									// branch, with flags set only when true.
									if (frame.nonVisual.properties.hidden) {
										chartShape.setHidden(frame.nonVisual.properties.hidden);
									}
									
									if (frame.nonVisual.drawingProperties.locks != null) {
										CTGraphicFrameLocks locks = frame.nonVisual.drawingProperties.locks;
										if (locks.noGrouping) {
											chartShape.lockGrouping();
										}
										if (locks.noDrilldown) {
											chartShape.setNoDrilldown(locks.noDrilldown);
										}
										if (locks.noSelect) {
											chartShape.setNoSelect(locks.noSelect);
										}
										if (locks.noChangeAspect) {
											chartShape.setNoChangeAspect(locks.noChangeAspect);
										}
										if (locks.noMove) {
											chartShape.setNoMove(locks.noMove);
										}
										if (locks.noResize) {
											chartShape.setNoResize(locks.noResize);
										}
									}
									
									if (frame.nonVisual.applicationProperties.placeholder != null) {
										PlaceholderProperties textLayout = new PlaceholderProperties();
										applyPlaceholder(textLayout, frame.nonVisual.applicationProperties.placeholder);
										chartShape.setPlaceholder(textLayout);
									}
									
									// The chart frame's transform is built from the frame exactly
									// as for tables.
									TransformProperties transform = new TransformProperties();
									transform.setProperty(2001, new IntProperty(frame.transform.rotation));
									transform.setProperty(2002, BooleanProperty.valueOf(frame.transform.flipHorizontal));
									transform.setProperty(2003, BooleanProperty.valueOf(frame.transform.flipVertical));
									if (frame.transform.offset != null) {
										transform.setProperty(2004, LengthProperty.valueOf(2, (int) frame.transform.offset.x));
										transform.setProperty(2005, LengthProperty.valueOf(2, (int) frame.transform.offset.y));
									}
									if (frame.transform.extents != null) {
										transform.setProperty(2006, LengthProperty.valueOf(2, (int) frame.transform.extents.width));
										transform.setProperty(2007, LengthProperty.valueOf(2, (int) frame.transform.extents.height));
									}
									
									chartShape.setTransform(transform);
									
									// A direct style wins. Otherwise the alternate style's
									// fallback style is used, but only when every level of it
									// exists.
									if (chart.style != null || chart.alternateStyle != null) {
										if (chart.style != null) {
											chartShape.setStyle(ShapeStyle.valueOf((int) chart.style.val));
										} else if (chart.alternateStyle != null && chart.alternateStyle.fallback != null && chart.alternateStyle.fallback.style != null) {
											chartShape.setStyle(ShapeStyle.valueOf((int) chart.alternateStyle.fallback.style.val));
										}
									}
									
									// Manual plot-area layout: each mode and each proportion is
									// stored only when present, under 3001 to 3009.
									if (chart.chart.plotArea.layout != null && chart.chart.plotArea.layout.manualLayout != null) {
										CTManualLayout manualLayout = chart.chart.plotArea.layout.manualLayout;
										ShapePropertyDefaults layout = new ShapePropertyDefaults();

										if (manualLayout.layoutTarget != null) {
											layout.setProperty(3001, EnumProperty.valueOf(ValueConverter.toLayoutTarget(manualLayout.layoutTarget.val)));
										}
										if (manualLayout.xMode != null) {
											layout.setProperty(3002, EnumProperty.valueOf(ValueConverter.toLayoutMode(manualLayout.xMode.val)));
										}
										if (manualLayout.yMode != null) {
											layout.setProperty(3003, EnumProperty.valueOf(ValueConverter.toLayoutMode(manualLayout.yMode.val)));
										}
										if (manualLayout.widthMode != null) {
											layout.setProperty(3004, EnumProperty.valueOf(ValueConverter.toLayoutMode(manualLayout.widthMode.val)));
										}
										if (manualLayout.heightMode != null) {
											layout.setProperty(3005, EnumProperty.valueOf(ValueConverter.toLayoutMode(manualLayout.heightMode.val)));
										}
										if (manualLayout.x != null) {
											layout.setProperty(3006, ProportionValue.valueOf(manualLayout.x.val));
										}
										if (manualLayout.y != null) {
											layout.setProperty(3007, ProportionValue.valueOf(manualLayout.y.val));
										}
										if (manualLayout.width != null) {
											layout.setProperty(3008, ProportionValue.valueOf(manualLayout.width.val));
										}
										if (manualLayout.height != null) {
											layout.setProperty(3009, ProportionValue.valueOf(manualLayout.height.val));
										}
										
										chartShape.setLayout(layout);
									}
									
									// Series lists are set only when non-empty, so a plot area
									// without them leaves the builder's own value.
									if (chart.chart.plotArea.chartSeries.size() != 0) {
										List series = new ArrayList();
										for (CTChartSeries entry : chart.chart.plotArea.chartSeries) {
											series.add(buildChartSeries(entry));
										}
										
										chartShape.setSeries(series);
									}
									
									if (chart.chart.plotArea.seriesEntries.size() != 0) {
										List series = new ArrayList();
										for (CTChartSeriesEntry entry : chart.chart.plotArea.seriesEntries) {
											series.add(buildChartSeriesEntry(entry));
										}
										
										chartShape.setSeriesEntries(series);
									}
									
									// The frame holds the chart its builder was chosen for; a line chart beside
									// bar charts is not drawn.
									if (chartShape instanceof ColumnChartBuilder) {
										applyBarChart((ColumnChartBuilder) chartShape, chart.chart.plotArea.barCharts, fc);
									}
									
									if (chartShape instanceof LineChartBuilder) {
										applyLineChart((LineChartBuilder) chartShape, chart.chart.plotArea.lineCharts, fc);
									}
									// Axes are applied for either builder, with the plot area
									// serving as the axis group.
									applyChartAxes(chartShape, chart.chart.plotArea);
									// The chart is added only when a builder was chosen above.
									group.addChild(chartShape.build(context));
								}
							}
						}
					}
				}
			} else if (target instanceof CTConnector) {
				CTConnector sp = (CTConnector) target;
				 // A connector's identity comes from the same registry key as the shapes it links,
				 // so its connections resolve against the linked shapes' XML ids.
				 IdKey vRef = IdKey.of(ownerClass, idPrefix + "Shape");
				 if (context.getIdRegistry().get(vRef) == null) {
					 context.getIdRegistry().put(vRef, new IdGenerator(0L));
				 }
				 ImageData shapeData = context.getIdRegistry().get(vRef).resolve(String.valueOf(sp.nonVisual.properties.id));
				 context.getIdRegistry().get(vRef).register(shapeData);
				 ConnectorBuilder shape = new ConnectorBuilder(shapeData, sp.nonVisual.properties.name);

				 // As for text shapes, a locks element turns on grouping lock and copies every
				 // flag as is.
				 if (sp.nonVisual.drawingProperties.locks != null) {
					 shape.lockGrouping();
					 shape.setNoSelect(sp.nonVisual.drawingProperties.locks.noSelect);
					 shape.setNoRotation(sp.nonVisual.drawingProperties.locks.noRotation);
					 shape.setNoChangeAspect(sp.nonVisual.drawingProperties.locks.noChangeAspect);
					 shape.setNoMove(sp.nonVisual.drawingProperties.locks.noMove);
					 shape.setNoResize(sp.nonVisual.drawingProperties.locks.noResize);
					 shape.setNoEditPoints(sp.nonVisual.drawingProperties.locks.noEditPoints);
					 shape.setNoAdjustHandles(sp.nonVisual.drawingProperties.locks.noAdjustHandles);
					 shape.setNoChangeArrowheads(sp.nonVisual.drawingProperties.locks.noChangeArrowheads);
					 shape.setNoChangeShapeType(sp.nonVisual.drawingProperties.locks.noChangeShapeType);
				 }
				 
				 // Each connection is resolved but not registered, and carries its connection-site
				 // index cast to int; the start is added before the end.
				 if (sp.nonVisual.drawingProperties.startConnection != null) {
					 vRef = IdKey.of(ownerClass, idPrefix + "Shape");
					 if (context.getIdRegistry().get(vRef) == null) {
						 context.getIdRegistry().put(vRef, new IdGenerator(0L));
					 }
					 shape.addConnection(context.getIdRegistry().get(vRef).resolve(String.valueOf(sp.nonVisual.drawingProperties.startConnection.id)), (int) sp.nonVisual.drawingProperties.startConnection.index);
				 }
				 
				 if (sp.nonVisual.drawingProperties.endConnection != null) {
					 vRef = IdKey.of(ownerClass, idPrefix + "Shape");
					 if (context.getIdRegistry().get(vRef) == null) {
						 context.getIdRegistry().put(vRef, new IdGenerator(0L));
					 }
					 shape.addConnection(context.getIdRegistry().get(vRef).resolve(String.valueOf(sp.nonVisual.drawingProperties.endConnection.id)), (int) sp.nonVisual.drawingProperties.endConnection.index);
				 }
				 
				 // The placeholder is converted but not applied to connectors.
				 if (sp.nonVisual.applicationProperties.placeholder != null) {
					 applyPlaceholder(new PlaceholderProperties(), sp.nonVisual.applicationProperties.placeholder);
					 ConnectorBuilder.ignorePlaceholder();
				 }
				 
				 // Extra shape properties, when present, are applied after the main ones and
				 // override whatever they set.
				 applyShapeFormat(shape, sp.shapeProperties);
				 if (sp.extraShapeProperties != null) {
				     applyShapeFormat(shape, sp.extraShapeProperties);
				 }
				
				 group.addChild(shape.build(context));
			} else if (target instanceof CTPicture) {
				CTPicture sp = (CTPicture) target;
				// Pictures without a blip fill are skipped entirely and take no id.
				if (sp.blipFill != null) {
					IdKey vRef = IdKey.of(ownerClass, idPrefix + "Shape");
					if (context.getIdRegistry().get(vRef) == null) {
						context.getIdRegistry().put(vRef, new IdGenerator(0L));
					}
					
					ImageData shapeData = context.getIdRegistry().get(vRef).resolve(String.valueOf(sp.nonVisual.properties.id));
					context.getIdRegistry().get(vRef).register(shapeData);
					PictureBuilder shape = new PictureBuilder(shapeData, sp.nonVisual.properties.name);
					
					shape.setHidden(sp.nonVisual.properties.hidden);
					
					// Relative-resize preference and the crop lock are copied only for pictures.
					shape.setPreferRelativeResize(sp.nonVisual.drawingProperties.preferRelativeResize);
					if (sp.nonVisual.drawingProperties.locks != null) {
						shape.lockGrouping();
						shape.setNoSelect(sp.nonVisual.drawingProperties.locks.noSelect);
						shape.setNoRotation(sp.nonVisual.drawingProperties.locks.noRotation);
						shape.setNoChangeAspect(sp.nonVisual.drawingProperties.locks.noChangeAspect);
						shape.setNoMove(sp.nonVisual.drawingProperties.locks.noMove);
						shape.setNoResize(sp.nonVisual.drawingProperties.locks.noResize);
						shape.setNoEditPoints(sp.nonVisual.drawingProperties.locks.noEditPoints);
						shape.setNoAdjustHandles(sp.nonVisual.drawingProperties.locks.noAdjustHandles);
						shape.setNoChangeArrowheads(sp.nonVisual.drawingProperties.locks.noChangeArrowheads);
						shape.setNoChangeShapeType(sp.nonVisual.drawingProperties.locks.noChangeShapeType);
						
						shape.setNoCrop(sp.nonVisual.drawingProperties.locks.noCrop);
					}
					
					// A placeholder is converted and attached to the picture, as for text shapes.
					if (sp.nonVisual.applicationProperties.placeholder != null) {
						PlaceholderProperties textLayout = new PlaceholderProperties();
						applyPlaceholder(textLayout, sp.nonVisual.applicationProperties.placeholder);
						shape.setPlaceholder(textLayout);
					}
					
					// Before the picture fill is converted, a generator under the bare prefix is
					// created if missing, starting at 0 with the "rId" argument.
					if (sp.blipFill.blip != null) {
						vRef = IdKey.of(ownerClass, idPrefix);
						if (context.getIdRegistry().get(vRef) == null) {
							context.getIdRegistry().put(vRef, new IdGenerator(0L, "rId"));
						}
						// The blip fill is set first, and applyPictureFormat may then replace it
						// when the shape properties yield a non-null fill.
						shape.setFill(new FillConverter(relations, partRef, images).toPictureFill(sp.blipFill));
					}
					applyPictureFormat(shape, sp.shapeProperties);
					if (sp.extraShapeProperties != null) {
						applyPictureFormat(shape, sp.extraShapeProperties);
					}
					
					group.addChild(shape.build(context));
				}
			}
		}
	}

	/**
	 * Runs the same steps as applyShapeFormat on a picture builder. It is called once for the main
	 * and once for the extra shape properties, so later values override earlier ones.
	 */
	private void applyPictureFormat(PictureBuilder shape, CTShapeProperties format) {
		if (format.blackWhiteMode != null) {
			shape.setBlackWhiteMode(ValueConverter.toBlackWhiteMode(format.blackWhiteMode));
		}
		
		if (format.transform != null) {
			TransformProperties transform = new TransformProperties();
			transform.setProperty(2001, new IntProperty(format.transform.rotation));
			transform.setProperty(2002, BooleanProperty.valueOf(format.transform.flipHorizontal));
			transform.setProperty(2003, BooleanProperty.valueOf(format.transform.flipVertical));
			if (format.transform.offset != null) {
				transform.setProperty(2004, LengthProperty.valueOf(2, (int) format.transform.offset.x));
				transform.setProperty(2005, LengthProperty.valueOf(2, (int) format.transform.offset.y));
			}
			if (format.transform.extents != null) {
				transform.setProperty(2006, LengthProperty.valueOf(2, (int) format.transform.extents.width));
				transform.setProperty(2007, LengthProperty.valueOf(2, (int) format.transform.extents.height));
			}
			
			shape.setTransform(transform);
		}
		
		if (format.customGeometry != null) {
			GeometryPath path = buildGeometryPath(format.customGeometry);
			shape.setGeometry(new CustomShapeGeometry(path));
		} else if (format.presetGeometry != null) {
			if (format.presetGeometry.adjustValues != null) {
				HashMap adj = new HashMap();
				fillAdjustValues(adj, format.presetGeometry.adjustValues.guides);
				PresetGeometry presetGeom = new PresetGeometry(format.presetGeometry.preset, adj);
				shape.setGeometry(new PresetShapeGeometry(presetGeom));
			} else {
				PresetGeometry presetGeom = new PresetGeometry(format.presetGeometry.preset);
				shape.setGeometry(new PresetShapeGeometry(presetGeom));
			}
		}
		
		FillConverter converter = new FillConverter(relations, partRef, images);
		Fill fill = converter.toFill(format);
		if (fill != null) {
			shape.setFill(fill);
		}
		
		if (format.line != null) {
			shape.setLine(EffectConverter.convert(format.line));
		}
		if (format.effects != null) {
			Effect effect = EffectConverter.convert(format.effects);
			if (effect != null) {
				shape.setEffect(effect);
			}
		}
	}

	/**
	 * Sets the axes that the axis group holds; an absent one (a 2-D chart has no series axis) is
	 * not set. The category axis crosses the value axis.
	 */
	private void applyChartAxes(ChartAxesBuilder axesGroup, CTAxisGroup chart) {
		CategoryAxis xAxis = null;
		if (chart.categoryAxis != null) {
			CTAxis catAx = chart.categoryAxis;
			// Axis ids are cast to int before the axis objects are made.
			int catAxId = (int) chart.categoryAxis.id;
			
			xAxis = new CategoryAxis(this, catAxId, catAx);
			axesGroup.setCategoryAxis(xAxis);
		}
		
		if (chart.valueAxis != null) {
			CTAxis valAx = chart.valueAxis;
			int valAxId = (int) chart.valueAxis.id;
			
			ValueAxis yAxis = new ValueAxis(this, valAxId, valAx);
			axesGroup.setValueAxis(yAxis);
			// The crossing link needs both axes; with only a value axis present, that axis is set
			// on its own.
			if (xAxis != null) {
				xAxis.setCrossAxis(yAxis);
			}
		}
		
		if (chart.seriesAxis != null) {
			CTSeriesAxis serAx = chart.seriesAxis;
			// The series axis id is kept as a string rather than cast like the other two.
			String serAxId = chart.seriesAxis.id;
			
			SeriesAxis zAxis = new SeriesAxis(this, serAxId, serAx);
			axesGroup.setSeriesAxis(zAxis);
		}
	}

	/**
	 * Writes each row's cells into the table's single text buffer. Cell properties are keyed by
	 * the index of the cell's last character and row properties by the row's last character, so
	 * the cell and row boundaries are recovered from those indices.
	 */
	private void addTableRows(TableShape shape, CTTableGrid tableGrid, CTTable table, FillConverter fc) {
		List columns = tableGrid.columns;
		// Grid column widths are copied into an array so that each cell can look up its width by
		// its grid position, cellIndex.
		int[] columnWidths = new int[columns.size()];
		int index = 0;
		for (Object column : columns) {
			columnWidths[index] = (int) ((CTGridColumn) column).width;
			index++;
		}
		
		for (Object tableRow : table.rows) {
			CTTableRow row = (CTTableRow) tableRow;
			// Row height is cast to int and stored under 1101.
			int rowHeight = (int) row.height;
			
			TableRowProperties rowFmt = new TableRowProperties();
			rowFmt.setProperty(1101, LengthProperty.valueOf(2, rowHeight));
			
			int cellIndex = 0;
			for (Object tableCell : row.cells) {
				CTTableCell cell = (CTTableCell) tableCell;
				
				// Horizontally merged cells are skipped but still take their grid column.
				if (cell.horizontalMerge) { 
					cellIndex++;
					continue;
				}
				
				TableCellProperties cellFmt = new TableCellProperties();

				// A spanning cell's width is the sum of the columns it covers, stopping at the end
				// of the grid. With widths 100, 200 and 300 and a cell at column 1 spanning 3,
				// only 200 and 300 are added, giving 500.
				if (cell.gridSpan != 1) {
					cellFmt.setProperty(504, ShapeStyle.valueOf(cell.gridSpan));
					int width = 0;
					for (int i = 0; i < cell.gridSpan && cellIndex + i < columnWidths.length; i++) {
						width += gridColumnWidth(columnWidths, cellIndex + i);
					}
					// The summed width goes under 501, the same key a single-column width uses,
					// while 504 holds the span count.
					cellFmt.setProperty(501, LengthProperty.valueOf(2, width));
				} else {
					// A single-column cell reads its own column's width, which is 0 once cellIndex
					// runs past the grid.
					cellFmt.setProperty(501, LengthProperty.valueOf(2, gridColumnWidth(columnWidths, cellIndex)));
				}
				 
				// A row-span start is marked FIRSTMERGED and a vertical continuation SUBMERGED.
				// The second check runs last, so a cell with both flags ends up SUBMERGED.
				if (cell.rowSpan != 1) {
					cellFmt.setProperty(503, EnumProperty.valueOf(CellMergeType.FIRSTMERGED));
				}
				
				if (cell.verticalMerge) {
					cellFmt.setProperty(503, EnumProperty.valueOf(CellMergeType.SUBMERGED));
				}

				// Cell paragraphs are converted like shape paragraphs into the shared buffer, but
				// their end-paragraph properties are not read.
				if (cell.textBody != null) {
					List paragraphs = cell.textBody.paragraphs;
					for (Object obj : paragraphs) {
						CTTextParagraph paragraphBody = (CTTextParagraph) obj;
						CTTextParagraphProperties paragraphProps = paragraphBody.properties;
						
						ParagraphProperties paraStyle = new ParagraphProperties();
						if (paragraphProps != null) {
							applyParagraphProperties(paragraphProps, paraStyle);
						}

						List runBody = paragraphBody.runs;
						// An empty paragraph in a cell takes one EmptyText space, as in shapes.
						if (runBody.size() == 0) {
							RunProperties run = new RunProperties();
							run.setProperty(132, EnumProperty.valueOf(RunType.EmptyText));
							shape.getText().append(String.valueOf(' '));
							shape.getRunPropertiesMap().put(run, shape.getText().length() - 1);
						} else {
							for (Object bodyPart : runBody) {
								if (CTRegularRun.class.isInstance(bodyPart)) {
									CTRegularRun run = (CTRegularRun) bodyPart;
									
									RunProperties texr = new RunProperties();
									
									String text = run.text.value;
									if (text != null) {
										shape.getText().append(text);
									} else {
										shape.getText().append(String.valueOf(' '));
										texr.setProperty(132, EnumProperty.valueOf(RunType.EmptyText));
									}
									
									CTTextCharacterProperties props = run.properties;
									if (props != null) {
										applyRunProperties(props, texr);
									}
									
									shape.getRunPropertiesMap().put(texr, shape.getText().length() - 1);
								} else if (CTTextLineBreak.class.isInstance(bodyPart)) {
									CTTextLineBreak ln = (CTTextLineBreak) bodyPart;
									RunProperties texr = new RunProperties();
									
									texr.setProperty(132, EnumProperty.valueOf(RunType.Br));
									shape.getText().append(String.valueOf(' '));
									if (ln.properties != null) {
										applyRunProperties(ln.properties, texr);
									}
									
									shape.getRunPropertiesMap().put(texr, shape.getText().length() - 1);
								} else if (CTTextField.class.isInstance(bodyPart)) {
									CTTextField fld = (CTTextField) bodyPart;
									RunProperties texr = new RunProperties();
									
									ParagraphProperties paraStyle2 = new ParagraphProperties();
									
									if (fld.runProperties != null) {
										applyRunProperties(fld.runProperties, texr);
									}
									if (fld.paragraphProperties != null) {
										applyParagraphProperties(fld.paragraphProperties, paraStyle2);
									}
									
									String text = fld.text.value;
									if (text != null) {
										shape.getText().append(text);
									} else {
										shape.getText().append(String.valueOf(' '));
										texr.setProperty(132, EnumProperty.valueOf(RunType.EmptyText));
									}
									
									shape.getRunPropertiesMap().put(texr, shape.getText().length() - 1);
								}
						    }
						}
						
						// The paragraph entry uses the index after all of its runs, so it
						// coincides with its last run's end.
						shape.getParagraphPropertiesMap().put(paraStyle, shape.getText().length() - 1);
					}
				} else {
					ParagraphProperties paraStyle = new ParagraphProperties();
					RunProperties texr = new RunProperties();
					
					texr.setProperty(132, EnumProperty.valueOf(RunType.EmptyText));
					shape.getText().append(String.valueOf(' '));
					shape.getRunPropertiesMap().put(texr, shape.getText().length() - 1);
				
					shape.getParagraphPropertiesMap().put(paraStyle, shape.getText().length() - 1);
				}
				
				// Margins are stored only when nonzero, so a zero margin in the file looks the
				// same as no margin.
				if (cell.properties != null) {
					if (cell.properties.leftMargin != 0) {
						cellFmt.setProperty(509, LengthProperty.valueOf(2, cell.properties.leftMargin));
					}
					if (cell.properties.rightMargin != 0) {
						cellFmt.setProperty(510, LengthProperty.valueOf(2, cell.properties.rightMargin));
					}
					if (cell.properties.topMargin != 0) {
						cellFmt.setProperty(507, LengthProperty.valueOf(2, cell.properties.topMargin));
					}
					if (cell.properties.bottomMargin != 0) {
						cellFmt.setProperty(508, LengthProperty.valueOf(2, cell.properties.bottomMargin));
					}
					
					// Vertical text type and horizontal overflow are mapped by ValueConverter only
					// when present.
					if (cell.properties.verticalType != null) {
						cellFmt.setProperty(517, EnumProperty.valueOf(ValueConverter.toCellVerticalType(cell.properties.verticalType)));
					}
					
					// With anchor centring on, "b", "ctr" and "t" map to BOTTOM_CENTER, CENTER and
					// TOP_CENTER. Without it they map to BOTTOM_LEFT, CENTER_LEFT and TOP_LEFT.
					// Any other value gives CENTER or CENTER_LEFT.
					if (cell.properties.anchor != null) {
						String anchor = cell.properties.anchor;
						cellFmt.setProperty(518, EnumProperty.valueOf(cell.properties.anchorCenter ? (
								"b".equals(anchor) ? TextAnchor.BOTTOM_CENTER:(
								"ctr".equals(anchor) ? TextAnchor.CENTER:(
								"t".equals(anchor) ? TextAnchor.TOP_CENTER: TextAnchor.CENTER))) : (
								("b".equals(anchor) ? TextAnchor.BOTTOM_LEFT:(
								("ctr".equals(anchor) ? TextAnchor.CENTER_LEFT:(
								"t".equals(anchor) ? TextAnchor.TOP_LEFT: TextAnchor.CENTER_LEFT))))))); 
					}
					
					if (cell.properties.horizontalOverflow != null) {
						cellFmt.setProperty(519, EnumProperty.valueOf(ValueConverter.toOverflow(cell.properties.horizontalOverflow)));
					}
					
					// Each present border or diagonal line is converted by EffectConverter and
					// stored under its own key from 511 to 516.
					if (cell.properties.leftBorder != null) {
						cellFmt.setProperty(512, ObjectProperty.valueOf(EffectConverter.convert(cell.properties.leftBorder)));
					}
					
					if (cell.properties.rightBorder != null) {
						cellFmt.setProperty(514, ObjectProperty.valueOf(EffectConverter.convert(cell.properties.rightBorder)));
					}
					
					if (cell.properties.topBorder != null) {
						cellFmt.setProperty(511, ObjectProperty.valueOf(EffectConverter.convert(cell.properties.topBorder)));
					}
					
					if (cell.properties.bottomBorder != null) {
						cellFmt.setProperty(513, ObjectProperty.valueOf(EffectConverter.convert(cell.properties.bottomBorder)));
					}
					
					if (cell.properties.diagonalDown != null) {
						cellFmt.setProperty(515, ObjectProperty.valueOf(EffectConverter.convert(cell.properties.diagonalDown)));
					}
					
					if (cell.properties.diagonalUp != null) {
						cellFmt.setProperty(516, ObjectProperty.valueOf(EffectConverter.convert(cell.properties.diagonalUp)));
					}
				}
			    
				// A fill is converted only when the cell has properties.
				Fill fill = cell.properties != null ? fc.toFill(cell.properties) : null;
				if (fill != null) {
					cellFmt.setProperty(506, fill);
				}
			    
			    // The cell entry uses the buffer end after the cell's text. cellIndex advances by
			    // one for every listed cell, merged cells included, so it tracks the grid column.
			    shape.getCellPropertiesMap().put(cellFmt, shape.getText().length() - 1);
			    cellIndex++;
			}
			// The row entry is made after its last cell, so it shares that cell's end index.
			shape.getRowPropertiesMap().put(rowFmt, shape.getText().length() - 1);
		}
	}
	  
	/**
	 * Returns 0 for an index outside the grid, so a row with more cells than columns gets zero
	 * widths instead of an exception.
	 */
	private static int gridColumnWidth(int[] columnWidths, int index) {
		if (index < 0 || index >= columnWidths.length) {
			return 0;
		}
		return columnWidths[index];
	}

	/**
	 * Copies all twelve scheme slots from an override mapping. A master-mapping element returns at
	 * once without touching the mapping, and with neither element nothing changes.
	 */
	public static void applyColorMapping(ColorMapping mapping, CTColorMappingOverride override) {
		if (override.masterMapping != null) {
			return;
		}
		if (override.overrideMapping != null) {
			mapping.setAccent1(ValueConverter.toSchemeColor(override.overrideMapping.accent1));
			mapping.setAccent2(ValueConverter.toSchemeColor(override.overrideMapping.accent2));
			mapping.setAccent3(ValueConverter.toSchemeColor(override.overrideMapping.accent3));
			mapping.setAccent4(ValueConverter.toSchemeColor(override.overrideMapping.accent4));
			mapping.setAccent5(ValueConverter.toSchemeColor(override.overrideMapping.accent5));
			mapping.setAccent6(ValueConverter.toSchemeColor(override.overrideMapping.accent6));
			mapping.setBackground1(ValueConverter.toSchemeColor(override.overrideMapping.background1));
			mapping.setBackground2(ValueConverter.toSchemeColor(override.overrideMapping.background2));
			mapping.setHyperlink(ValueConverter.toSchemeColor(override.overrideMapping.hyperlink));
			mapping.setFollowedHyperlink(ValueConverter.toSchemeColor(override.overrideMapping.followedHyperlink));
			mapping.setText1(ValueConverter.toSchemeColor(override.overrideMapping.text1));
			mapping.setText2(ValueConverter.toSchemeColor(override.overrideMapping.text2));
		}
	}


	/**
	 * Type, orientation and size are set only when present, but the index and the custom-prompt
	 * flag are always stored, so a placeholder with no index stores whatever value the parsed
	 * element holds.
	 */
	private static void applyPlaceholder(PlaceholderProperties placeholder, CTPlaceholder ph) {
		if (ph.type != null) {
			placeholder.setProperty(2101, EnumProperty.valueOf(ValueConverter.toPlaceholderType(ph.type)));
		}
		if (ph.orientation != null) {
			placeholder.setProperty(2102, BooleanProperty.valueOf(ValueConverter.toOrientation(ph.orientation)));
		}
		if (ph.size != null) {
			placeholder.setProperty(2104, EnumProperty.valueOf(ValueConverter.toPlaceholderSize(ph.size)));
		}
		placeholder.setProperty(2103, ShapeStyle.valueOf((int) ph.index));
		placeholder.setProperty(2105, BooleanProperty.valueOf(ph.hasCustomPrompt));
	}

	/**
	 * Reads only the first bar chart in the list, so the list must not be empty, and its direction
	 * and first two axis ids are required. Each series becomes a data series with fill, effect,
	 * line, marker symbol, values and categories.
	 */
	private static void applyBarChart(ColumnChartBuilder chartShape, List<CTBarChart> chart, FillConverter fc) {
		chartShape.setDirection(EnumProperty.valueOf(ValueConverter.toDirection(chart.get(0).direction.val)));
		if (chart.get(0).grouping != null) {
			chartShape.setGrouping(EnumProperty.valueOf(ValueConverter.toGrouping(chart.get(0).grouping.val)));
		}
		if (chart.get(0).varyColors != null) {
			chartShape.setVaryColors(BooleanProperty.valueOf(chart.get(0).varyColors.val));
		}
		if (chart.get(0).series.size() != 0) {
			List seriesList = new ArrayList();
			for (int i = 0; i < chart.get(0).series.size(); i++) {
				CTSeries entry = chart.get(0).series.get(i);
				DataSeriesBuilder res = new DataSeriesBuilder((int) entry.index.val, (int) entry.order.val);
				
				if (entry.shapeProperties != null) {
					res.setFill(fc.toFill(entry.shapeProperties));
					if (entry.shapeProperties.effects != null) {
						res.setEffect(EffectConverter.convert(entry.shapeProperties.effects));
					}
					if (entry.shapeProperties.line != null) {
						// The line's own fill is converted separately and passed to LineFormat
						// together with the line element.
						res.setLine(LineFormat.valueOf(entry.shapeProperties.line, fc.toFill(entry.shapeProperties.line)));
					}
				}
				if (entry.markerSymbol != null) {
					res.setMarkerSymbol(entry.markerSymbol.val);
				}
				
				// Values and categories become null when absent; buildChartSeriesData and
				// buildCategoryData each take the whole series entry.
				res.setValues(chart.get(0).series.get(i).values != null ? buildChartSeriesData(chart.get(0).series.get(i)) : null);
				res.setCategories(chart.get(0).series.get(i).categories != null ? buildCategoryData(chart.get(0).series.get(i)) : null);
				
				// Series are added in document order, not sorted by their index or order values.
				seriesList.add(res.build());
			}
			
			DataSeriesList dataTable = new DataSeriesList(seriesList);
			chartShape.setSeriesList(dataTable);
		}
		
		if (chart.get(0).gapWidth != null) {
			chartShape.setGapWidth(ShapeStyle.valueOf((int) chart.get(0).gapWidth.val));
		}
		
		if (chart.get(0).overlap != null) {
			chartShape.setOverlap(ShapeStyle.valueOf(chart.get(0).overlap.val));
		}
		
		// Exactly the first two axis ids are used. Extra ids are ignored, and fewer than two throw
		// IndexOutOfBoundsException.
		chartShape.setAxisIds(ShapeStyle.valueOf((int) chart.get(0).axisIds.get(0).val), ShapeStyle.valueOf((int) chart.get(0).axisIds.get(1).val));
	}

	/**
	 * Applies the same series conversion as applyBarChart to the first line chart, plus the marker
	 * flag and up to three axis ids.
	 */
	private static void applyLineChart(LineChartBuilder chartShape, List<CTLineChart> chart, FillConverter fc) {
		// c:lineChart has no c:barDir
		if (chart.get(0).direction != null) {
			chartShape.setDirection(EnumProperty.valueOf(ValueConverter.toDirection(chart.get(0).direction.val)));
		}
		if (chart.get(0).grouping != null) {
			chartShape.setGrouping(EnumProperty.valueOf(ValueConverter.toGrouping(chart.get(0).grouping.val)));
		}
		if (chart.get(0).varyColors != null) {
			chartShape.setVaryColors(BooleanProperty.valueOf(chart.get(0).varyColors.val));
		}
		if (chart.get(0).series.size() != 0) {
			List seriesList = new ArrayList();
			for (int i = 0; i < chart.get(0).series.size(); i++) {
				CTSeries entry = chart.get(0).series.get(i);
				DataSeriesBuilder res = new DataSeriesBuilder((int) entry.index.val, (int) entry.order.val);
				
				if (entry.shapeProperties != null) {
					res.setFill(fc.toFill(entry.shapeProperties));
					if (entry.shapeProperties.effects != null) {
						res.setEffect(EffectConverter.convert(entry.shapeProperties.effects));
					}
					if (entry.shapeProperties.line != null) {
						res.setLine(LineFormat.valueOf(entry.shapeProperties.line, fc.toFill(entry.shapeProperties.line)));
					}
				}
				if (entry.markerSymbol != null) {
					res.setMarkerSymbol(entry.markerSymbol.val);
				}
				
				res.setValues(chart.get(0).series.get(i).values != null ? buildChartSeriesData(chart.get(0).series.get(i)) : null);
				res.setCategories(chart.get(0).series.get(i).categories != null ? buildCategoryData(chart.get(0).series.get(i)) : null);
				
				seriesList.add(res.build());
			}
			
			DataSeriesList dataTable = new DataSeriesList(seriesList);
			chartShape.setSeriesList(dataTable);
		}
		
		if (chart.get(0).gapWidth != null) {
			chartShape.setGapWidth(ShapeStyle.valueOf((int) chart.get(0).gapWidth.val));
		}
		
		if (chart.get(0).overlap != null) {
			chartShape.setOverlap(ShapeStyle.valueOf(chart.get(0).overlap.val));
		}
		
		// The chart-level marker flag is mapped by ValueConverter.toMarker only when present.
		if (chart.get(0).marker != null) {
			chartShape.setMarker(EnumProperty.valueOf(ValueConverter.toMarker(chart.get(0).marker.val)));
		}
		
		chartShape.setFirstAxisId(ShapeStyle.valueOf((int) chart.get(0).axisIds.get(0).val));
		chartShape.setSecondAxisId(ShapeStyle.valueOf((int) chart.get(0).axisIds.get(1).val));
		
		// A third axis id is read only when exactly three are present.
		if (chart.get(0).axisIds.size() == 3) {
			chartShape.setThirdAxisId(ShapeStyle.valueOf((int) chart.get(0).axisIds.get(2).val));
		}
	}

	// Walks an Office Math element tree and writes its characters to the debug log.
	private void logMathElements(List elements) {
		for (Object element : elements) {
			if (element instanceof CTAccent) {
				CTAccent accent = (CTAccent) element;
				// The accent base is optional, while the bar, box and border-box bases below are
				// read without a check.
				if (accent.base != null) {
					logMathElements(accent.base.elements);
				}
			} else if (element instanceof CTBar) {
				logMathElements(((CTBar) element).base.elements);
			} else if (element instanceof CTBox) {
				logMathElements(((CTBox) element).base.elements);
			} else if (element instanceof CTBorderBox) {
				logMathElements(((CTBorderBox) element).base.elements);
			} else if (element instanceof CTDelimiter) {
				CTDelimiter delimiter = (CTDelimiter) element;
				if (delimiter.properties != null && delimiter.properties.beginCharacter != null && delimiter.properties.beginCharacter.val != null) {
					Log.d("MathTrace", delimiter.properties.beginCharacter.val);
				} else {
					Log.d("MathTrace", "(");
				}
				for (CTMathArgument argument : delimiter.arguments) {
					logMathElements(argument.elements);
					if (delimiter.properties != null && delimiter.properties.separatorCharacter != null && delimiter.properties.separatorCharacter.val != null) {
						Log.d("MathTrace", delimiter.properties.separatorCharacter.val);
					}
				}
				if (delimiter.properties != null && delimiter.properties.endCharacter != null && delimiter.properties.endCharacter.val != null) {
					Log.d("MathTrace", delimiter.properties.endCharacter.val);
				} else {
					Log.d("MathTrace", ")");
				}
			} else if (element instanceof CTEquationArray) {
				for (CTMathArgument argument : ((CTEquationArray) element).rows) {
					logMathElements(argument.elements);
				}
			} else if (element instanceof CTFraction) {
				CTFraction fraction = (CTFraction) element;
				// Numerator is logged before denominator, and function name before its argument.
				logMathElements(fraction.numerator.elements);
				logMathElements(fraction.denominator.elements);
			} else if (element instanceof CTFunction) {
				CTFunction function = (CTFunction) element;
				logMathElements(function.functionName.elements);
				logMathElements(function.base.elements);
			} else if (element instanceof CTGroupCharacter) {
				CTGroupCharacter groupCharacter = (CTGroupCharacter) element;
				// A group character is logged before its base, and only when every level of the
				// character value exists.
				if (groupCharacter.properties != null && groupCharacter.properties.character != null && groupCharacter.properties.character.val != null) {
					Log.d("MathTrace", groupCharacter.properties.character.val);
				}
				logMathElements(groupCharacter.base.elements);
			} else if (element instanceof CTLowerLimit) {
				CTLowerLimit lowerLimit = (CTLowerLimit) element;
				// Limit elements log their base before their limit, for both lower and upper
				// limits.
				logMathElements(lowerLimit.base.elements);
				logMathElements(lowerLimit.limit.elements);
			} else if (element instanceof CTUpperLimit) {
				CTUpperLimit upperLimit = (CTUpperLimit) element;
				logMathElements(upperLimit.base.elements);
				logMathElements(upperLimit.limit.elements);
			} else if (element instanceof CTMatrix) {
				for (CTMatrixRow matrixRow : ((CTMatrix) element).rows) {
					for (CTMathArgument argument : matrixRow.elements) {
						logMathElements(argument.elements);
					}
				}
			} else if (element instanceof CTNary) {
				// The n-ary operator character is logged first, then its lower limit, upper limit
				// and base, all of which are read without checks.
				CTNary nary = (CTNary) element;
				if (nary.properties != null && nary.properties.character != null && nary.properties.character.val != null) {
					Log.d("MathTrace", nary.properties.character.val);
				}
				logMathElements(nary.subscript.elements);
				logMathElements(nary.superscript.elements);
				logMathElements(nary.base.elements);
			} else if (element instanceof CTPhantom) {
				logMathElements(((CTPhantom) element).base.elements);
			} else if (element instanceof CTRadical) {
				CTRadical radical = (CTRadical) element;
				// A radical logs its degree before its base.
				logMathElements(radical.degree.elements);
				logMathElements(radical.base.elements);
			} else if (element instanceof CTPreSubSuperscript) {
				CTPreSubSuperscript preSubSuperscript = (CTPreSubSuperscript) element;
				// Pre-sub-superscripts log subscript, superscript and then base, while the other
				// script forms log their base first.
				logMathElements(preSubSuperscript.subscript.elements);
				logMathElements(preSubSuperscript.superscript.elements);
				logMathElements(preSubSuperscript.base.elements);
			} else if (element instanceof CTSubscript) {
				CTSubscript subscript = (CTSubscript) element;
				logMathElements(subscript.base.elements);
				logMathElements(subscript.subscript.elements);
			} else if (element instanceof CTSubSuperscript) {
				CTSubSuperscript subSuperscript = (CTSubSuperscript) element;
				logMathElements(subSuperscript.base.elements);
				logMathElements(subSuperscript.subscript.elements);
				logMathElements(subSuperscript.superscript.elements);
			} else if (element instanceof CTSuperscript) {
				CTSuperscript superscript = (CTSuperscript) element;
				logMathElements(superscript.base.elements);
				logMathElements(superscript.superscript.elements);
			} else if (element instanceof CTMathRun) {
				// Only math runs produce text; every other recognised element only recurses into
				// its children.
				for (CTMathText mathText : ((CTMathRun) element).contents) {
					Log.d("MathTrace", mathText.text);
				}
			}
		}
	}

	/**
	 * Splits each guide formula on single spaces and stores toAdjustValue's result under the
	 * guide's name, so a repeated name keeps the later value. The formula "val 25000" gives the
	 * tokens "val" and "25000", and two spaces in a row would give an empty token between them.
	 */
	private static void fillAdjustValues(Map adjustValues, List guides) {
		for (Object obj : guides) {
			CTGeomGuide gd = (CTGeomGuide) obj;
			String[] parts = gd.formula.split(" ");
			adjustValues.put(gd.name, ValueConverter.toAdjustValue(parts));
		}
	}

	/**
	 * Converts a series' categories. Absent categories and multi-level references give null.
	 * Otherwise the first present of number reference, number literal, string reference and string
	 * literal is used, in that order.
	 */
	private static DataSource buildCategoryData(CTSeries entry) {
		DataSource data = null;
		if (entry.categories != null && entry.categories.multiLevelReference == null) {
			if (entry.categories.numberReference != null) {
				String ref = entry.categories.numberReference.formula.text;
				CacheData numRef = null;
				if (entry.categories.numberReference.cache != null) {
					CTNumberData val = entry.categories.numberReference.cache;
					NumberCache pointMap;
					if (val.formatCode != null) {
						pointMap = new NumberCache(val.formatCode.text);
					}
					else {
						pointMap = new NumberCache();
					}
					
					// Numeric category points are parsed and keyed by index exactly as in
					// buildChartSeriesData.
					for (int i = 0; i < val.points.size(); i++) {
						NumberPoint value = null;
						if (val.points.get(i).formatCode != null) {
							value = new NumberPoint(val.points.get(i).formatCode, Double.parseDouble(val.points.get(i).value.text));
						}
						else {
							value = new NumberPoint(Double.parseDouble(val.points.get(i).value.text));
						}
						pointMap.put((int) val.points.get(i).index, value);
					}
					numRef = new CacheData(pointMap);
				}
				data = new NumberReference(null, ref, numRef);
			} else if (entry.categories.numberLiteral != null) {
				NumberCache pointMap;
				if (entry.categories.numberLiteral.formatCode != null) {
					pointMap = new NumberCache(entry.categories.numberLiteral.formatCode.text);
				}
				else {
					pointMap = new NumberCache();
				}
				for (int i = 0; i < entry.categories.numberLiteral.points.size(); i++) {
					NumberPoint value = null;
					if (entry.categories.numberLiteral.points.get(i).formatCode != null) {
						value = new NumberPoint(entry.categories.numberLiteral.points.get(i).formatCode, Double.parseDouble(entry.categories.numberLiteral.points.get(i).value.text));
					}
					else {
						value = new NumberPoint(Double.parseDouble(entry.categories.numberLiteral.points.get(i).value.text));
					}
					pointMap.put((int) entry.categories.numberLiteral.points.get(i).index, value);
				}
				data = new NumberLiteral(pointMap);
			} else if (entry.categories.stringReference != null) {
				String ref = entry.categories.stringReference.formula.text;
				CacheData strRef = null;
				// A string reference keeps its cache only when present; without one, the
				// two-argument StringReference constructor is used.
				if (entry.categories.stringReference.cache != null) {
					StringCache pointMap = new StringCache();

					for (int i = 0; i < entry.categories.stringReference.cache.points.size(); i++) {
						// String points are stored under their own index, like numeric ones, so
						// gaps in the indices stay gaps.
						StringPoint value = new StringPoint(entry.categories.stringReference.cache.points.get(i).value.text);
						pointMap.put((int) entry.categories.stringReference.cache.points.get(i).index, value);
					}
					
					strRef = new CacheData(pointMap);
					data = new StringReference(null, ref, strRef);
				} else {
					data = new StringReference(null, ref);
				}
			} else if (entry.categories.stringLiteral != null) {
				StringCache pointMap = new StringCache();

				for (int i = 0; i < entry.categories.stringLiteral.points.size(); i++) {
					StringPoint value = new StringPoint(entry.categories.stringLiteral.points.get(i).value.text);
					pointMap.put((int) entry.categories.stringLiteral.points.get(i).index, value);
				}
				
				data = new StringLiteral(pointMap);
			}
		}
		return data;
	}

	/**
	 * Entry point that converts a whole shape tree. The root takes its id from the same registry
	 * key as its children, all descendants are converted by fillGroupShape, and only then is the
	 * root built.
	 */
	public final GroupShape buildShapeTree(CTGroupShape shapeTree) {
		IdKey vRef = IdKey.of(ownerClass, idPrefix + "Shape");
		if (context.getIdRegistry().get(vRef) == null) {
			context.getIdRegistry().put(vRef, new IdGenerator(0L));
		}
		ImageData shapeData = context.getIdRegistry().get(vRef).resolve(String.valueOf(shapeTree.nonVisual.properties.id));
		context.getIdRegistry().get(vRef).register(shapeData);
		RootGroupShapeBuilder group = new RootGroupShapeBuilder(shapeData, shapeTree.nonVisual.properties.name);
		
		fillGroupShape(group, shapeTree);
		return group.build(context);
	}

	/**
	 * Copies character properties into a RunProperties under keys 101 to 129. Booleans are stored
	 * only when true and numbers only when nonzero, so the output holds only the values the file
	 * sets to something other than false or zero.
	 */
	public final void applyRunProperties(CTTextCharacterProperties props, RunProperties output) {
		if (props.kumimoji == true) {
			output.setProperty(101, BooleanProperty.valueOf(props.kumimoji));
		}
		
		if (props.language != null) {
			output.setProperty(102, new StringProperty(props.language));
		}
		
		if (props.alternativeLanguage != null) {
			output.setProperty(103, new StringProperty(props.alternativeLanguage));
		}
		
		// Size, kerning and spacing pass 3 as LengthProperty's first argument and baseline passes
		// 1, the same values paragraph spacing uses for points and percentages respectively.
		if (props.size != 0) {
			output.setProperty(104, LengthProperty.valueOf(3, props.size));
		}
		
		if (props.bold == true) {
			output.setProperty(105, BooleanProperty.valueOf(props.bold));
		}
		
		if (props.italic == true) {
			output.setProperty(106, BooleanProperty.valueOf(props.italic));
		}
		
		if (props.underline != null) {
			output.setProperty(110, EnumProperty.valueOf(ValueConverter.toUnderline(props.underline)));
		}
		
		if (props.strike != null) {
			output.setProperty(113, EnumProperty.valueOf(ValueConverter.toStrike(props.strike)));
		}
		
		if (props.kerning != 0) {
			output.setProperty(115, LengthProperty.valueOf(3, props.kerning));
		}
		
		if (props.capitalization != null) {
			output.setProperty(116, EnumProperty.valueOf(ValueConverter.toCapitalization(props.capitalization)));
		}
		
		if (props.spacing != 0) {
			output.setProperty(117, LengthProperty.valueOf(3, props.spacing));
		}
		
		if (props.normalizeHeight == true) {
			output.setProperty(118, BooleanProperty.valueOf(props.normalizeHeight));
		}
		
		if (props.baseline != 0) {
			output.setProperty(119, LengthProperty.valueOf(1, props.baseline));
		}
		
		if (props.noProof == true) {
			output.setProperty(120, BooleanProperty.valueOf(props.noProof));
		}
		if (props.dirty == true) {
			output.setProperty(121, BooleanProperty.valueOf(props.dirty));
		}
		if (props.error == true) {
			output.setProperty(122, BooleanProperty.valueOf(props.error));
		}
		if (props.smartTagClean == true) {
			output.setProperty(123, BooleanProperty.valueOf(props.smartTagClean));
		}
		
		// The smart tag id is cast to int before it is stored.
		if (props.smartTagId != 0L) {
			output.setProperty(124, ShapeStyle.valueOf((int) props.smartTagId));
		}
		
		if (props.bookmark != null) {
			output.setProperty(125, new ReferenceProperty(props.bookmark));
		}
		
		// An outline is converted by EffectConverter and wrapped as an object property under 108.
		if (props.outline != null) {
			output.setProperty(108, ObjectProperty.valueOf(EffectConverter.convert(props.outline)));
		}
		
		// The run's fill, when the converter finds one, goes under 107.
		FillConverter converter = new FillConverter(relations, partRef, images);
		Fill fill = converter.toFill(props);
		if (fill != null) {
			output.setProperty(107, fill);
		}
		
		// An explicit no-effects element wins over an effect list and stores Effect.NONE.
		if (props.noEffects != null) {
			output.setProperty(111, ObjectProperty.valueOf(Effect.NONE));
		} else if (props.effects != null) {
			output.setProperty(111, ObjectProperty.valueOf(EffectConverter.convert(props.effects)));
		}
		
		// Likewise no-highlight wins and stores Fill.NONE, while a highlight colour is wrapped in
		// an ImageFillPaint.
		if (props.noHighlight != null) {
			output.setProperty(112, Fill.NONE);
		} else if (props.highlight != null) {
			output.setProperty(112, new ImageFillPaint(Reflector.fillColor(props.highlight)));
		}
		
		// Latin, East Asian, complex-script and symbol fonts each get their own FontDescriptor
		// filled by ValueConverter.applyFont, under 126 to 129.
		if (props.latinFont != null) {
			FontDescriptor font = new FontDescriptor();
			ValueConverter.applyFont(props.latinFont, font);
			output.setProperty(126, new ObjectProperty(font));
		}
		
		if (props.eastAsianFont != null) {
			FontDescriptor font = new FontDescriptor();
			ValueConverter.applyFont(props.eastAsianFont, font);
			output.setProperty(127, new ObjectProperty(font));
		}
		
		if (props.complexScriptFont != null) {
			FontDescriptor font = new FontDescriptor();
			ValueConverter.applyFont(props.complexScriptFont, font);
			output.setProperty(128, new ObjectProperty(font));
		}
		
		if (props.symbolFont != null) {
			FontDescriptor font = new FontDescriptor();
			ValueConverter.applyFont(props.symbolFont, font);
			output.setProperty(129, new ObjectProperty(font));
		}
	}

	/**
	 * Copies paragraph properties into keys 201 to 220, again skipping zero and false values.
	 * Shape paragraphs, cell paragraphs, list-style levels and fields all use it.
	 */
	public final void applyParagraphProperties(CTTextParagraphProperties props, ParagraphProperties output) {
		if (props.leftMargin != 0) {
			output.setProperty(201, LengthProperty.valueOf(2, props.leftMargin));
		}
		
		if (props.rightMargin != 0) {
			output.setProperty(202, LengthProperty.valueOf(2, props.rightMargin));
		}
		
		// Level is stored as a ShapeStyle value, while margins, indent and default tab size are
		// lengths.
		if (props.level != 0) {
			output.setProperty(203, ShapeStyle.valueOf(props.level));
		}
		
		if (props.indent != 0) {
			output.setProperty(204, LengthProperty.valueOf(2, props.indent));
		}
		
		if (props.alignment != null) {
			output.setProperty(205, EnumProperty.valueOf(ValueConverter.toParagraphAlignment(props.alignment)));
		}
		
		if (props.defaultTabSize != 0) {
			output.setProperty(206, LengthProperty.valueOf(2, props.defaultTabSize));
		}
		
		if (props.rightToLeft == true) {
			output.setProperty(207, BooleanProperty.valueOf(props.rightToLeft));
		}
		
		if (props.eastAsianLineBreak == true) {
			output.setProperty(208, BooleanProperty.valueOf(props.eastAsianLineBreak));
		}
		
		if (props.fontAlignment != null) {
			output.setProperty(209, EnumProperty.valueOf(ValueConverter.toFontAlignment(props.fontAlignment)));
		}
		
		if (props.latinLineBreak == true) {
			output.setProperty(210, BooleanProperty.valueOf(props.latinLineBreak));
		}
		
		if (props.hangingPunctuation == true) {
			output.setProperty(211, BooleanProperty.valueOf(props.hangingPunctuation));
		}
		
		// Line spacing and the space before and after are given either as a percentage, stored
		// with 1, or as points, stored with 3; the percentage wins when both exist.
		if (props.lineSpacing != null) {
			if (props.lineSpacing.percent != null) {
				output.setProperty(212, LengthProperty.valueOf(1, props.lineSpacing.percent.val));
			} else if (props.lineSpacing.points != null) {
				output.setProperty(212, LengthProperty.valueOf(3, props.lineSpacing.points.val));
			}
		}
		
		if (props.spaceBefore != null) {
			if (props.spaceBefore.percent != null) {
				output.setProperty(213, LengthProperty.valueOf(1, props.spaceBefore.percent.val));
			} else if (props.spaceBefore.points != null) {
				output.setProperty(213, LengthProperty.valueOf(3, props.spaceBefore.points.val));
			}
		}
		
		if (props.spaceAfter != null) {
			if (props.spaceAfter.percent != null) {
				output.setProperty(214, LengthProperty.valueOf(1, props.spaceAfter.percent.val));
			} else if (props.spaceAfter.points != null) {
				output.setProperty(214, LengthProperty.valueOf(3, props.spaceAfter.points.val));
			}
		}
		
		// For bullet colour, size and font, a follow-text element wins over an explicit value:
		// colour becomes the text scheme colour, size LengthProperty.DEFAULT and font
		// FontDescriptor.DEFAULT.
		if (props.bulletColorFollowText != null) {
			output.setProperty(215, ColorChoice.valueOf(SchemeColor.TextColor));
		} else if (props.bulletColor != null) {
			output.setProperty(215, Reflector.convertColor(props.bulletColor));
		}
		
		if (props.bulletSizeFollowText != null) {
			output.setProperty(216, LengthProperty.DEFAULT);
		} else if (props.bulletSizePercent != null) {
			output.setProperty(216, LengthProperty.valueOf(1, props.bulletSizePercent.val));
		} else if (props.bulletSizePoints != null) {
			output.setProperty(216, LengthProperty.valueOf(3, props.bulletSizePoints.val));
		}
		
		if (props.bulletFontFollowText != null) {
			output.setProperty(217, new ObjectProperty(FontDescriptor.DEFAULT));
		} else if (props.bulletFont != null) {
			FontDescriptor font = new FontDescriptor();
			ValueConverter.applyFont(props.bulletFont, font);
			output.setProperty(217, new ObjectProperty(font));
		}
		
		// Bullet kinds are exclusive in this order: none, auto-number, character, picture. An
		// auto-number start of 0 is treated as unset and uses the scheme-only factory, while a
		// nonzero start such as 3 is passed to the two-argument factory.
		if (props.noBullet != null) {
			output.setProperty(218, NoBullet.create());
		} else if (props.autoNumberBullet != null) {
			output.setProperty(218, 
					props.autoNumberBullet.startAt != 0 ? AutoNumberBullet.create(ValueConverter.toAutoNumberScheme(props.autoNumberBullet.scheme), props.autoNumberBullet.startAt) : AutoNumberBullet.create(ValueConverter.toAutoNumberScheme(props.autoNumberBullet.scheme)));
		} else if (props.characterBullet != null) {
			output.setProperty(218, CharacterBullet.create(props.characterBullet.character));
		} else if (props.pictureBullet != null) {
			output.setProperty(218, Bullets.PICTURE);
		}
		
		// Tab stops default to left alignment when none is given and are sorted by TabStop's
		// natural ordering before being wrapped in a TabStopList.
		if (props.tabStops != null) {
			List tabList = new ArrayList();
			for (CTTabStop tab : props.tabStops.tabs) {
				int pos = tab.position;
				TabAlignment align = TabAlignment.Left;
				if (tab.alignment != null) {
					align = ValueConverter.toTabAlignment(tab.alignment);
				}

				tabList.add(new TabStop(pos, align));
			}
			
			Collections.sort(tabList);
			output.setProperty(219, new TabStopList(tabList));
		}
		
		// Default run properties are converted through applyRunProperties into a nested
		// RunProperties stored under 220.
		if (props.defaultRunProperties != null) {
			RunProperties run = new RunProperties();
			applyRunProperties(props.defaultRunProperties, run);
			output.setProperty(220, ObjectProperty.valueOf(run));
		}
	}
}
