/*
 * Fills a grid with PPT entries, each cell showing a thumbnail loaded by SyncThumbnailExtractor
 * and a trimmed file name. It keeps its own list and overrides getCount, getItem and add, so
 * ArrayAdapter's internal storage is never used. remove also deletes the presentation's root
 * directory from disk.
 */
package com.lanrobex.pptcontroller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.util.FileHelper;
import com.lanrobex.util.SyncThumbnailExtractor;

import java.io.File;
import java.util.ArrayList;

public class PPTGridAdapter extends ArrayAdapter<PPT> {

	private Context c;
	private ArrayList<PPT> ppts;
	private SyncThumbnailExtractor syncThumbExtractor;
	public PPTGridAdapter(Context context, int textViewResourceId, ArrayList<PPT> ppts) {
		// No objects are passed to super. The caller's list reference is kept as it is, and null
		// is replaced by an empty list.
		super(context, textViewResourceId);
		
		this.ppts = ppts;
		if (ppts == null)
			this.ppts = new ArrayList<PPT>();
		c = context;
		syncThumbExtractor = new SyncThumbnailExtractor(context);
	
	}

	@Override
	public int getCount() {
		return ppts.size();
	}

	@Override
	public PPT getItem(int position) {
		return ppts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Every call inflates a new cell and ignores convertView, which is why getThumb can pass
		// null for both convertView and parent.
		View v = LayoutInflater.from(c).inflate(R.layout.item_pptgrid, null);
		ImageView thumb = (ImageView) v.findViewById(R.id.thumb);
		TextView fileName = (TextView) v.findViewById(R.id.filename);
		
		syncThumbExtractor.decodeThumbnail(thumb, getItem(position).getThumbPath(), ".png");

		// 去掉扩展名之后的多余字符
		String name = getItem(position).getName();
		// Cuts trailing characters until the name ends in .ppt or .pptx. For example,
		// "talk.pptx.tmp" becomes "talk.pptx". A name without ".ppt" stays whole.
		while(name.contains(".ppt") && !name.endsWith(".ppt") && !name.endsWith(".pptx")) {
			name = name.substring(0, name.length()-1);
		}
		
		fileName.setText(name);
		return v;
	}
	
	@Override
	public void add(PPT object) {
		ppts.add(object);
		notifyDataSetChanged();
	}
	
	public Drawable getThumb(int position) {
		// Builds a throwaway cell just to read its image, so the result is whatever
		// decodeThumbnail has set on it at that point.
		ImageView thumb = (ImageView) getView(position, null, null).findViewById(R.id.thumb);
		return thumb.getDrawable();
	}
	public void remove(int i) {
		// The root path is read before the entry is removed, because removal drops the only
		// reference to it.
		String removedPath = ppts.get(i).getRoot().getAbsolutePath(); 
		ppts.remove(i);
		this.notifyDataSetChanged();
		FileHelper.delete(new File(removedPath));
	}
}
