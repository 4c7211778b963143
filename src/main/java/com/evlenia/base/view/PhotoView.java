/*
 * Builds photo attachment fields around a Photo object that owns the adapter and the selected
 * photos. create picks a read-only grid when displaymode is "1" and an editable grid otherwise,
 * then clears this field's entries from formParams. On the editable grid, the camera icon starts
 * PickerActivity for a result tagged with the field id, so the picked photos come back through the
 * hosting activity's result callback, not through this class.
 */
package com.evlenia.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evlenia.R;
import com.evlenia.adapter.PhotoAdapter;
import com.evlenia.model.base.Formfield;
import com.evlenia.model.base.Photo;
import com.evlenia.photo.PickerActivity;

import java.util.Map;

public class PhotoView {

    public static View addPhotoView2(final Context context, final Formfield filed, Photo photo) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file4, null);
        ViewUtil.setLabel(filed, fujianlayout);

        RecyclerView recyclerView = (RecyclerView) fujianlayout.findViewById(R.id.recycler_view);
        // The grid is a three-column vertical staggered layout; its adapter belongs to photo, so
        // any other view built from the same Photo shares it.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photo.getPhotoAdapter() );

        ViewUtil.setLabel(filed, fujianlayout);
        // The refresh makes photos that were already selected appear in the new grid.
        photo.getPhotoAdapter().notifyDataSetChanged();

        ImageView imageView = (ImageView) fujianlayout.findViewById(R.id.button_no_camera);
        imageView.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(context, PickerActivity.class);
            // The extras allow at most six photos and the camera, and formid ties the result to
            // this field.
            intent.putExtra("MAX_COUNT", 6); // 最多数量
            intent.putExtra("SHOW_CAMERA", true);
            intent.putExtra("formid", filed.getId());
            ((Activity) context).startActivityForResult(intent, PhotoAdapter.REQUEST_CODE_AD);

        } });
        return fujianlayout;
    }

    public static View create(final Context context,final Formfield formfield,final Photo photo,final Map<String, String> formParams) {

        View view=null;
        if (formfield.getDisplaymode()!=null && formfield.getDisplaymode().equals("1")){

            view= addPhotoView(context,photo,formfield);
        }else{
            view= addPhotoView2(context,formfield,photo);
        }
        // Both the field id and the id with "file" appended are removed, so formParams holds no
        // earlier photo entries for this field once the view is built.
        formParams.remove(formfield.getId()) ;
        formParams.remove(formfield.getId()+"file") ;
        return view;
    }

    public static View addPhotoView(final Context context, Photo photo, final Formfield filed) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file_view, null);
        ViewUtil.setLabel(filed, fujianlayout);

        // With no selected photos the whole field is hidden, and the grid and its adapter are
        // never set up.
        if (photo.getSelectedPhotos().size()==0){
            fujianlayout.setVisibility(View.GONE);
        }else{
            final RecyclerView recyclerView = (RecyclerView) fujianlayout.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(photo.getPhotoAdapter());
        }
        return fujianlayout;
    }
}
