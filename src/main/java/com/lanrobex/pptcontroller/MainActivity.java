/*
 * Home screen that lists the presentations already converted to images and converts newly picked
 * .ppt or .pptx files. At start it scans the PPTcontroller folder on external storage into a grid,
 * deleting folders that lack their required files. A file picked in OliveBoxseDialog comes back
 * through ok, and loadppt starts a DocumentSession. When the session is ready, LoadPPTThread
 * renders the slides into a folder named after the file and reports through loadPPTHandler, which
 * drives the progress dialog and adds the result to the grid. addedPPTName is shared between the
 * abort button and the session callbacks, so an aborted load stops there.
 */
package com.lanrobex.pptcontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.IMessageProvider;
import com.lanrobex.office.powerpoint.ISystemColorProvider;
import com.lanrobex.office.powerpoint.android.AndroidMessageProvider;
import com.lanrobex.office.powerpoint.android.AndroidSystemColorProvider;
import com.lanrobex.office.powerpoint.android.AndroidTempFileStorageProvider;
import com.lanrobex.office.powerpoint.view.PersentationView;
import com.lanrobex.util.CountableProgressBar;
import com.lanrobex.util.DeviceManager;
import com.lanrobex.util.NetUtils;
import com.lanrobex.util.OliveBoxseDialog;
import com.lanrobex.util.OliveBoxseDismissListener;
import com.lanrobex.util.TXTReader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.dialog.DialogHelper;

