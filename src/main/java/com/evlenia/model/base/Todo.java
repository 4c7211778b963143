package com.evlenia.model.base;

/**
 * 待办信息实体类
 */
public class Todo {
}
