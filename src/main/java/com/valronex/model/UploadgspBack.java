/*
 * Response envelope with an untyped error plus schema, paging and data objects, exposed through
 * getters and setters and printed by toString.
 */
package com.valronex.model;

public class UploadgspBack {

    private Object error;
    private SchemaBean schema;
    private PagingBean paging;
    private DataBean data;

    @Override
    public String toString() {
        return "UploadgspBack{" +
                "error=" + error +
                ", schema=" + schema +
                ", paging=" + paging +
                ", data=" + data +
                '}';
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three nested types declare no fields, so schema, paging and data carry no content of
     * their own.
     */
    public static class SchemaBean {

    }

    public static class PagingBean {
    }

    public static class DataBean {
    }
}