public class MainActivity extends Activity implements
		DialogInterface.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		DocumentSessionStatusListener, OliveBoxseDismissListener {

	
	/**
	 * Static and overwritten with the chosen presentation folder's absolute path each time a grid
	 * item is opened; "/sdcard" holds only until the first open.
	 */
	public static String share_path = "/sdcard";
	private PPTGridAdapter adapter;
	private PersentationView preContentView;
	private DocumentSession session;

	/*
	 * 
	 * save the full size PPT image folder
	 * */
	private final String PATH_PPT_TO_BITMAP = Environment.getExternalStorageDirectory()+"/PPTcontroller";
	
	
	/**
	 * Source file name of the pick being loaded. onDocumentReady names the output folder after it,
	 * so it must be set before the session starts. Abort sets it to null.
	 */
	private String addedPPTName = null;
	
	/**
	 * Ids passed to showDialog; only DIALOG_PPTINFO is shown with an args bundle, which carries
	 * the grid position.
	 */
	private final int DIALOG_LOADPPT = 0;
	private final int DIALOG_PPTINFO = 1;
	private final int DIALOG_NETUNCONNECTED = 2;

	/**
	 * Assigned only inside onCreateDialog(DIALOG_LOADPPT), so it stays null until the load dialog
	 * has been created once; the abort handler and loader messages rely on that.
	 */
	private CountableProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DialogHelper.showDialog(MainActivity.this);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.activity_main);
		init();
	}

	/**
	 * Builds the grid from the subfolders of PATH_PPT_TO_BITMAP, keeping those PPT.isAvailable
	 * accepts and removing the rest from storage.
	 */
	private void init() {
		preContentView = (PersentationView) findViewById(R.id.content);
		GridView pptgrid = (GridView) findViewById(R.id.pptgrid);
		
		ArrayList<PPT> pptList = new ArrayList<PPT>();
		// listFiles returns null when the folder does not exist yet, which leaves the grid empty.
		File[] filelist = new File(PATH_PPT_TO_BITMAP).listFiles();
		if (filelist != null && filelist.length > 0) {
			for (int i = 0; i < filelist.length; i++) {
				PPT ppt = new PPT(filelist[i],this);
				if (ppt.isAvailable()) {
					pptList.add(ppt);
				}else{
					// A folder missing imagelist.txt, 0.png or wxb.swf is treated as an
					// interrupted conversion and deleted with its files.
					ppt.delete();
				}
			}
		}
		adapter = new PPTGridAdapter(this, 0, pptList);
		pptgrid.setAdapter(adapter);
		pptgrid.setOnItemClickListener(this);
		pptgrid.setOnItemLongClickListener(this);
		
	}
	/*
	 * 点击主页上的一个ppt
	 *称为ＰＰＴｖｉｅｗｅｒ
	 * */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The viewer is opened only when a network connection is present; otherwise the offline
		// dialog is shown and nothing is written.
		if(NetUtils.isConnectingToInternet(getApplicationContext())){
			Intent intent = new Intent(this,PPTViewer.class);
			File ppt = adapter.getItem(position).getRoot();
			intent.setData(Uri.fromFile(ppt));
			share_path = ppt.getAbsolutePath();
			startActivity(intent);
			
			// For a folder with two slides the text is "<photos><image title='Page
			// 0'>dir/0.png</image><image title='Page 1'>dir/1.png</image></photos>"; titles count
			// from 0.
			StringBuilder sb = new StringBuilder("<photos>");
			ArrayList<String> imageList = adapter.getItem(position).getContentPathArray();
			for(int i = 0;i<imageList.size();i++){
				sb.append("<image title='Page "+i+"'>dir/"+new File(imageList.get(i)).getName()+"</image>");
			}
			sb.append("</photos>");
			// Rewrites imagelist.txt in the presentation folder, the same file isAvailable
			// requires at the next start.
			TXTReader.writeTxt(ppt.getAbsolutePath()+"/imagelist.txt", new String(sb));
		}else
			showDialog(DIALOG_NETUNCONNECTED);
	}

	@Override
	protected Dialog onCreateDialog(int id,final Bundle args) {
		Dialog result = null;
		switch (id) {
		case DIALOG_PPTINFO:
			
			final PPTGridAdapter tempadapter = adapter;
			
			View contentView = getLayoutInflater().inflate(R.layout.dialog_pptinfo, null);
			
			AlertDialog pptdialog = new AlertDialog.Builder(this)
			.setTitle(R.string.dialog_title_ppt_info)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setView(contentView)
			.setNegativeButton(R.string.cancel, null)
			.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					int pptIndex = args.getInt(getResources().getString(R.string.msg_key_pptinfo_pptindex));
					// Removes the item at the index that was long-clicked when this dialog was
					// built.
					tempadapter.remove(pptIndex);
				}
			}).create();
			
			int pptIndex = args.getInt(getResources().getString(R.string.msg_key_pptinfo_pptindex));
			PPT ppt = adapter.getItem(pptIndex);
			
			String name = ppt.getName();
			int count = ppt.getCount();
			String lastModify = new SimpleDateFormat("yyyy-MM-dd").format(new Date(ppt.getRoot().lastModified()));
			Spanned styledinfo = Html.fromHtml(String.format(getResources().getString(R.string.dialog_fileinfo_content),name,lastModify,count));
			
			TextView infoView = (TextView) contentView.findViewById(R.id.info);
			ImageView thumb = (ImageView) contentView.findViewById(R.id.thumb);
			
			thumb.setImageDrawable(adapter.getThumb(pptIndex));
			
			infoView.setText(styledinfo);
			
			// The info dialog is shown here and result stays null, so the activity keeps no
			// managed copy and every long click builds a new one with its own index.
			pptdialog.show();
			
			break;
		case DIALOG_NETUNCONNECTED:
			result =  new AlertDialog.Builder(MainActivity.this)
			.setTitle(R.string.dialog_net_unconnected_title)
			.setMessage(R.string.dialog_net_unconnected_message)
			.setNegativeButton(R.string.ok, null).create() ;
			break;
		default:
			result = super.onCreateDialog(id, args);
			break;
		}
		return result;
	}

	/**
	 * Builds the load progress dialog once; setCancelable(false) keeps the back key from closing
	 * it, so only the abort button (handled by onClick) or a handler message dismisses it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_LOADPPT:
			View view = getLayoutInflater().inflate(R.layout.dialog_progress,
					null);
			progressBar = (CountableProgressBar) view
					.findViewById(R.id.progressBar);
			progressBar.animation_config(5, 5);
			progressBar.bar_config(10, 0, 10, Color.BLACK, new int[] {
					Color.MAGENTA, Color.CYAN });
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title_load_ppt).setView(view)
					.setNegativeButton(R.string.dialog_button_load_ppt_abort,
							this);
			dialog = builder.create();
			dialog.setCancelable(false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case DIALOG_LOADPPT:
			progressBar.setMax(adapter.getCount());
			break;
		default:
			break;
		}
	}


	/**
	 * Starts converting one picked file: the name is stored first because onDocumentReady reads
	 * it, then the session is built with Android message, temp-file and color providers.
	 */
	private void loadppt(String filePath) {
		
		File file = new File(filePath);
		addedPPTName = file.getName();
		
		try {
			IMessageProvider msgProvider = new AndroidMessageProvider(
					MainActivity.this);
			TempFileManager tmpFileManager = new TempFileManager(
					new AndroidTempFileStorageProvider(this));
			ISystemColorProvider sysColorProvider = new AndroidSystemColorProvider();
			session = (new DocumentSessionBuilder(file))
					.setMessageProvider(msgProvider)
					.setTempFileManager(tmpFileManager)
					.setSystemColorProvider(sysColorProvider)
					.setSessionStatusListener(this).build();
			session.startSession();

			// Shown after startSession, so if building or starting the session throws, no progress
			// dialog opens and only the toast appears.
			showDialog(DIALOG_LOADPPT);
		} catch (Exception e) {
			Toast.makeText(MainActivity.this, R.string.error_load_ppt,
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	public void onLoadPPTClicked(View v) {

		// The picker offers only files ending in .ppt or .pptx and reports the chosen path back
		// through ok.
		OliveBoxseDialog dj = new OliveBoxseDialog(this,new String[]{".ppt",".pptx"});
		dj.setDismissListener(this);
		dj.show();

	}

	@Override
	public void onDocumentException(Exception exception) {
		// A message without "result" is a failure: the dialog closes with the error toast. An aborted
		// load (addedPPTName null) has closed it already.
		if (addedPPTName != null)
			loadPPTHandler.sendEmptyMessage(0);
	}

	@Override
	public void onDocumentReady() {
		if (addedPPTName == null) {
			// aborted before the document was ready: nothing is converted
			session.endSession();
			return;
		}
		// Output goes to a folder named like the source, e.g. PPTcontroller/talk.pptx for
		// talk.pptx, which is why PPT.getName trims after the extension.
		loadPPTThread = new LoadPPTThread(new File(PATH_PPT_TO_BITMAP+"/"+addedPPTName), preContentView,
				session, loadPPTHandler,this);
		
		loadPPTThread.start();
		
		//锁定当前屏幕方向
		setRequestedOrientation(DeviceManager.getDeviceCurrentOrientation(this));
	}

	@Override
	public void onSessionEnded() {

	}

	@Override
	public void onSessionStarted() {

	}

	private LoadPPTThread loadPPTThread = null;
	
	/*
	 * 加载文件的路径返回到这
	 * */
	@Override
	public void ok(String filePath) {
		loadppt(filePath);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		addedPPTName = null;
		if (loadPPTThread != null) {
			loadPPTThread.onCancel();
		}
		progressBar.setProgress(0);
		progressBar.reset();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
	/**
	 * Receives LoadPPTThread's messages; the action is chosen by the "result" int in the data
	 * bundle: 0 failure, 1 finished, 2 progress, 3 slide count.
	 */
	Handler loadPPTHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			// Bundle.getInt returns 0 for a missing key, so an empty message is handled as a
			// failure.
			int result = bundle.getInt("result");
			switch (result) {
			case 0:
				dismissDialog(DIALOG_LOADPPT);
				Toast.makeText(MainActivity.this, R.string.error_load_ppt,
						Toast.LENGTH_LONG).show();
				
				//转为任意屏幕方向
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				break;
			case 1:

				dismissDialog(DIALOG_LOADPPT);
				
				String pptPath = bundle.getString(getResources().getString(
						R.string.msg_loaded_ppt));
				
				// The finished folder path arrives under the msg_loaded_ppt key and becomes a new
				// grid item.
				PPT ppt = new PPT(new File(pptPath),MainActivity.this);
				adapter.add(ppt);
				progressBar.setProgress(0);
				progressBar.reset();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				break;
			case 2:
				// Progress value read under the msg_loaded_percentage key.
				int progress = bundle.getInt(getResources().getString(
						R.string.msg_loaded_percentage));
				progressBar.setProgress(progress);
				break;
			case 3:
				// Sets the real maximum and restarts the bar at 0 before the one-shot animation.
				int max = bundle.getInt(getResources().getString(
						R.string.msg_loaded_max));
				progressBar.setMax(max);
				progressBar.setProgress(0);
				progressBar
						.animation_start(CountableProgressBar.Mode.ONESHOT);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position travels in the args bundle under the same key onCreateDialog reads back.
		Bundle b = new Bundle();
		b.putInt(getResources().getString(R.string.msg_key_pptinfo_pptindex), position);
		showDialog(DIALOG_PPTINFO,b);
		
		
		// Returning true consumes the long click, so onItemClick does not also open the viewer.
		return true;
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Reports the activity's resume and pause to the Umeng analytics agent, paired with
	    // onPause.
	    MobclickAgent.onResume(this);
	}
	 
	 
	@Override
	public void onPause() {
	  super.onPause();
	  MobclickAgent.onPause(this);
	}
	 
}
