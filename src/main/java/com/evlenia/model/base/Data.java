/*
 * Holds one form's state: its id and name, lists of Formfield and Formviewfield entries, comments,
 * edit and commit flags, a counter and a string parameter map. Apart from plain accessors, only
 * getFirst changes state. It advances count, records it in formparams under a key built from
 * formid, then returns a fresh, empty Data.
 */
package com.evlenia.model.base;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流程基础
 */
public class Data {
    public static final String SELECT = "+select";
    private boolean edit;
    private boolean commit;
    private String formid;
    private List<Formfield> formfields;
    private List<Formviewfield> formviewfields;
    private String formName;
    /**
     * Starts at 0 and changes only through setCount or getFirst.
     */
    private int count=0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private List<BaseComment> comments;
    /**
     * Created non-null here, but setFormparams stores whatever map it is given, and getFirst then
     * writes into that map.
     */
    private Map<String, String> formparams = new HashMap<>();

    public Data() {
    }

    /**
     * Leaves comments null, both flags false and count at 0, and keeps the given lists by
     * reference.
     */
    public Data(String formid, String formName, List<Formfield> formfields, List<Formviewfield> formviewfields) {
        this.formid = formid;
        this.formfields = formfields;
        this.formviewfields = formviewfields;
        this.formName = formName;
    }

    public Map<String, String> getFormparams() {
        return formparams;
    }

    public void setFormparams(Map<String, String> formparams) {
        this.formparams = formparams;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public List<Formfield> getFormfields() {
        return formfields;
    }

    public void setFormfields(List<Formfield> formfields) {
        this.formfields = formfields;
    }

    public List<Formviewfield> getFormviewfields() {
        return formviewfields;
    }

    public void setFormviewfields(List<Formviewfield> formviewfields) {
        this.formviewfields = formviewfields;
    }

    public List<BaseComment> getComments() {
        return comments;
    }

    public void setComments(List<BaseComment> comments) {
        this.comments = comments;
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    @Override
    public String toString() {
        return "Data{" +
                "edit=" + edit +
                ", commit=" + commit +
                ", formid='" + formid + '\'' +
                ", formfields=" + formfields +
                ", formviewfields=" + formviewfields +
                ", formName='" + formName + '\'' +
                ", count=" + count +
                ", comments=" + comments +
                ", formparams=" + formparams +
                '}';
    }

    /**
     * Example: with count 2 and formid "A7", count becomes 3 and formparams gains rownum_A7 = "3";
     * a second call overwrites it with "4" under the same key. A null formid gives the key
     * rownum_null. The returned Data is new and separate from this one, with count 0 and an empty
     * map.
     */
    public Data getFirst() {
        Data d = new Data();
        count = count + 1;
        formparams.put("rownum_" + formid, "" + count);
        Log.d("getFrist", "" + count);
        return d;
    }
}
