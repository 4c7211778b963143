/*
 * Keeps one form control's attachment list, a mix of remote http URLs and local paths, and shares
 * that list with a FileAdapter for display. Entries are added through the addFiles overloads, and
 * change() then refreshes the adapter. On submit, getDataPart turns each local path into a
 * multipart part through createBody. updateFiles writes the ids of remote entries back into the
 * form parameters under the control id.
 */
package com.valronex.model;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.socks.library.KLog;
import com.valronex.adapter.FileAdapter;
import com.evlenia.base.utils.PicUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jsoup.helper.StringUtil;

public class SelectFile {
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private FileAdapter photoAdapter;
    private String id;//文件关联的控件id
    public Map<String, String> images = new ArrayMap<>();
    private Context mContext;

    /**
     * The adapter gets this same selectedFiles list, so later additions show after change(); ison
     * becomes the adapter's show-delete flag.
     */
    public SelectFile(Context context, String id, boolean ison) {

        this.id = id;
        mContext = context;
        photoAdapter = new FileAdapter(context, selectedFiles, id, ison);
    }


    /**
     * Splits fileId on commas and skips the literal null, so 12,null,34 adds two URLs. Each id
     * becomes an attachid download URL, or a path URL when imgfiles holds a non-empty entry for
     * it. imgfiles must be non-null whenever fileId has text.
     */
    public void addFiles(String fileId, Map<String, String> imgfiles) {
        if (null == fileId || fileId.length() <= 0) {
        } else {
            String files[] = fileId.split(",");
            for (String file : files) {
                if(!file.equals("null")){
                String imgfile = imgfiles.get(file);
                String url = "http://attachments.example:8089/filedownload.do?download=1&attachid=" + file;
                if (imgfile != null && !"".equals(imgfile)){
                     url = "http://attachments.example:8089/"+imgfile;
                }
                selectedFiles.add(url);}
            }
        }

        Log.d("SelectFile", selectedFiles.toString());
    }


    public void addFiles(List<String> lociamgfile) {

        if (null == lociamgfile || lociamgfile.size() <= 0) {
        } else {
            for (String file : lociamgfile) {
                selectedFiles.add(file);
            }
        }

        Log.d("SelectFile", selectedFiles.toString());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    public void change() {
        this.getPhotoAdapter().notifyDataSetChanged();
    }


    public FileAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    /**
     * Only entries not starting with http are uploaded and recorded in images. The first key is id
     * plus file_0, and later keys add the index after that: with id f the keys are ffile_0,
     * ffile_01, ffile_02.
     */
    public void getDataPart(MultipartBody.Builder builder) {
        List<String> lfiles = new ArrayList<>();

        if (!selectedFiles.isEmpty()) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (!selectedFiles.get(i).startsWith("http")) {
                    lfiles.add(selectedFiles.get(i));
                }
            }
        }
        if (!lfiles.isEmpty()) {
            for (int i = 0; i < lfiles.size(); i++) {
                if (i == 0) {
                    images.put(id + "file_" + 0, lfiles.get(i));

                    createBody(id + "file_" + 0, lfiles.get(i), builder);
                } else {
                    images.put(id + "file_" + 0 + i, lfiles.get(i));
                    createBody(id + "file_" + 0 + i, lfiles.get(i), builder);
                }
            }
        }


    }

    /**
     * Paths containing .mp4 anywhere are sent as the raw File. Other files send whatever
     * PicUtil.getSmallBitmap returns for the path, and both kinds use the file name and
     * guessMimeType.
     */
    public void createBody(String key, String value, MultipartBody.Builder builder) {
        File myfileRQ = new File(value);
        if (value.indexOf(".mp4") > -1) {
            builder.addFormDataPart(key, myfileRQ.getName(),
                    RequestBody.create(MediaType.parse(guessMimeType(myfileRQ.getName())), myfileRQ));

        } else {
            builder.addFormDataPart(key, myfileRQ.getName(),
                    RequestBody.create(MediaType.parse(guessMimeType(myfileRQ.getName())), PicUtil.getSmallBitmap(value)));


        }

        KLog.d("提交参数", key + ":" + value);
    }

    /**
     * Looks up the URL-encoded name, so a b.png is checked as a+b.png with its extension intact;
     * UTF-8 is always supported, and a name the map does not know gets application/octet-stream.
     */
    public static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Takes the text after the last = of each http entry, so attachid=12 and attachid=34 give
     * 12,34. It stores that under the field id and removes attachIds plus id. The loop's id is a
     * local, and after the loop id is the field again. An empty list leaves formParams untouched.
     */
    public void updateFiles(Map<String, String> formParams) {
        List<String> httpfiles = new ArrayList<>();

        if (!selectedFiles.isEmpty()) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (selectedFiles.get(i).startsWith("http")) {
                    String id = selectedFiles.get(i).substring(selectedFiles.get(i).
                            lastIndexOf("=") + 1);
                    httpfiles.add(id);
                }
            }
            formParams.put(id, StringUtil.join(httpfiles, ","));
            formParams.remove("attachIds" + id);
        }

    }
}
