/*
 * Turns a JSON page reply into ListItem rows whose values follow the order of the field names
 * passed in. Each object in the reply's result array gives one row: each named field with HTML
 * stripped, then an optional otherpost merge into the fourth value and an optional zhaopian value
 * at the end.
 */
package com.evlenia.interfaces;

import android.text.Html;

import com.socks.library.KLog;
import com.evlenia.model.base.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageCallBack {
    private String TAG = this.getClass().getSimpleName();
    String[] data;

    public PageCallBack(String[] data) {
        this.data = data;

    }

    /**
     * An unreadable body or a reply without a result array gives an empty list instead of an
     * exception.
     */
    public List<ListItem> parseNetworkResponse(Response response) {
        KLog.d("PageCallBack", "success");
        List<ListItem> listItems = new ArrayList<>();
        String body;
        try {
            body = response.body().string();
            try {
                JSONObject Jobj = new JSONObject(body);
                JSONArray result = Jobj.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject jsonObject = (JSONObject) result.opt(i);

                    //json 取字段

                    LinkedList<String> itemdatas = new LinkedList<>();
                    for (int j = 0; j < data.length; j++) {
                        try{
                            // A missing field yields an empty string, so each row keeps one entry
                            // per requested name.
                            String text = Html.fromHtml(jsonObject.getString(data[j])).toString();
                            itemdatas.add(text);
                        }catch (JSONException e){
                            itemdatas.add("");
                        }

                    }
                    // otherpost has the fourth value's text removed and is appended to it: Manager
                    // with otherpost Manager, Lead becomes Manager , Lead. With fewer than four
                    // names the set throws and the catch leaves the row as is.
                    try {
                        String otherpost = jsonObject.getString("otherpost");

                        if (otherpost != null && otherpost.length() > -1) {
                            itemdatas.set(3,itemdatas.get(3)+" "+Html.fromHtml(otherpost).toString().replace(itemdatas.get(3),""));
                        }
                    } catch (Exception e) {

                    }
                    try {
                        // Appended raw, without HTML stripping, and only when the object has it.
                        String zhaopian = jsonObject.getString("zhaopian");
                        itemdatas.add(zhaopian);
                    } catch (Exception e) {

                    }

                    ListItem item = new ListItem(itemdatas);
                    listItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
        }
        return listItems;
    }
}
