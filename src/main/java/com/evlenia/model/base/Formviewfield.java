package com.evlenia.model.base;

/**
 * 表单字段的显示方式,与formfields按下标对应
 */
public class Formviewfield {
    /**
     * "1"只读, "3"必填
     */
    private String displaymode;
    private String formula;

    public String getDisplaymode() {
        return displaymode;
    }

    public String getFormula() {
        return formula;
    }
}
