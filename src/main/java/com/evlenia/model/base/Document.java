package com.evlenia.model.base;

/**
 * 一个文档的表单数据(报表格式: totalCount + result行)
 */
public class Document {
}
