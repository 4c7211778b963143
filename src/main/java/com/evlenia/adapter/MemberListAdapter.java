/*
 * RecyclerView adapter that keeps its own list of ListItem and inflates page_view_item rows. Every
 * add and remove goes through one-item insert or remove notices, so the list and RecyclerView stay
 * in step and changes can animate. clear() is built on remove(), and rows show the first file's
 * image when there is one.
 */
package com.evlenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.model.base.ListItem;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {

    Context mContext;
    private List<ListItem> memberList;

    public MemberListAdapter(Context context) {
        mContext = context;
        memberList = new ArrayList<>();
    }

    private void add(ListItem item) {
        memberList.add(item);
        // The new item sits at the end, so its index is size - 1 after the add.
        notifyItemInserted(memberList.size() - 1);
    }

    /**
     * The parameter hides the field with the same name. Each item goes through add(), so n items
     * send n single-insert notices.
     */
    public void addAll(List<ListItem> memberList) {
        for (ListItem member : memberList) {
            add(member);
        }
    }

    /**
     * indexOf uses equals and removes only the first match; an item not in the list is ignored.
     */
    public void remove(ListItem item) {
        int position = memberList.indexOf(item);
        if (position > -1) {
            memberList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes the head again and again. Each removal sends notifyItemRemoved(0), so n items give n
     * notices.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public ListItem getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_view_item, parent, false);
        MemberViewHolder memberViewHolder = new MemberViewHolder(view);
        return memberViewHolder;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {

        ListItem member = memberList.get(position);
        if (member.getFiles().size() > 0) {
            holder.abs_img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(member.getFiles().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(holder.abs_img);
            // Stores the adapter position under the image_tag key on the image view, then logs it.
            holder.abs_img.setTag(R.id.image_tag, position);
            KLog.d(holder.abs_img.getTag());
        } else {
            holder.abs_img.setVisibility(View.GONE);
        }

        holder.tv_title.setText(member.getTitle());
        holder.tv_create_time.setText(member.getTime());
        holder.tv_author.setText(member.getAuthor());
        holder.tv_area.setText(member.getArea());
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    /**
     * Looks up the five row views once per inflated view, so binding does not call findViewById
     * again.
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView abs_img;
        TextView tv_title;
        TextView tv_create_time;
        TextView tv_author;
        TextView tv_area;

        public MemberViewHolder(View itemView) {
            super(itemView);
            abs_img = (ImageView) itemView.findViewById(R.id.abs_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_author = (TextView) itemView.findViewById(R.id.tv_author);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
        }
    }
}
