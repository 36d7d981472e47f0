/*
 * Loads a presentation into parallel per-slide lists of shape trees, layouts, masters, master text
 * styles, colour mappings and backgrounds, which the getters hand out by slide index. startSession
 * runs open on a new thread and posts onSessionStarted, then either onDocumentException or
 * onDocumentReady, to the main looper, so the listener hears them in that order. The lists are
 * filled on the loading thread, so the getters are meant for after onDocumentReady. Parsed parts
 * and theme colours go into the shared PPTContext, which the converters also read. endSession
 * deletes the temp files and posts onSessionEnded.
 */
package com.lanrobex.office.powerpoint;

import android.os.Handler;
import android.os.Looper;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.convert.SlideShapeConverter;
import com.lanrobex.office.powerpoint.format.binary.PptReader;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.ColorMapping;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationship;
import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationships;
import com.lanrobex.office.powerpoint.part.ColorContext;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.TextStyleProperties;
import com.lanrobex.office.powerpoint.xml.handler.AbstractXmlHandler;
import com.lanrobex.office.powerpoint.xml.handler.ChartSpaceHandler;
import com.lanrobex.office.powerpoint.xml.handler.CommentAuthorsHandler;
import com.lanrobex.office.powerpoint.xml.handler.CommentListHandler;
import com.lanrobex.office.powerpoint.xml.handler.ContentTypesHandler;
import com.lanrobex.office.powerpoint.xml.handler.CorePropertiesHandler;
import com.lanrobex.office.powerpoint.xml.handler.HandoutMasterHandler;
import com.lanrobex.office.powerpoint.xml.handler.NotesHandler;
import com.lanrobex.office.powerpoint.xml.handler.NotesMasterHandler;
import com.lanrobex.office.powerpoint.xml.handler.PresentationHandler;
import com.lanrobex.office.powerpoint.xml.handler.PresentationPropertiesHandler;
import com.lanrobex.office.powerpoint.xml.handler.PropertiesHandler;
import com.lanrobex.office.powerpoint.xml.handler.RelationshipsHandler;
import com.lanrobex.office.powerpoint.xml.handler.SlideHandler;
import com.lanrobex.office.powerpoint.xml.handler.SlideLayoutHandler;
import com.lanrobex.office.powerpoint.xml.handler.SlideMasterHandler;
import com.lanrobex.office.powerpoint.xml.handler.ThemeHandler;
import com.lanrobex.office.powerpoint.xml.handler.contenttypes.ContentType;
import com.lanrobex.office.powerpoint.xml.handler.contenttypes.ContentTypesElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.PresentationElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideContentElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideId;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideMasterElement;
import com.lanrobex.office.powerpoint.xml.handler.theme.ThemeElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * One opened presentation. startSession reads the file on a thread of its own: a .pptx is a zip
 * whose parts are parsed with the XML handlers, and each slide's shape tree is converted into a
 * GroupShape; a .ppt is read by PptReader. The listener hears of it on the main thread.
 */
public class DocumentSession {
	/** EMU in a pixel at 96 dpi. */
	public static final int EMU_PER_PIXEL = 9525;

	/**
	 * Prefix of the PresentationML content types; open and handlerFor compare part types against
	 * it.
	 */
	private static final String PML = "application/vnd.openxmlformats-officedocument.presentationml.";

	private final File file;
	private final IMessageProvider messageProvider;
	private final TempFileManager tempFileManager;
	private final ISystemColorProvider systemColorProvider;
	private final DocumentSessionStatusListener listener;
	/**
	 * Bound to the main looper, so every listener call runs on the UI thread whichever thread
	 * posts it.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final PPTContext context = new PPTContext();
	/**
	 * slides, colorMappings, backgrounds, layouts, masters and masterStyles are parallel: open and
	 * openBinary add exactly one entry to each per slide, so one index serves every getter, and a
	 * missing layout, master, style or background is stored as null rather than skipped.
	 */
	private final List<GroupShape> slides = new ArrayList<GroupShape>();
	private final List<ColorMapping> colorMappings = new ArrayList<ColorMapping>();
	private final List<Fill> backgrounds = new ArrayList<Fill>();
	private final List<GroupShape> layouts = new ArrayList<GroupShape>();
	private final List<GroupShape> masters = new ArrayList<GroupShape>();
	private final List<TextStyleProperties[]> masterStyles = new ArrayList<TextStyleProperties[]>();
	/**
	 * Slide size in EMU, from the presentation part or the .ppt reader; zero until open has run.
	 */
	private long slideWidth;
	private long slideHeight;

