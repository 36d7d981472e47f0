/*
 * Opens a presentation from the intent's file URI, shows the current slide in PPTContentView
 * beside a list of slide previews, and keeps PersonalService running while the activity lives. As
 * the view's touch listener, it builds the static pathRecord text from strokes and keeps the
 * latest pointer position in currentCoordinate and the selected slide index in pageNum. Each
 * stroke is recorded as size&color& followed by x#y# pairs and then "break"; e.g. a small red
 * stroke reads 2&0xFF0000&0.1#0.2#0.15#0.25#break. A dim wake lock is held from onCreate until
 * onDestroy.
 */
package com.lanrobex.pptcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrobex.server.PersonalService;
import com.lanrobex.util.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class PPTViewer extends Activity implements AdapterView.OnItemClickListener, OnTouchPPTContentListener {

	private PPT ppt;
	private PPTContentView pptViewer;
	private ListView imageList;
	private PPTContentPreviewAdapter adapter;
	private View selectedView;
	private PowerManager.WakeLock mWakeLock;
	/**
	 * Values written into the stroke record; they are kept apart from the view's own COLOR and
	 * BRUSHWIDTH indexes.
	 */
	private String color = "0xFF0000";//默认为红色
	private String size = "2";//默认为小
	
	private boolean server_running = false;
	
	/**
	 * Static and public so other code can read them; they are reset on create, on page change and
	 * on clear.
	 */
	public static StringBuilder pathRecord = new StringBuilder("");
	public static String currentCoordinate = "";
	public static String pageNum = "0";

	/**
	 * Holds the stroke in progress until onDrawEnd moves it into pathRecord.
	 */
	private StringBuilder tempRecord = new StringBuilder("");
	
	private void acquireWakeLock() {
		if (mWakeLock != null) {
			mWakeLock.acquire();
		}
	}

	private void releaseWakeLock() {
		if (mWakeLock != null) {
			mWakeLock.release();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageviewer);

	
		// Appends the device IP with port 8080 to the title.
		setTitle(this.getTitle() + "               http://"+ NetUtils.getIPAddress(true) + ":8080");
		
		//Acquire the wakeLock when the app started.
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Pudge");
		acquireWakeLock();

		Uri uri = getIntent().getData();

		try {
			// The intent data is parsed as a file URI; if parsing fails, the activity closes.
			ppt = new PPT(new File(new URI(uri.toString())), this);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			finish();
			return;
		}
		pptViewer = (PPTContentView) findViewById(R.id.pptviewer);

		// The first image shown is the presentation's thumbnail, and its bitmap size becomes the
		// view's base size.
		PPTPage page = new PPTPage(ppt.getThumbPath());
		pptViewer.setPPTPage(page, page.getBitmap().getWidth(), page.getBitmap().getHeight());
		
		pptViewer.setOnTouchListener(this);

		initPageListView();
		
		// The statics outlive activity instances, so they are cleared for each new viewer.
		pageNum = "0";
		currentCoordinate = "";
		pathRecord = new StringBuilder("");
	}

	
	private void initPageListView() {
		imageList = (ListView) findViewById(R.id.pageList);
		adapter = new PPTContentPreviewAdapter(this, 0,
				ppt.getContentPathArray(), imageList);
		imageList.setOnItemClickListener(this);
		// If the saved flag says the service is running, it is stopped and started again;
		// otherwise it is just started. In both cases the flag is saved as true.
		server_running = this.getPreferences(MODE_PRIVATE).getBoolean("serverrun", false);
		
		// 启动服务，已在运行时重启
		Intent intent = new Intent(this, PersonalService.class);
		if (!server_running) {
    		server_running = true;
    		this.startService(intent);
    	} else {
    		this.stopService(intent);
    		this.startService(intent);
    	}
		setServerStatus(server_running);	
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

    @Override
    protected void onDestroy() {
    	// Stops the service and clears the saved flag, so the next onCreate does a plain start.
    	Intent intent = new Intent(this, PersonalService.class);
    	this.stopService(intent);
    	setServerStatus(false);
    	//Release the lock when the app is going to exit.
    	releaseWakeLock();
        super.onDestroy();
    }
	
	//List中item的点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter items are page image paths; the list position becomes pageNum as a string.
		PPTPage page = new PPTPage(adapter.getItem(position));
		pptViewer.setPPTPage(page, page.getBitmap().getWidth(), page.getBitmap().getHeight());
	    
		pageNum = String.valueOf(position);
		
	    if (selectedView!=null) {
	    	selectedView.setBackgroundColor(this.getResources().getColor(
	    			android.R.color.transparent));
	    
	    }
	    view.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.item_selected));
		selectedView = view;
		// setPPTPage cleared the view's strokes, so the recorded strokes are dropped as well.
		pathRecord = new StringBuilder("");
	}

	// 画笔颜色选择事件
	// red
	public void onRedClick(View v) {
		// The view takes a color index from integer resources, while the record takes a hex
		// string.
		pptViewer.setCOLOR(this.getResources().getInteger(R.integer.red));
		color = "0xFF0000";
	}

	// yellow
	public void onYellowClick(View v) {
		pptViewer.setCOLOR(this.getResources().getInteger(R.integer.yellow));
		color = "0xFFFF00";
	}

	// blue
	public void onBlueClick(View v) {
		pptViewer.setCOLOR(this.getResources().getInteger(R.integer.blue));
		color = "0x0000FF";
	}

	// 画笔大小选择事件
	public void onSmallBrushClick(View v) {
		pptViewer.setBRUSHWIDTH(0);
		size = "2";
	}

	public void onBigBrushClick(View v) {
		pptViewer.setBRUSHWIDTH(1);
		size = "4";
	}
	
	public void onClearClick(View v) {
		pptViewer.clearAllPath();
		imageList.invalidate();
		pathRecord = new StringBuilder("");
	}
	
	public void onDrawClick(View v) {		
		v.setSelected(!v.isSelected());
		// A selected button means drawing: it passes false, which sets DRAW mode.
		pptViewer.startOrEndMove(!v.isSelected());
	}
	
	private void setServerStatus(boolean serverStatus) {
		SharedPreferences settings = this.getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor preEditor = settings.edit(); 
		preEditor.putBoolean("serverrun", serverStatus);
		// commit writes synchronously, so the flag is stored before onDestroy continues.
		preEditor.commit();
	}
	@Override
	public void onZoom() {
	}

	@Override
	public void onMoveEnd() {
	}

	@Override
	public void onDrawStart() {
		// Starts the stroke record with its size and color.
		tempRecord.append(size);
		tempRecord.append("&");
		tempRecord.append(color);
		tempRecord.append("&");
		
	}

	@Override
	public void onDrawEnd() {
		// Moves the finished stroke into pathRecord and starts a fresh buffer.
		tempRecord.append("break");
		pathRecord.append(tempRecord);
		tempRecord = new StringBuilder("");
	}


	@Override
	public void onMove(float x, float y) {
		// Stored as x#y, using the normalized fractions from the view.
		currentCoordinate = (new StringBuilder(String.valueOf(x))).append("#").append(y).toString();
		
	}
	

	//Draw 
	@Override
	public void onDrawing(float x, float y) {
		// Makes sure path.txt exists in the presentation folder; an IOException is only printed.
		File drawpathFile = new File(ppt.getRoot().getAbsolutePath() + "/path.txt");
		if (!drawpathFile.exists()){
			try {
				drawpathFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Each point is added as normalized x#y#.
		tempRecord.append(x);
		tempRecord.append("#");
		tempRecord.append(y);
		tempRecord.append("#");
		
		currentCoordinate = (new StringBuilder(String.valueOf(x))).append("#").append(y).toString();
	}

	@Override
	public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
	}
	   
	@Override
	public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
	}
}
