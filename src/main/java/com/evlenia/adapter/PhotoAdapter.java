/*
 * Shows a list of attachment paths, either local files or http URLs, as thumbnails in a
 * RecyclerView, and opens each one when tapped. Images load through Glide and open in
 * PagerActivity, which is started for a result with REQUEST_CODE_PV. Other files show a video or
 * document icon. Tapping one either opens it directly or first downloads it with OkHttpUtils into
 * an mqt folder on external storage and then opens it. The context must be an Activity, since the
 * click handlers cast it to start activities.
 */
package com.evlenia.adapter;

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
import com.evlenia.R;
import com.evlenia.audio.VideoPlayerActivity;
import com.evlenia.base.utils.PicUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.photo.PagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Holds the caller's own list, not a copy, because the constructor replaces this initializer.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    public static final int REQUEST_CODE_AD = 1;
    /**
     * Request code for the PagerActivity launch, so the host Activity's onActivityResult can tell
     * this result apart.
     */
    public static final int REQUEST_CODE_PV = 2;
    /**
     * Form id, forwarded to PagerActivity as the formid extra.
     */
    private String id;
    /**
     * Passed to PagerActivity as show_delete; the constructor always overwrites the true default.
     */
    boolean isShowDel = true;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths, String id, boolean isDel) {
        this.photoPaths = photoPaths;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.id = id;
        this.isShowDel = isDel;
    }

    @Override
    public PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = inflater.inflate(R.layout.item_photo, viewGroup, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoAdapter.PhotoViewHolder viewHolder, final int position) {
        final String path = photoPaths.get(position);
        final String suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
        // The name is everything after the last '=', so the same URL gives "a.MP4". Without a '='
        // the whole path is kept.
        final String name = path.substring(path.lastIndexOf("=") + 1, path.length());
        Log.d("suffix", suffix);

        // Non-images get a fixed icon: a video icon for mp4 in any case, a document icon for any
        // other suffix.
        if (!PicUtil.isImage(suffix)) {
            if (suffix.equalsIgnoreCase("mp4")) {
                viewHolder.ivPhoto.setImageResource(R.drawable.video_windowsmedia);
            } else {
                viewHolder.ivPhoto.setImageResource(R.drawable.ico_word);
            }
        } else {
            Uri uri;
            if (path.startsWith("http")) {
                // Only the thumbnail uses the rewritten URL with static/action/Down. PagerActivity
                // still receives the original path from the list.
                String downUrl = photoPaths.get(position).replace("filedownload.do", "static/action/Down");
                Log.d("filedownload", downUrl);
                uri = Uri.parse(downUrl);
            } else {
                File file = new File(path);
                uri = Uri.fromFile(file);
            }

            // Glide caches on disk with DiskCacheStrategy.ALL. It shows the placeholder while
            // loading and the broken-image drawable if loading fails.
            Glide.with(mContext)
                    .load(uri)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(viewHolder.ivPhoto);
        }

        // The listener captures this bind's path, suffix, name and position, so rebinding a
        // recycled holder replaces it with the new item's values.
        viewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PicUtil.isImage(suffix)) {
                    // Remote non-images are downloaded before opening; local ones are opened
                    // straight from their folder and file name.
                    if (path.startsWith("http")) {
                        downAndOpenfile(path, name);
                    } else {
                        openFile(new File(path).getParent(), new File(path).getName());
                    }
                } else {
                    Intent intent = new Intent(mContext, PagerActivity.class);
                    // PagerActivity gets the whole list plus the tapped index, so it can page to
                    // neighbouring photos.
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", photoPaths);
                    intent.putExtra("formid", id);
                    intent.putExtra("show_delete", isShowDel);
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_PV);
                }
            }
        });
    }


    /**
     * Joins path and name with a separator. mp4 names go to VideoPlayerActivity. Everything else
     * goes to an ACTION_VIEW intent typed by its name, but only if some activity resolves
     * it; otherwise a toast names the file.
     */
    private void openFile(String path, String name) {
        KLog.d(name);
        if (name.substring(name.lastIndexOf(".") + 1, name.length()).equalsIgnoreCase("mp4")) {
            ((Activity) mContext).startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("path", path + File.separator + name));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = Uri.fromFile(new File(path + File.separator + name));

        intent.setDataAndType(uri, ApiService.guessMimeType(name));
        // The check comes first because startActivity throws ActivityNotFoundException when no
        // activity matches.
        if (isIntentAvailable(mContext, intent)) {
            mContext.startActivity(intent);
        } else {
            ToastUtil.with(mContext).show("没有打开" + name + "的程序，请下载相关程序");
        }
    }

    /**
     * Saves the download under the last segment of name, e.g. "docs/a.doc" becomes "a.doc" in the
     * mqt folder, then reopens it through openFile with that folder and file name.
     */
    private void downAndOpenfile(String path, final String name) {
        final String fileName = new File(name).getName();
        OkHttpUtils
                .get()
                .url(path)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mqt", fileName) {
                    // The dialog is built and shown when this callback object is created, i.e. as
                    // the request starts. Both outcomes dismiss it, and nulling it stops a second
                    // dismiss.
                    MaterialDialog loadingDialog = new MaterialDialog.Builder(mContext).content("下载中...").progress(true, 0).show();

                    @Override
                    public void onError(Call call, Exception e) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(File response) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Opens from the fixed folder rather than from response, relying on
                        // FileCallBack having saved to the directory and name given above.
                        openFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mqt", fileName);
                    }
                });
    }

    public boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            // The selection overlay is hidden as soon as the holder is created; nothing in this
            // adapter shows it again.
            vSelected.setVisibility(View.GONE);
        }
    }

}
