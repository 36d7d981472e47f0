/*
 * Keeps the shown folder in dir and refills the one adapter from it on each open. onItemClick
 * tells entries apart by their text alone: the ".." marker, a trailing slash for folders, and
 * anything else for a file. Entries are ".." when there is a parent, then folders, then matching
 * files, each sorted case-insensitively.
 */
package com.lanrobex.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A file chooser. It lists the folders and the files with the given endings in one folder, starting
 * at external storage; picking a folder opens it, ".." goes up, and picking a file hands its path to
 * the dismiss listener and closes the dialog.
 */
public class OliveBoxseDialog extends Dialog implements AdapterView.OnItemClickListener {
	private static final String UP = "..";

	/**
	 * Matched against the lower-cased name, so an ending matches only when given in lower case,
	 * such as ".ppt".
	 */
	private final String[] endings;
	private final ArrayAdapter<String> items;
	private File dir;
	private OliveBoxseDismissListener listener;

	public OliveBoxseDialog(Context context, String[] endings) {
		super(context);
		this.endings = endings;
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		items = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		list.setAdapter(items);
		list.setOnItemClickListener(this);
		setContentView(list);
		open(Environment.getExternalStorageDirectory());
	}

	public void setDismissListener(OliveBoxseDismissListener listener) {
		this.listener = listener;
	}

	private void open(File folder) {
		dir = folder;
		setTitle(folder.getAbsolutePath());
		List<String> folders = new ArrayList<String>();
		List<String> files = new ArrayList<String>();
		File[] children = folder.listFiles();
		// An unreadable folder gives null from listFiles and shows up empty.
		for (File f : children == null ? new File[0] : children) {
			if (f.isDirectory()) {
				// The slash marks folders for onItemClick, which strips it again before opening.
				folders.add(f.getName() + "/");
			} else if (matches(f.getName())) {
				files.add(f.getName());
			}
		}
		folders.sort(String.CASE_INSENSITIVE_ORDER);
		files.sort(String.CASE_INSENSITIVE_ORDER);
		items.clear();
		// The root has no parent, so it offers no "..".
		if (folder.getParentFile() != null) {
			items.add(UP);
		}
		items.addAll(folders);
		items.addAll(files);
	}

	private boolean matches(String name) {
		String lower = name.toLowerCase();
		return Arrays.stream(endings).anyMatch(lower::endsWith);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = items.getItem(position);
		if (UP.equals(name)) {
			open(dir.getParentFile());
		} else if (name.endsWith("/")) {
			open(new File(dir, name.substring(0, name.length() - 1)));
		} else {
			// The dialog closes before the listener runs, and the path is made absolute from dir.
			dismiss();
			if (listener != null) {
				listener.ok(new File(dir, name).getAbsolutePath());
			}
		}
	}
}