	/**
	 * Copies the builder's fields; every collaborator but the file may be null, and post,
	 * endSession and message each check for that.
	 */
	DocumentSession(DocumentSessionBuilder builder) {
		this.file = builder.file;
		this.messageProvider = builder.messageProvider;
		this.tempFileManager = builder.tempFileManager;
		this.systemColorProvider = builder.systemColorProvider;
		this.listener = builder.listener;
	}

	/**
	 * Each call starts another loading thread that appends to the same lists without clearing
	 * them, so a second call would add every slide again.
	 */
	public void startSession() {
		new Thread("DocumentSession") {
			@Override
			public void run() {
				post(new Runnable() {
					public void run() {
						listener.onSessionStarted();
					}
				});
				// Any exception from open, including a RuntimeException from a part of an
				// unexpected type, is posted to onDocumentException, and onDocumentReady is then
				// never sent.
				try {
					open();
				} catch (final Exception e) {
					post(new Runnable() {
						public void run() {
							listener.onDocumentException(e);
						}
					});
					return;
				}
				post(new Runnable() {
					public void run() {
						listener.onDocumentReady();
					}
				});
			}
		}.start();
	}

	/**
	 * Runs on the calling thread: the temp files go at once, and onSessionEnded follows through
	 * the main looper. A load still running is not stopped.
	 */
	public void endSession() {
		if (tempFileManager != null) {
			tempFileManager.deleteTempFiles();
		}
		post(new Runnable() {
			public void run() {
				listener.onSessionEnded();
			}
		});
	}

	public int getSlideCount() {
		return slides.size();
	}

	/** The slide's width in pixels. */
	public int getSlideWidth() {
		// Truncating division: 12192000 EMU gives 1280 px.
		return (int) (slideWidth / EMU_PER_PIXEL);
	}

	/** The slide's height in pixels. */
	public int getSlideHeight() {
		// 6858000 EMU gives 720 px.
		return (int) (slideHeight / EMU_PER_PIXEL);
	}

	/** Slide index's shape tree, in EMU. */
	public GroupShape getSlide(int index) {
		// index runs from 0 to getSlideCount() - 1; List.get throws outside that range, and the
		// same holds for the other per-slide getters.
		return slides.get(index);
	}

	/** The fill of slide index's background (its own, else its layout's, else its master's), or null. */
	public Fill getBackground(int index) {
		return backgrounds.get(index);
	}

	/** The shape tree of slide index's layout, or null. */
	public GroupShape getLayout(int index) {
		return layouts.get(index);
	}

	/** The shape tree of slide index's master, or null. */
	public GroupShape getMaster(int index) {
		return masters.get(index);
	}

	/** The title, body and other text styles of slide index's master, or null. */
	public TextStyleProperties[] getMasterTextStyles(int index) {
		return masterStyles.get(index);
	}

	/** What slide index's colours resolve with: the theme's colours and the slide's mapping. */
	public ChartDrawParams getDrawParams(int index) {
		// A new params object per call. The theme colours are null for a .ppt or for a package
		// without a theme, and a .ppt's mapping is a default ColorMapping.
		final ChartDrawParams params = new ChartDrawParams(context.getThemeColors(), colorMappings.get(index));
		params.setSystemColorProvider(systemColorProvider);
		return params;
	}

	public PPTContext getContext() {
		return context;
	}

	private void post(Runnable r) {
		// Without a listener nothing is posted at all.
		if (listener != null) {
			mainHandler.post(r);
		}
	}

