/*
 * Keeps the list of photo addresses shown for one record keyed by id, and the PhotoAdapter built
 * around that same list object. addPhotos appends server download addresses built from
 * comma-separated attachment ids. getImages gathers entries not starting with "http" into the
 * images map under id-based keys. updateFiles writes the attachment ids of entries that start with
 * "http" back into a form parameter map.
 */
package com.evlenia.model.base;

import android.content.Context;
import android.util.Log;

import com.evlenia.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class  Photo{
	private String id;
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 显示的图片列表
	 */
	private ArrayList<String> selectedPhotos = new ArrayList<String>();
	/**
	 * 适配器
	 */
	private PhotoAdapter photoAdapter;
	public Map<String, String> images=new HashMap<String, String>();
	
	/**
	 * 显示Photo
	 * @param context 上下文
	 * @param pid  id
	 * @param isShowDel  是否显示右上角的删除按钮
	 */
	public Photo(Context context,String pid,boolean isShowDel){
		this.id=pid;
		this.mContext=context;
		photoAdapter = new PhotoAdapter(context,selectedPhotos,pid,isShowDel);
	}
	
	/**
	 * 增加现有照片
	 * @param attachId 逗号分隔的附件编号
	 * @param files 附件编号对应的文件路径
	 */
	public void addPhotos(String attachId,Map<String, String> files){
		//图片列表
		if(attachId!=null&&attachId.length()>0){
			String[] attachIds=null;
			attachIds = attachId.split(",");
			for(String id : attachIds){
				// Entries spelled "null" are skipped, so "12,null,15" adds two addresses; files
				// must be non-null whenever any other id is present, since it is read for each
				// one.
				if(!id.equals("null")){
					String urlstr ="http://files.example:8089/filedownload.do?download=1&attachid="+id;
					// A non-empty stored path for the id replaces the download-by-id address with
					// a server path built from that stored path.
					if(files.get(id)!=null&&!"".equals(files.get(id))){
             urlstr ="http://files.example:8089/"+files.get(id);
					}
					selectedPhotos.add(urlstr);
				}
			}
		}
		Log.d("Photo",selectedPhotos.toString());
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<String> getSelectedPhotos() {
		return selectedPhotos;
	}

	public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
		this.selectedPhotos = selectedPhotos;
	}

	public PhotoAdapter getPhotoAdapter() {
		return photoAdapter;
	}

	public Map<String, String> getImages() {
		List<String> lfiles=new ArrayList<String>();
		if(!selectedPhotos.isEmpty()){
			for (int i = 0; i < selectedPhotos.size(); i++) {
				
				// Entries starting with "http" came from addPhotos; anything else is treated as a
				// local file still to upload.
				if(!selectedPhotos.get(i).startsWith("http")){//过滤已上传的
					lfiles.add(selectedPhotos.get(i));
				}
	      }
		}
		if(!lfiles.isEmpty()){
			for (int i = 0; i < lfiles.size(); i++) {
				// The first local file gets key id+"file_0" and later ones id+"file_0"+i, so three
				// files under id "a" give afile_0, afile_01, afile_02; keys from earlier calls
				// stay in the map.
				if(i==0){
					images.put(id +"file_0", lfiles.get(i));
				}else{
					images.put(id +"file_0"+i, lfiles.get(i));
				}
				
    }
			
		}
		
		return images;
	}

	public void updateFiles(Map<String, String> formParams) {
		List<String> httpfiles=new ArrayList<String>();
		if(!selectedPhotos.isEmpty()){
			for (int i = 0; i < selectedPhotos.size(); i++) {				
				if(selectedPhotos.get(i).startsWith("http")){//过滤未上传的
					// Keeps the text after the last '=', which for a download-by-id address is the
					// attachment id, e.g. "...attachid=15" gives "15".
					httpfiles.add(selectedPhotos.get(i).substring(selectedPhotos.get(i).lastIndexOf("=")+1));
				}
        }
			// Runs only for a non-empty list: the id key gets the comma-joined ids and the
			// "attachIds"+id key is removed.
			formParams.put(id, StringUtil.join(httpfiles, ","));
			formParams.remove("attachIds"+id);
		}
	}

}
