/*
 * Holds one form's state: its id and name, field and view-field lists, comments, edit and commit
 * flags, a string parameter map and a row counter. The accessors read and write the fields
 * directly. getFirst is the only method with logic: it advances the counter and records it in
 * formparams.
 */
package com.valronex.model;

import android.util.Log;

import com.evlenia.model.base.BaseComment;
import com.evlenia.model.base.Formfield;
import com.evlenia.model.base.Formviewfield;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormData {
    private boolean edit;
    private String formid;
    private List<Formfield> formfields;
    private List<Formviewfield> formviewfields;
    private String formName;
    private List<BaseComment> comments;
    public static final String SELECT = "+select";
    /**
     * Starts as an empty HashMap; getFirst writes into it, and setFormparams swaps in the caller's
     * map.
     */
    private Map<String, String> formparams = new HashMap<>();
    private boolean commit;
    /**
     * Number of getFirst calls on this instance so far, starting at 0.
     */
    private int count = 0;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public FormData() {
    }

    /**
     * Leaves edit and commit false, comments null, count 0 and formparams empty.
     */
    public FormData(String formid, String name, List<Formfield> fields, List<Formviewfield> viewfields) {
        this.formid = formid;
        this.formfields = fields;
        this.formviewfields = viewfields;
        this.formName = name;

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
        return "FormData{" +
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
     * Increments count and stores it as text under rownum_ plus formid, then returns a new empty
     * FormData rather than this. Example: with formid f1 and count 0, the first call stores
     * rownum_f1=1 and the second overwrites it with 2.
     */
    public FormData getFirst() {
        FormData data = new FormData();
        count++;
        this.formparams.put("rownum_"+formid, count + "");

        Log.d("getFrist",count+"");
        return data;
    }
}
