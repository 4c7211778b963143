/*
 * ListView adapter for a list of government or village entries. intentTag decides which control a
 * row shows: "2" reveals a checkbox for picking several items, and "4" reveals an arrow image.
 * Checked items are kept by id in villageSelectList, apart from the row views, so a recycled row
 * gets its checked state back from that list. getSelected packs the choices into one "names-ids"
 * string.
 */
package com.evlenia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlenia.R;
import com.evlenia.model.GovernOrVillagesVo;
import com.evlenia.model.LiveSelectedVo;

import java.util.ArrayList;
import java.util.List;

public class GovernOrVillagesListAdp extends BaseAdapter {
    private static final String TAG = "GovernOrVillagesListAdp";

    private String intentTag;

    private List<GovernOrVillagesVo> governOrVillagesList;

    /**
     * Selected entries, kept apart from the displayed list; setListInfo does not clear them, so
     * choices survive a list swap when ids match.
     */
    private List<LiveSelectedVo> villageSelectList = new ArrayList<LiveSelectedVo>();

    private Activity context;

    public GovernOrVillagesListAdp(List<GovernOrVillagesVo> governOrVillagesList, String intentTag, Activity context) {
        this.governOrVillagesList = governOrVillagesList;
        this.intentTag = intentTag;
        this.context = context;
    }




    /**
     * Only swaps the list reference; the caller has to call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void setListInfo(List<GovernOrVillagesVo> paramsList) {
        this.governOrVillagesList = paramsList;
    }

    @Override
    public int getCount() {
        return governOrVillagesList.size();
    }

    @Override
    public Object getItem(int position) {
        return governOrVillagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 自定义界面
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.unicom_govern_villages_item, null);
            holder = new ViewHolder();
            holder.governOrVillages_tv = (TextView) convertView.findViewById(R.id.govern_or_villages_tv);
            holder.governOrVillageSelect_checkBox = (CheckBox) convertView.findViewById(R.id.village_select_checkbox);
            holder.villagesGo_img = (ImageView) convertView.findViewById(R.id.villages_go_img);
            // 将convertView用setTag()方法与holder联系起来
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GovernOrVillagesVo info = governOrVillagesList.get(position);
        holder.governOrVillages_tv.setText(info.getText());
        // equals is called on intentTag itself, so it must not be null.
        if (intentTag.equals("2")){
            holder.governOrVillageSelect_checkBox.setVisibility(View.VISIBLE);
        } else if (intentTag.equals("4")){
            holder.villagesGo_img.setVisibility(View.VISIBLE);
        }

        // checkBox监听
        holder.governOrVillageSelect_checkBox.setOnCheckedChangeListener(null);
        // The old listener is removed first, so restoring a recycled row's checked state does not
        // fire it and change villageSelectList.
        holder.governOrVillageSelect_checkBox.setChecked(isSelected(info));
        // The listener stores the position and reads the item from governOrVillagesList only when
        // the box changes, so it uses whatever list is current at that moment.
        holder.governOrVillageSelect_checkBox.setOnCheckedChangeListener(new VillageSelectCheckListener(position));

        return convertView;
    }

    /**
     * Linear scan comparing ids; info.getId() must not be null.
     */
    private boolean isSelected(GovernOrVillagesVo info) {
        for (LiveSelectedVo item : villageSelectList) {
            if (info.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null entries are skipped. Example: with (A,1) and (B,2) selected the result is "A,B-1,2";
     * with nothing selected it is "-".
     */
    public String getSelected() {

        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (LiveSelectedVo item : villageSelectList) {
            if (item != null) {
                names.add(item.getName());
                ids.add(item.getId());
            }
        }
        return join(names, ",") + "-" +join(ids, ",");
    }

    /**
     * Joins with sep between items; an empty list gives "", and one item gives that item alone.
     */
    public static String join(List<String> list, String sep) {
        String s = "";
        if (!list.isEmpty()) {
            StringBuffer b = new StringBuffer(list.get(0));
            for (int i = 1, len = list.size(); i < len; i++) {
                b.append(sep).append(list.get(i));
            }
            s = b.toString();
        }
        return s;
    }

    public class VillageSelectCheckListener implements CompoundButton.OnCheckedChangeListener{

        private int position;

        public VillageSelectCheckListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // 如果选中
                GovernOrVillagesVo villagesVo = governOrVillagesList.get(position);
                LiveSelectedVo selectedVo = new LiveSelectedVo();
                selectedVo.setId(villagesVo.getId());
                selectedVo.setName(villagesVo.getText());
                // Checking always appends a new entry built from the row's id and text.
                villageSelectList.add(selectedVo);
            } else {
                // 如果取消选中
                GovernOrVillagesVo villagesVo = governOrVillagesList.get(position);
                for (int i = 0;i < villageSelectList.size();i++) {
                    if (villagesVo.getId().equals(villageSelectList.get(i).getId())) {
                        // After a removal the next element moves into index i, so i-- makes the
                        // loop look at it too; every entry with this id is removed.
                        villageSelectList.remove(i--);
                    }
                }
            }
        }
    }


    private final static class ViewHolder {
        private TextView governOrVillages_tv;

        private CheckBox governOrVillageSelect_checkBox;

        private ImageView villagesGo_img;
    }

}
