/*
 * List adapter over slide image paths that shows each slide as a numbered thumbnail in a ListView.
 * The constructor attaches the adapter to the list and registers itself as its scroll listener.
 * Each row is inflated fresh, sized in pixels from density-independent dimensions, and handed to
 * SyncThumbnailExtractor, which decodes the image into the row's view. Decoding is paused while
 * the list flings and resumed on any other scroll state; clear, pause, stop and resume all pass to
 * the extractor.
 */
package com.lanrobex.pptcontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrobex.util.ImageViewWithShadow;
import com.lanrobex.util.SyncThumbnailExtractor;

import java.util.ArrayList;
import java.util.List;

public class PPTContentPreviewAdapter extends ArrayAdapter<String> implements
		AbsListView.OnScrollListener {
	LayoutInflater inflater;
	private final float mDensity;
	private static final int ITEM_HEIGHT = 100;
	private static final int ITEM_WIDTH = 136;
	private SyncThumbnailExtractor syncThumbExtractor;

	public PPTContentPreviewAdapter(Context context, int textViewResourceId,
			List<String> objects, ListView lv) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		mDensity = context.getResources().getDisplayMetrics().density;
		syncThumbExtractor = new SyncThumbnailExtractor(context);
		// The list passed in must be an ArrayList, or this cast throws; items are then read from
		// this same list.
		imagearray = (ArrayList<String>) objects;
		lv.setAdapter(this);
		lv.setOnScrollListener(this);
	}

	private ArrayList<String> imagearray;

	@Override
	public int getCount() {
		return imagearray.size();
	}

	@Override
	public String getItem(int position) {
		return imagearray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, whatever convertView holds.
		View view = inflater.inflate(R.layout.item_pptviewerlist, null);
		TextView num = (TextView) view.findViewById(R.id.itemnum);
		num.setText(position + 1 + "");
		ImageViewWithShadow i = (ImageViewWithShadow) view
				.findViewById(R.id.itemthumb);
		i.setScaleType(ImageView.ScaleType.FIT_XY);

		// Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5 the size is
		// 204 by 150, at 2.0 it is 272 by 200.
		i.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (ITEM_WIDTH * mDensity + 0.5f), (int) (ITEM_HEIGHT
						* mDensity + 0.5f)));

		String mime = ".png";
		syncThumbExtractor.decodeThumbnail(i, getItem(position), mime);
		return view;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// pause thumbnail decoding while the list is flinging
		if (scrollState == SCROLL_STATE_FLING) {
			pause();
		} else {
			resume();
		}
	}
	
	@Override
	public void clear(){
		syncThumbExtractor.clear();
	}

	public void pause() {
		syncThumbExtractor.pause();
	}

	public void stop() {
		syncThumbExtractor.stop();
	}

	public void resume() {
		syncThumbExtractor.resume();
	}
}
