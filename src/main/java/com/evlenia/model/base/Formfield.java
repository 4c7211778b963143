/*
 * Describes one form field as a bean of String properties plus an int displaytype, each with a
 * plain getter and setter. Static constants supply lower-case string keys and three groups of int
 * codes whose values overlap. clone returns a shallow copy whose properties can then be set
 * without touching the source. toString lists every property.
 */
package com.evlenia.model.base;

/**
 * 表单中的域
 */
public class Formfield implements Cloneable {

    /**
     * Each string key here is the constant's own name in lower case, so changing a value changes
     * every lookup made with that constant.
     */
    public static final String DIRECTORYID = "directoryid";

    public static final String WORKFLOWID = "workflowid";

    public static final String PROCESSID = "processid";

    public static final String SBSX = "sbsx";

    public static final String SX = "sx";

    /**
     * The HTML_ codes run 1 to 7, the TYPE_ codes 1 to 5 and the DOC_ codes 3 to 5. The groups
     * share values, so 3 is HTML_FORMAT_TEXT, TYPE_FLOAT and DOC_HTML at once. A code can
     * therefore only be read together with the group it is compared against.
     */
    public static final int HTML_SINGLE_TEXT = 1;
    public static final int HTML_MULTI_TEXT = 2;
    public static final int HTML_FORMAT_TEXT = 3;
    public static final int HTML_CHECKBOX = 4;
    public static final int HTML_SELECT_ITEM = 5;
    public static final int HTML_BROWSER_BOX = 6;
    public static final int HTML_ATTACHMENT = 7;

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_INTEGER = 2;
    public static final int TYPE_FLOAT = 3;
    public static final int TYPE_DATE = 4;
    public static final int TYPE_TIME = 5;

    public static final int DOC_HTML = 3;
    public static final int DOC_WORD = 4;
    public static final int DOC_EXCEL = 5;

    public static final String FORMID = "formid";

    /**
     * Every String property below starts as null, and its getter returns that null until it is
     * set; nothing in this class validates or converts the text.
     */
    private String formlabelname;
    private String id;
    private String fieldname;
    private String fieldtype;
    private String fieldtype1;
    private String ismoney;
    private String isselect;
    private String selurl;
    private String formdiv;
    private String fieldattr;
    private String fieldcheck;
    private String isprompt;
    private String refurl;
    private String divorder;
    private String divsrow;
    private String displaymode;
    private String formula;
    private String docdirurl;
    private String only;
    private String labelname;
    private String divcolspan;
    private String datatype;
    private String needlog;
    private String value;
    /**
     * Defaults to 0, which equals none of the int constants in this class.
     */
    private int displaytype;
    /**
     * The only property with a non-null default, so getShowValue returns an empty string rather
     * than null until a setter call replaces it.
     */
    private String showValue = "";

    public int getDisplaytype() {
        return displaytype;
    }

    /**
     * No range check: any int is stored, including values that match none of the constants above.
     */
    public void setDisplaytype(int displaytype) {
        this.displaytype = displaytype;
    }


    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplaymode() {
        return displaymode;
    }

    public void setDisplaymode(String displaymode) {
        this.displaymode = displaymode;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }


    public String getFieldtype() {
        return fieldtype;
    }

    public void setFieldtype(String fieldtype) {
        this.fieldtype = fieldtype;
    }

    public String getFieldtype1() {
        return fieldtype1;
    }

    public void setFieldtype1(String fieldtype1) {
        this.fieldtype1 = fieldtype1;
    }

    public String getDivcolspan() {
        return divcolspan;
    }

    public void setDivcolspan(String divcolspan) {
        this.divcolspan = divcolspan;
    }

    public String getDivorder() {
        return divorder;
    }

    public void setDivorder(String divorder) {
        this.divorder = divorder;
    }

    public String getDivsrow() {
        return divsrow;
    }

    public void setDivsrow(String divsrow) {
        this.divsrow = divsrow;
    }

    public String getDocdirurl() {
        return docdirurl;
    }

    public void setDocdirurl(String docdirurl) {
        this.docdirurl = docdirurl;
    }

    public String getFieldattr() {
        return fieldattr;
    }

    public void setFieldattr(String fieldattr) {
        this.fieldattr = fieldattr;
    }

    public String getFieldcheck() {
        return fieldcheck;
    }

    public void setFieldcheck(String fieldcheck) {
        this.fieldcheck = fieldcheck;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getFormdiv() {
        return formdiv;
    }

    public void setFormdiv(String formdiv) {
        this.formdiv = formdiv;
    }

    public String getFormlabelname() {
        return formlabelname;
    }

    public void setFormlabelname(String formlabelname) {
        this.formlabelname = formlabelname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsmoney() {
        return ismoney;
    }

    public void setIsmoney(String ismoney) {
        this.ismoney = ismoney;
    }

    public String getIsprompt() {
        return isprompt;
    }

    public void setIsprompt(String isprompt) {
        this.isprompt = isprompt;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public String getNeedlog() {
        return needlog;
    }

    public void setNeedlog(String needlog) {
        this.needlog = needlog;
    }

    public String getOnly() {
        return only;
    }

    public void setOnly(String only) {
        this.only = only;
    }

    public String getRefurl() {
        return refurl;
    }

    public void setRefurl(String refurl) {
        this.refurl = refurl;
    }

    public String getSelurl() {
        return selurl;
    }

    public void setSelurl(String selurl) {
        this.selurl = selurl;
    }


    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    @Override
    public String toString() {
        // Names each property explicitly, so a new property must be added here to appear. Strings
        // appear in single quotes, a null one as 'null', and displaytype unquoted.
        return "Formfield{" +
                "divorder='" + divorder + '\'' +
                ", divsrow='" + divsrow + '\'' +
                ", docdirurl='" + docdirurl + '\'' +
                ", fieldattr='" + fieldattr + '\'' +
                ", fieldcheck='" + fieldcheck + '\'' +
                ", fieldname='" + fieldname + '\'' +
                ", fieldtype='" + fieldtype + '\'' +
                ", fieldtype1='" + fieldtype1 + '\'' +
                ", formdiv='" + formdiv + '\'' +
                ", formlabelname='" + formlabelname + '\'' +
                ", id='" + id + '\'' +
                ", ismoney='" + ismoney + '\'' +
                ", isprompt='" + isprompt + '\'' +
                ", isselect='" + isselect + '\'' +
                ", labelname='" + labelname + '\'' +
                ", needlog='" + needlog + '\'' +
                ", only='" + only + '\'' +
                ", refurl='" + refurl + '\'' +
                ", selurl='" + selurl + '\'' +
                ", displaymode='" + displaymode + '\'' +
                ", formula='" + formula + '\'' +
                ", value='" + value + '\'' +
                ", displaytype=" + displaytype +
                ", datatype='" + datatype + '\'' +
                ", showValue='" + showValue + '\'' +
                ", divcolspan='" + divcolspan + '\'' +
                '}';
    }

    /**
     * Object.clone copies every field. Because this class implements Cloneable, the exception
     * cannot occur and o is never null. The copy shares the same immutable String instances and
     * copies displaytype by value, so setting a property on the copy leaves the source unchanged.
     * Callers must cast the Object result to Formfield.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
