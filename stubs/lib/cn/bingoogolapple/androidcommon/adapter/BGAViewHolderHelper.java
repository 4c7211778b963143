// Small stand-in for the BGAAdapter library (not the library's code), written from its callers.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The row holder of BGARecyclerViewAdapter and the helper its fillData works through. */
public class BGAViewHolderHelper extends RecyclerView.ViewHolder {

    public BGAViewHolderHelper(View itemView) {
        super(itemView);
    }

    public BGAViewHolderHelper setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) itemView.findViewById(viewId);
    }
}
