/*
 * Fills each list row from a Jiaoliu.ResultBean: author, time, org name, thumb count and text,
 * plus a thumb icon chosen by getMythumb(). It also builds a nested photo grid from the
 * comma-separated attachment ids in getFujian(). Clicks on the goodview area are forwarded through
 * BaseQuickAdapter's child-click mechanism to the listener ListFragment sets, and a tap on a photo
 * opens PagerActivity at that picture.
 */
package com.evlenia.jiaoliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.jiaoliu.model.Jiaoliu;
import com.evlenia.photo.PagerActivity;

import java.util.ArrayList;

import org.jsoup.helper.StringUtil;

public class JiaoliuAdapter extends BaseQuickAdapter<Jiaoliu.ResultBean> {


    Context context;

    public JiaoliuAdapter(Context context) {
        super(context, R.layout.mainfragment_original_weiboitem, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Jiaoliu.ResultBean model) {
        helper.setText(R.id.profile_name, model.getUsername())
                .setText(R.id.profile_time, model.getCreatedatetime())
                .setText(R.id.weiboComeFrom, model.getOrgname())
                .setText(R.id.dianzshuliang, "" + model.getThumb())
                .setText(R.id.weibo_Content, model.getNeirong());
        ImageView view = helper.getView(R.id.dianz);
        if (model.getMythumb() > 0) {
            view.setImageResource(R.drawable.good_checked);
        } else {
            view.setImageResource(R.drawable.good);
        }

        // The goodview area is forwarded as a child click, and the handler in ListFragment expects
        // this row's dianz icon and dianzshuliang count to be inside it.
        helper.setOnClickListener(R.id.goodview, new OnItemChildClickListener());
        RecyclerView recyclerView = helper.getView(R.id.weibo_image);
        // isBlank treats null, empty and whitespace-only text alike, and all three hide the grid.
        if (!StringUtil.isBlank(model.getFujian())) {
            // the holder may be recycled from a row whose image grid was hidden
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            // Each id becomes one download URL in order, e.g. "7,9" gives two URLs and a
            // two-column grid, while three or more ids keep three columns.
            String[] ids = model.getFujian().split(",");
            final ArrayList<String> pics = new ArrayList<>();
            for (String id : ids) {
                pics.add("http://api.example:8089/static/action/Down?attachid=" + id);
            }

            if (pics != null && pics.size() < 3) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            }
            // A fresh PhoteAdapter is made on every bind, so a recycled row never keeps another
            // row's pictures.
            PhoteAdapter photeAdapter = new PhoteAdapter(context);
            recyclerView.setAdapter(photeAdapter);
            photeAdapter.setNewData(pics);
            photeAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The viewer gets the full URL list and the tapped index, with deletion turned
                    // off.
                    Intent intent = new Intent(mContext, PagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", pics);
                    intent.putExtra("formid", "111");
                    intent.putExtra("show_delete", false);
                    context.startActivity(intent);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);

        }

    }

}
