// Small stand-in for the BGAAdapter library (not the library's code), written from its callers.
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are held directly in BGAViewHolderHelper here, whereas the library's adapter holds them in
 * a BGARecyclerViewHolder that carries the helper.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGAViewHolderHelper> {
    protected int mItemLayoutId;
    protected Context mContext;
    protected List<M> mDatas = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
    }

    /** Called once for each new row, to hang listeners on its child views. */
    protected void setItemChildListener(BGAViewHolderHelper helper) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public BGAViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        final BGAViewHolderHelper helper = new BGAViewHolderHelper(
                LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null) {
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, helper.getLayoutPosition());
                }
            }
        });
        setItemChildListener(helper);
        return helper;
    }

    @Override
    public void onBindViewHolder(BGAViewHolderHelper helper, int position) {
        fillData(helper, position, getItem(position));
    }

    public M getItem(int position) {
        return mDatas.get(position);
    }

    public List<M> getDatas() {
        return mDatas;
    }

    public void setDatas(List<M> datas) {
        mDatas = datas == null ? new ArrayList<M>() : datas;
        notifyDataSetChanged();
    }

    public void addNewDatas(List<M> datas) {
        mDatas.addAll(0, datas);
        notifyItemRangeInserted(0, datas.size());
    }

    public void addMoreDatas(List<M> datas) {
        mDatas.addAll(datas);
        notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
    }

    public void addLastItem(M model) {
        mDatas.add(model);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener onRVItemClickListener) {
        mOnRVItemClickListener = onRVItemClickListener;
    }
}
