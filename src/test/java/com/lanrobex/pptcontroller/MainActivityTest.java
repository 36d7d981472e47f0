/*
 * Drives MainActivity under Robolectric over folders made by Pages and over files picked through
 * the Load button's chooser. start uses setup, so the activity is resumed and its grid already
 * filled before a test looks at it. The load tests rely on background work that reports back
 * through the main looper, which Robolectric runs only when idled. For that reason pick leaves the
 * looper unrun, and until alternates sleeping with idling until a condition holds.
 */
package com.lanrobex.pptcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static GridView grid(MainActivity a) {
		return (GridView) a.findViewById(R.id.pptgrid);
	}

	@Test
	public void gridListsCompleteFoldersAndDropsIncompleteOnes() throws Exception {
		// Only complete folders count; the partial folder and the stray file are expected to be
		// gone once the activity has started.
		Pages.folder("a.pptx", 2, true);
		Pages.folder("b.ppt1", 1, true);
		Pages.folder("TALK.PPT", 1, true);
		File partial = Pages.folder("c.pptx", 1, false);
		File stray = new File(Pages.home(), "stray.txt");
		stray.createNewFile();

		GridView grid = grid(start());

		assertEquals(3, grid.getAdapter().getCount());
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < 3; i++) {
			android.view.View cell = grid.getAdapter().getView(i, null, grid);
			names.add(((TextView) cell.findViewById(R.id.filename)).getText().toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.thumb)).getDrawable());
		}
		// The folder b.ppt1 is listed as b.ppt, so the shown name is not always the folder name,
		// while the upper-case TALK.PPT is kept as it stands.
		assertEquals(Set.of("a.pptx", "b.ppt", "TALK.PPT"), names);
		assertFalse(partial.exists());
		assertFalse(stray.exists());
	}

	@Test
	public void infoDialogShowsNameDateAndPagesAndDeleteRemovesFolder() throws Exception {
		File dir = Pages.folder("talk.pptx", 3, true);
		dir.setLastModified(java.sql.Date.valueOf("2024-05-06").getTime());
		MainActivity a = start();
		GridView grid = grid(a);

		// The long click returns true, which consumes it, and it asks for dialog 1.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0));
		assertEquals(Integer.valueOf(1), shadowOf(a).getLastShownDialogId());
		// Robolectric's showDialog(int, Bundle) calls only onCreateDialog(int): call the Bundle one.
		Bundle b = new Bundle();
		b.putInt(a.getString(R.string.msg_key_pptinfo_pptindex), 0);
		a.onCreateDialog(1, b);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String info = ((TextView) dialog.findViewById(R.id.info)).getText().toString();
		// The date comes from the folder's last-modified time set above, and the page count comes
		// from its three PNGs.
		assertEquals("Name: talk.pptx\nModified: 2024-05-06\nPages: 3", info);
		assertNotNull(((ImageView) dialog.findViewById(R.id.thumb)).getDrawable());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The grid is read only after the main looper runs, because the update that follows the
		// delete is expected to land there.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, grid.getAdapter().getCount());
		assertFalse(dir.exists());
	}

	@Test
	public void clickOpensViewerAndOfflineItWarns() throws Exception {
		File dir = Pages.folder("talk.pptx", 2, true);
		MainActivity a = start();
		GridView grid = grid(a);

		grid.performItemClick(null, 0, 0);
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(PPTViewer.class.getName(), viewer.getComponent().getClassName());
		// The viewer gets the folder as a file Uri, and the static share_path is left pointing at
		// the same folder, which PersonalServiceTest serves from.
		assertEquals(Uri.fromFile(dir), viewer.getData());
		assertEquals(dir.getAbsolutePath(), MainActivity.share_path);
		// Opening rewrites imagelist.txt, which Pages left empty, with one image entry per page
		// PNG.
		assertEquals("<photos><image title='Page 0'>dir/0.png</image><image title='Page 1'>dir/1.png</image></photos>",
				new String(Files.readAllBytes(new File(dir, "imagelist.txt").toPath())));

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the same click opens nothing and shows dialog 2 instead.
		shadowOf(cm).setActiveNetworkInfo(null);
		grid.performItemClick(null, 0, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(Integer.valueOf(2), shadowOf(a).getLastShownDialogId());
	}

	private static final File PPTX = new File("src/test/resources/package.pptx");

	/** Picks talk.pptx, a copy of src, in the Load button's file chooser; the main looper has not run since. */
	private static File pick(MainActivity a, File src) throws Exception {
		// The copy lands at the storage root under the name the chooser is searched for, whatever
		// the source's name or content.
		Files.copy(src.toPath(), new File(Environment.getExternalStorageDirectory(), "talk.pptx").toPath());
		a.findViewById(R.id.loadppt).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			// The chooser's items are compared as strings, and a click is made on each match.
			if ("talk.pptx".equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
			}
		}
		return src;
	}

	/** Runs the main looper until done holds, as the session and LoadPPTThread post to it. */
	private static void until(BooleanSupplier done) throws Exception {
		// The loop gives up after 60 s without failing, leaving the assertions that follow to
		// report the problem; each pass sleeps 20 ms so that background threads get time between
		// idles.
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void loadingThePptxFillsAFolderWithOnePngASlideAndAddsItToTheGrid() throws Exception {
		MainActivity a = start();
		File src = pick(a, PPTX);
		GridView grid = grid(a);
		until(() -> grid.getAdapter().getCount() > 0);

		assertEquals(1, grid.getAdapter().getCount());
		PPT ppt = (PPT) grid.getAdapter().getItem(0);
		assertEquals("talk.pptx", ppt.getName());
		int slides;
		try (ZipFile zip = new ZipFile(src)) {
			// The expected page count is the number of slide parts in the zip, so slide1.xml to
			// slideN.xml give N.
			slides = (int) zip.stream().filter(e -> e.getName().matches("ppt/slides/slide\\d+\\.xml")).count();
		}
		assertEquals(slides, ppt.getCount());
		for (int i = 0; i < slides; i++) {
			// Pages are named by zero-based index, 0.png to (N-1).png, in the folder's root path.
			assertNotNull(new PPTPage(ppt.getRootPath() + "/" + i + ".png").getBitmap());
		}
		assertTrue(ppt.isAvailable());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.getRequestedOrientation());
	}

	@Test
	public void abortStopsALoad() throws Exception {
		MainActivity a = start();
		pick(a, PPTX);
		// The field is private, so it is read by reflection, and only after the orientation has
		// locked to portrait, which is the sign used here that the load thread exists.
		Field f = MainActivity.class.getDeclaredField("loadPPTThread");
		f.setAccessible(true);
		until(() -> a.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		Thread load = (Thread) f.get(a);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The first idle runs the posted Abort click, and the second runs whatever the ended
		// thread posted back.
		shadowOf(Looper.getMainLooper()).idle();
		load.join(60000);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(load.isAlive());
		assertEquals(0, grid(a).getAdapter().getCount());
		assertFalse(new File(Pages.home(), "talk.pptx").exists());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.getRequestedOrientation());
	}

	@Test
	public void abortBeforeTheDocumentIsReadyConvertsNothing() throws Exception {
		MainActivity a = start();
		pick(a, PPTX);
		// the Abort button's listener, called at once: the button posts its click to the main looper
		a.onClick(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// The session runs on a thread named DocumentSession, and joining it lets that thread
			// end before the checks.
			if ("DocumentSession".equals(t.getName())) {
				t.join(60000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.getRequestedOrientation());
		assertFalse(new File(Pages.home(), "talk.pptx").exists());
	}

	@Test
	public void aFileThatIsNoPresentationEndsTheLoadWithTheError() throws Exception {
		MainActivity a = start();
		// A plain text file is copied in as talk.pptx, so the load can fail only because of its
		// content, not its name.
		File text = new File(a.getCacheDir(), "notes.txt");
		Files.write(text.toPath(), "no slides".getBytes());
		pick(a, text);
		until(() -> ShadowToast.getLatestToast() != null);

		assertEquals(a.getString(R.string.error_load_ppt), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, grid(a).getAdapter().getCount());
	}
}
