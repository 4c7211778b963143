package com.evlenia.model.base;

import java.util.List;
import java.util.Map;

/**
 * 一个文档的表单数据(报表格式: totalCount + result行)
 */
public class Document {
    private int totalCount;
    private List<Map<String, String>> result;
}
