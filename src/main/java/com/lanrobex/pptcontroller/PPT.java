/*
 * Represents one converted presentation by its output folder, which holds slide images 0.png,
 * 1.png and so on beside imagelist.txt and wxb.swf. The slide count, image paths, thumbnail path
 * and display name are all derived from that folder and its name, and delete removes it from
 * storage.
 */
package com.lanrobex.pptcontroller;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class PPT {
	private Context c;
	private File rootFolder;
	private int count;
	public PPT(File root,Context c) {
		this.c = c;
		rootFolder = root;		
	}
	
	public PPT(String rootPath,Context c){
		this(new File(rootPath),c);
	}
	
	public File getRoot() {
		return rootFolder;
	}
	
	public String getRootPath(){
		return rootFolder.getAbsolutePath();
	}

	public String getName(){
		String name = rootFolder.getName();
		// Trims trailing characters until the name ends in .ppt or .pptx, so "a.pptx1" becomes
		// "a.pptx". A name without ".ppt" stays whole.
		while(name.contains(".ppt")&&!name.endsWith(".ppt")&&!name.endsWith(".pptx")){
			name = name.substring(0, name.length()-1);
		}
		return name;
	}
	
	public int getCount() {
		// The png count is cached in count, but 0 counts as not yet computed, so a folder without
		// images is listed again on each call.
		if(count==0){
			String[] filePaths = rootFolder.list();
			for(int i = 0;i<filePaths.length;i++){
				if(filePaths[i].endsWith(".png"))
				count++;
			}
		}
		return count;
	}

	public String getThumbPath() {
		return rootFolder.getAbsolutePath() + "/0.png";
	}

	ArrayList<String> images = null;
	/**
	 * Paths are built from the png count, not from the listing, so slides must be numbered from 0
	 * without gaps; the list is built once and reused.
	 */
	public ArrayList<String> getContentPathArray(){
		String path = getRootPath();
		if(images==null){
			images = new ArrayList<String>();
			
			for(int i = 0;i<getCount();i++){
				images.add(path+"/"+i+".png");
			}
		}
		
		return images;
		
	}

	/**
	 * A folder counts as complete only if imagelist.txt, the first slide image and wxb.swf all
	 * exist.
	 */
	public boolean isAvailable() {
		return new File(getRootPath() + "/" + "imagelist.txt").exists()&&new File(getRootPath()+"/0.png").exists()&&new File(getRootPath() + "/" + "wxb.swf").exists();
	}

	/**
	 * Deletes the folder's direct files first, since File.delete cannot remove a non-empty
	 * directory.
	 */
	public void delete() {
		File[] filelist = rootFolder.listFiles();
		if (filelist != null && filelist.length > 0) {
			for (int i = 0; i < filelist.length; i++) {
				filelist[i].delete();
			}
		}
		rootFolder.delete();
		
	}
	
}
