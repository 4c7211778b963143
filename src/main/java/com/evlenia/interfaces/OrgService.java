package com.evlenia.interfaces;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evlenia.base.config.ConstantPartOfURL;
import com.evlenia.base.https.NetworkManager;
import com.evlenia.model.GovernOrVillagesVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 组织树:取一个节点("Org_<orgid>")的下级机构,在主线程交回(取不到时是空列表)
 */
public class OrgService {

    public static void children(String node, final OnLoadCompleteListener<List<GovernOrVillagesVo>> onLoadComplete) {
        Request request = new Request.Builder()
                .url("http://server.example:8089/" + ConstantPartOfURL.URL_UNICOM_LIST)
                .post(new FormBody.Builder().add("node", node).build())
                .build();
        NetworkManager.getInstance().getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, onLoadComplete);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<GovernOrVillagesVo> list = null;
                try {
                    list = new Gson().fromJson(response.body().string(), new TypeToken<List<GovernOrVillagesVo>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                deliver(list, onLoadComplete);
            }
        });
    }

    private static void deliver(final List<GovernOrVillagesVo> list, final OnLoadCompleteListener<List<GovernOrVillagesVo>> onLoadComplete) {
        NetworkManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onLoadComplete.loadComplete(list == null ? new ArrayList<GovernOrVillagesVo>() : list);
            }
        });
    }
}
