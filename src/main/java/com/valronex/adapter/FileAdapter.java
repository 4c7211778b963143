/*
 * Shows a list of attachment entries, each a local file path or an http URL, as RecyclerView tiles
 * and opens one when it is tapped. onBindViewHolder treats the text after the last dot as the file
 * type. Image types get a Glide thumbnail, mp4 gets a video icon and anything else a document
 * icon. Tapping an image opens PagerActivity over the whole list for a result. Tapping any other
 * entry opens a local file directly, or first downloads a URL into the mqt folder of external
 * storage through downAndOpenfile and then opens it through openFile.
 */
package com.valronex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.valronex.model.SelectFile;
import com.evlenia.R;
import com.evlenia.audio.VideoPlayerActivity;
import com.evlenia.base.utils.PicUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.photo.PagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.PhotoViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * This is the list object the constructor receives, not a copy, so its owner edits it and then
     * calls notifyDataSetChanged; each string decides both the icon and the tap action.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    public static final int REQUEST_CODE_AD = 1;
    /**
     * Request code PagerActivity is started with; the hosting Activity's onActivityResult has to
     * compare against it.
     */
    public static final int REQUEST_CODE_PV = 2;
    private String id;
    /**
     * Passed on as the show_delete extra; the constructor always overwrites the default true.
     */
    boolean isShowDel = true;
    /**
     * mContext has to be an Activity, because taps on images and on mp4 files cast it to start
     * activities.
     */
    public FileAdapter(Context mContext, ArrayList<String> selectedPhotos, String id, boolean isShowDel) {
        this.photoPaths = selectedPhotos;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.id = id;
        this.isShowDel = isShowDel;
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        final String path = photoPaths.get(position);
        // Text after the last dot, so /sdcard/a/b.jpg gives jpg; with no dot, lastIndexOf returns
        // -1 and the whole path becomes the suffix.
        final String suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
        // Text after the last '=', so ...attachid=12 gives 12; it is only used to name a
        // downloaded file.
        final  String name=path.substring(path.lastIndexOf("=") + 1, path.length());
        KLog.d(path);
        Log.d("suffix",suffix);
        // PicUtil.isImage picks the branch; non-images get a fixed icon and never reach Glide.
        if (!PicUtil.isImage(suffix)){
            if (suffix.equalsIgnoreCase("mp4")){
                holder.ivPhoto.setImageResource(R.drawable.video_windowsmedia);
            }else {
                holder.ivPhoto.setImageResource(R.drawable.ico_word);
            }

        }else {

        Uri uri;
        if (path.startsWith("http") ){
            // Remote images load from the URL with filedownload.do replaced by static/action/Down;
            // URLs without that text load unchanged.
            String d=photoPaths.get(position).replace("filedownload.do", "static/action/Down");
            Log.d("filedownload",d);
             uri=Uri.parse(d);
        }else{
            File file = new File(path);
            uri = Uri.fromFile(file);
        }

        // thumbnail(0.1f) shows a tenth-size version while the full image loads; the placeholder
        // covers loading and the error drawable replaces a failed load.
        Glide.with(mContext)
                .load(uri)
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(holder.ivPhoto);
        }

        // The listener captures path, suffix, name and position from this bind, so rebinding the
        // holder replaces it with the new row's values.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PicUtil.isImage(suffix)){
                    // Remote non-images are downloaded first, since openFile only builds file
                    // Uris.
                    if (path.startsWith("http") ){
                      downAndOpenfile(path,name);
                    }else{
                        // Splits the path into folder and name because openFile joins them back
                        // with File.separator.
                        openFile(new File(path).getParent(), new File(path).getName());
                    }
                }else {
                    // Sends the full list and the tapped index; the result comes back to the
                    // hosting Activity with REQUEST_CODE_PV.
                    Intent intent = new Intent(mContext, PagerActivity.class);

                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", photoPaths);
                    intent.putExtra("formid",id);
                    intent.putExtra("show_delete", isShowDel);
                    ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE_PV);
                }
            }
        });


    }


     /**
      * mp4 files go to VideoPlayerActivity with the joined path; any other type is sent as
      * ACTION_VIEW with a file Uri and a type from SelectFile.guessMimeType, or a toast naming the
      * file is shown when no activity can handle it.
      */
     private void openFile (final String path,final  String name){
         KLog.d(name);
         String suffix = name.substring(name.lastIndexOf(".") + 1, name.length());
         if (!suffix.equalsIgnoreCase("mp4")) {
             Intent intent = new Intent("android.intent.action.VIEW");
             intent.addCategory("android.intent.category.DEFAULT");
             // NEW_TASK lets startActivity run from a Context that is not an Activity.
             intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             Uri uri = Uri.fromFile(new File(path + File.separator + name));
             intent.setDataAndType(uri, SelectFile.guessMimeType(name));
             if (isIntentAvailable(mContext, intent))
                 mContext.startActivity(intent);
             else
                 ToastUtil.with(mContext).show("没有打开"+name+"的程序，请下载相关程序");
         } else {
             ((Activity) mContext).startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("path", path + File.separator + name));
         }
    }

    /**
     * Keeps only the last path component, so a/b.pdf becomes b.pdf and the file is saved directly
     * in the mqt folder; an empty name, . or .. is replaced by its hashCode written in decimal.
     */
    private static String localFileName(String name) {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            fileName = String.valueOf(name.hashCode());
        }
        return fileName;
    }

    /**
     * Both the download target and the later openFile call use the same folder expression and
     * fileName, so the file that is opened is the one that was written.
     */
    private  void downAndOpenfile (final  String path,final  String name){
        final String fileName = localFileName(name);
        OkHttpUtils.get()//
                .url(path)//
                .build()//
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"mqt", fileName)//
                {
                    // Created in the callback's initializer, so the indeterminate dialog appears
                    // when the callback is built, before the request runs; each outcome dismisses
                    // it and sets it to null.
                    MaterialDialog loadingDialog = new MaterialDialog.Builder(mContext)
                            .content("下载中...")
                            .progress(true, 0)
                            .show();
                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    // On failure only the dialog closes and nothing is opened.
                    @Override
                    public void onError(Call call, Exception e) {

                        if (loadingDialog!=null){
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }

                    @Override
                    public void onResponse(File response) {
                        if (loadingDialog!=null){
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        openFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"mqt",fileName);
                    }
                });
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities accepting CATEGORY_DEFAULT, which are the
     * ones startActivity can launch for an implicit intent; one match is enough.
     */
    public boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }


    /**
     * vSelected is looked up only to be hidden, so tiles never show a selection overlay.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View vSelected;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            vSelected.setVisibility(View.GONE);
        }
    }
}