	private void open() throws Exception {
		// The format is chosen by extension alone, ignoring case: Deck.PPT goes to PptReader, and
		// anything else is treated as a zip package.
		if (file.getName().toLowerCase().endsWith(".ppt")) {
			openBinary();
			return;
		}
		final Map<String, ColorContext> parts = context.getParts();
		final Map<String, byte[]> bytes = new HashMap<String, byte[]>();
		// Every non-directory entry is read fully into memory, keyed by its name without a leading
		// slash; PartSource and the converters later read parts from this map.
		try (ZipFile zip = new ZipFile(file)) {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				if (!entry.isDirectory()) {
					try (InputStream in = zip.getInputStream(entry)) {
						bytes.put(entry.getName(), readAll(in));
					}
				}
			}
		} catch (IOException e) {
			// A file that is not a zip fails here with the localized not-a-presentation message,
			// and the zip error is kept as the cause.
			throw new IOException(message("error_not_presentation") + ": " + file.getName(), e);
		}
		final byte[] types = bytes.get("[Content_Types].xml");
		if (types == null) {
			throw new IOException(message("error_not_presentation") + ": " + file.getName());
		}
		// The content-types part must be parsed first, because contentType needs its overrides and
		// defaults to type every other entry.
		final ContentTypesElement contentTypes = (ContentTypesElement) PartSource.parse(types, new ContentTypesHandler());

		// Every part a handler exists for is parsed; images go to the converters' image cache.
		final HashMap<ImageKey, ImageData> images = new HashMap<ImageKey, ImageData>();
		String presentationPath = null;
		// Entries with no content type are skipped. Image entries are only cached, under a key
		// with the leading slash restored. Every other type that has a handler is parsed into
		// parts under its path.
		for (Map.Entry<String, byte[]> part : bytes.entrySet()) {
			final String path = part.getKey();
			final String type = contentType(contentTypes, path);
			if (type == null) {
				continue;
			}
			if (type.startsWith("image/")) {
				images.put(new ImageKey(null, "/" + path), new ImageData(path, part.getValue()));
				continue;
			}
			// The main part is found by its type, not its name: any PresentationML type ending in
			// .main+xml, which handlerFor also sends to PresentationHandler.
			if (type.endsWith(".main+xml") && type.startsWith(PML)) {
				presentationPath = path;
			}
			final AbstractXmlHandler handler = handlerFor(type);
			if (handler != null) {
				parts.put(path, new ColorContext(PartSource.parse(part.getValue(), handler)));
			}
		}
		// Without that part the file is not a presentation, even when it is a valid zip with
		// content types.
		if (presentationPath == null) {
			throw new IOException(message("error_not_presentation") + ": " + file.getName());
		}
		final PresentationElement presentation = (PresentationElement) parts.get(presentationPath).getRoot();
		// slideSize is in EMU; the getters divide it by EMU_PER_PIXEL.
		slideWidth = presentation.slideSize.cx;
		slideHeight = presentation.slideSize.cy;
		final ColorContext presentationRels = parts.get(relsPath(presentationPath));

		// The theme is the presentation's relationship whose type ends in /theme; when there is
		// none, themeColors stays null.
		final ThemeElement theme = (ThemeElement) root(related(presentationPath, "/theme"));
		if (theme != null && theme.colorScheme != null) {
			// Twelve slots indexed by SchemeColor ordinal, all opaque black until the scheme names
			// them. Names that SchemeColor.of does not know, or whose ordinal lies past the array,
			// are dropped. Every stored value is made opaque, so 0x336699 becomes 0xFF336699.
			final int[] colors = new int[12];
			Arrays.fill(colors, 0xFF000000);
			for (Map.Entry<String, Integer> slot : theme.colorScheme.colors.entrySet()) {
				final SchemeColor c = SchemeColor.of(slot.getKey());
				if (c != null && c.ordinal() < colors.length) {
					colors[c.ordinal()] = 0xFF000000 | slot.getValue();
				}
			}
			context.setThemeColors(colors);
		}

