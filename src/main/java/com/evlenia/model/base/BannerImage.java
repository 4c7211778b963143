package com.evlenia.model.base;

import java.util.List;
import java.util.Map;

/**
 * 首页轮播图(报表格式: totalCount + result行)
 */
public class BannerImage {
    private List<Map<String, String>> result;

    public List<Map<String, String>> getResult() {
        return result;
    }
}
