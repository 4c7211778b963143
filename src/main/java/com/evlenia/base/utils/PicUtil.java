package com.evlenia.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.base.https.NetworkManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class PicUtil {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;

    /**
     * 按后缀(不带点)判断是否图片
     */
    public static boolean isImage(String suffix) {
        return IMAGES.contains(suffix.toLowerCase(Locale.ENGLISH));
    }

    /**
     * 压缩图片后返回JPEG字节,用于上传
     */
    public static byte[] getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= MAX_WIDTH || options.outHeight / (inSampleSize * 2) >= MAX_HEIGHT) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * 下载文件到应用的外部下载目录,然后用其他程序打开
     */
    public static void downAndOpenfile(String url, final Context context) {
        final String name = url.substring(Math.max(url.lastIndexOf("/"), url.lastIndexOf("=")) + 1);
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context).content("下载中...").progress(true, 0).show();
        Request request = new Request.Builder().url(url).build();
        NetworkManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                done(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                done(response.isSuccessful());
            }

            private void done(final boolean ok) {
                NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (ok) {
                            openFile(context, file);
                        } else {
                            ToastUtil.with(context).show("下载失败");
                        }
                    }
                });
            }
        });
    }

    private static void openFile(Context context, File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        context.startActivity(intent);
    }
}