		final PartSource partSource = new PartSource(bytes);
		// Each layout and master is converted once, by its path
		final Map<String, GroupShape> trees = new HashMap<String, GroupShape>();
		final Map<String, Fill> fills = new HashMap<String, Fill>();
		final Map<String, TextStyleProperties[]> styles = new HashMap<String, TextStyleProperties[]>();
		// Slides are converted in the order of the presentation's slide id list, not the order of
		// the slide file names. A slide id whose part is missing ends open with an exception.
		for (SlideId id : presentation.slideIds.ids) {
			// target turns the slide's relationship id, looked up in the presentation's
			// relationships, into a package path that is a key of parts.
			final String slidePath = target(presentationPath, presentationRels, id.relationId);
			final SlideElement slide = (SlideElement) parts.get(slidePath).getRoot();
			final String layoutPath = related(slidePath, "/slideLayout");
			// The master is reached through the layout's relationships, so a slide without a
			// layout gets no master either.
			final String masterPath = layoutPath == null ? null : related(layoutPath, "/slideMaster");
			for (String path : new String[] {layoutPath, masterPath}) {
				// root of a null path is null, so a missing template fails the instanceof and is
				// skipped; containsKey keeps a layout or master that many slides share from being
				// converted again.
				if (root(path) instanceof SlideContentElement && !trees.containsKey(path)) {
					final SlideContentElement template = (SlideContentElement) root(path);
					final SlideShapeConverter converter = new SlideShapeConverter(context, path,
							parts.get(relsPath(path)), images, partSource);
					trees.put(path, converter.convertSlide(template));
					fills.put(path, converter.convertBackground(template));
					// Only masters carry text styles; a layout's path gets no entry in styles.
					if (template instanceof SlideMasterElement) {
						styles.put(path, converter.convertTextStyles((SlideMasterElement) template));
					}
				}
			}
			final SlideShapeConverter converter = new SlideShapeConverter(context, slidePath,
					parts.get(relsPath(slidePath)), images, partSource);
			slides.add(converter.convertSlide(slide));
			// Looking up a null or unconverted path just returns null, because no null key is ever
			// stored in these maps, and this keeps the per-slide lists in step.
			layouts.add(trees.get(layoutPath));
			masters.add(trees.get(masterPath));
			masterStyles.add(styles.get(masterPath));
			final Object master = root(masterPath);
			// The master is passed only when its part parsed as a SlideMasterElement; otherwise
			// colorMapping gets null.
			colorMappings.add(SlideShapeConverter.colorMapping(slide,
					master instanceof SlideMasterElement ? (SlideMasterElement) master : null));
			Fill background = converter.convertBackground(slide);
			// The background falls back from slide to layout to master. A layout fill wins even
			// when the master also has one, and null stays when none of the three has a
			// background.
			background = background != null ? background : fills.get(layoutPath) != null ? fills.get(layoutPath) : fills.get(masterPath);
			backgrounds.add(background);
		}
	}

	/** A .ppt: its slides' text shapes, read from the OLE2 container. */
	private void openBinary() throws IOException {
		// PptReader supplies the size and the slides. The layouts, masters and theme that the zip
		// path reads are absent here, so each slide gets a default ColorMapping and nulls that
		// keep the lists parallel.
		final PptReader reader = new PptReader(file);
		slideWidth = reader.slideWidth;
		slideHeight = reader.slideHeight;
		for (GroupShape slide : reader.slides) {
			slides.add(slide);
			colorMappings.add(new ColorMapping());
			backgrounds.add(null);
			layouts.add(null);
			masters.add(null);
			masterStyles.add(null);
		}
	}

	/** The path of the part that base's relationships name with a type ending in typeSuffix, or null. */
	private String related(String base, String typeSuffix) {
		// Reads the parsed rels part next to base. The first relationship, in list order, whose
		// type ends in typeSuffix wins, and its target is turned into a package path through
		// ImageKey.getBase.
		final ColorContext rels = context.getParts().get(relsPath(base));
		if (rels != null) {
			for (CTRelationship rel : ((CTRelationships) rels.getRoot()).relationships) {
				if (rel.type != null && rel.type.endsWith(typeSuffix)) {
					return new ImageKey(base, rel.target).getBase();
				}
			}
		}
		return null;
	}

	/** The root of the parsed part at path, or null. */
	private Object root(String path) {
		// Handles both a null path and a path with no parsed part, which the slide loop relies on
		// for missing layouts and masters.
		final ColorContext part = path == null ? null : context.getParts().get(path);
		return part == null ? null : part.getRoot();
	}

	/**
	 * Matches by relationship id and returns the first hit as a package path; null when no
	 * relationship has that id.
	 */
	private static String target(String base, ColorContext rels, String relId) {
		for (CTRelationship rel : ((CTRelationships) rels.getRoot()).relationships) {
			if (rel.id.equals(relId)) {
				return new ImageKey(base, rel.target).getBase();
			}
		}
		return null;
	}

	/** ppt/slides/slide1.xml gives ppt/slides/_rels/slide1.xml.rels. */
	private static String relsPath(String path) {
		int slash = path.lastIndexOf('/');
		// Inserts _rels/ before the file name and appends .rels: ppt/presentation.xml gives
		// ppt/_rels/presentation.xml.rels, and a root-level name such as foo.xml, which has no
		// slash, gives _rels/foo.xml.rels.
		return path.substring(0, slash + 1) + "_rels/" + path.substring(slash + 1) + ".rels";
	}

	private static String contentType(ContentTypesElement types, String path) {
		// An Override for the exact part name wins over a Default for the extension. Overrides
		// store the name with a leading slash, which the zip entry name lacks.
		for (ContentType override : types.overrides) {
			if (("/" + path).equals(override.partName)) {
				return override.contentType;
			}
		}
		// The extension is everything after the last dot and is compared ignoring case, so
		// image.PNG matches a png default; a name with no dot uses the whole name.
		final String extension = path.substring(path.lastIndexOf('.') + 1);
		for (ContentType def : types.defaults) {
			if (extension.equalsIgnoreCase(def.extension)) {
				return def.contentType;
			}
		}
		return null;
	}

	private static AbstractXmlHandler handlerFor(String type) {
		// The order of tests matters: relationships are tested first, and the .main+xml test
		// catches every main PresentationML type. Types not listed here get no handler and are not
		// parsed, and the same goes for the image types that open filters out earlier.
		if (type.endsWith("relationships+xml")) {
			return new RelationshipsHandler();
		} else if (type.startsWith(PML) && type.endsWith(".main+xml")) {
			return new PresentationHandler();
		} else if (type.equals(PML + "slide+xml")) {
			return new SlideHandler();
		} else if (type.equals(PML + "slideLayout+xml")) {
			return new SlideLayoutHandler();
		} else if (type.equals(PML + "slideMaster+xml")) {
			return new SlideMasterHandler();
		} else if (type.equals(PML + "notesSlide+xml")) {
			return new NotesHandler();
		} else if (type.equals(PML + "notesMaster+xml")) {
			return new NotesMasterHandler();
		} else if (type.equals(PML + "handoutMaster+xml")) {
			return new HandoutMasterHandler();
		} else if (type.equals(PML + "presProps+xml")) {
			return new PresentationPropertiesHandler();
		} else if (type.equals(PML + "comments+xml")) {
			return new CommentListHandler();
		} else if (type.equals(PML + "commentAuthors+xml")) {
			return new CommentAuthorsHandler();
		} else if (type.endsWith("drawingml.chart+xml")) {
			return new ChartSpaceHandler();
		} else if (type.endsWith("theme+xml")) {
			return new ThemeHandler();
		} else if (type.endsWith("core-properties+xml")) {
			return new CorePropertiesHandler();
		} else if (type.endsWith("extended-properties+xml")) {
			return new PropertiesHandler();
		}
		return null;
	}

	private String message(String key) {
		// Without a provider the key itself is the message, which matches what IMessageProvider
		// returns for an unknown key.
		return messageProvider == null ? key : messageProvider.getMessage(key);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buffer = new byte[8192];
		// read returns -1 at end of stream, which ends the loop; the data is copied out one 8 KB
		// chunk at a time.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
