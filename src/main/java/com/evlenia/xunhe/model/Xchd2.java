/*
 * Holds a page of records as a total count plus a list of nested ResultBean entries, each made of
 * string fields, and lets both levels travel through an Android Parcel. Xchd2.writeToParcel writes
 * the count and then hands the list to Parcel.writeList, which writes each ResultBean through its
 * own writeToParcel. The Parcel constructors and the two CREATOR objects read the same values back
 * in the same order. Getters and setters expose every field without copying or checking.
 */
package com.evlenia.xunhe.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Xchd2 implements Parcelable{

    /**
     * Count carried alongside the list; nothing here ties it to result.size(), so it can differ
     * from the number of entries held.
     */
    private int totalCount;
    /**
     * Null on an object built with the no-argument constructor until setResult is called; the
     * Parcel constructor always leaves it non-null.
     */
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultBean> getResult() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // object.
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these two writes is the contract with the Parcel constructor below, which
        // must read an int first and then the list.
        dest.writeInt(this.totalCount);
        // writeList stores each element together with its class name, which is why the reading
        // side needs a class loader that can see ResultBean.
        dest.writeList(this.result);
    }

    /**
     * Leaves totalCount at 0 and result null; callers fill the object through the setters.
     */
    public Xchd2() {
    }

    protected Xchd2(Parcel in) {
        this.totalCount = in.readInt();
        // A fresh list is created before reading, so an object restored from a Parcel holds a list
        // even when the one written had no entries.
        this.result = new ArrayList<ResultBean>();
        // The class loader lets readList find ResultBean.CREATOR for each element; the platform's
        // default loader may not see application classes.
        in.readList(this.result, ResultBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the platform looks up this static field by name to rebuild Xchd2
     * objects, for instance from an Intent extra or saved state.
     */
    public static final Parcelable.Creator<Xchd2> CREATOR = new Parcelable.Creator<Xchd2>() {
        @Override
        public Xchd2 createFromParcel(Parcel source) {
            return new Xchd2(source);
        }

        @Override
        public Xchd2[] newArray(int size) {
            // Slots start out null; the Parcel fills them when it reads an array of Xchd2.
            return new Xchd2[size];
        }
    };

    /**
     * One record of the list; all fifteen fields are strings, and a null field survives the round
     * trip because writeString and readString carry null.
     */
    public static class ResultBean implements Parcelable {

        private String wtclqk;
        private String promode;
        private String createdatetime;
        private String hdbm;
        private String hdmc;
        private String id;
        private String istrue;
        private String jiluren;
        private String leixing;
        private String orgid;
        private String orgname;
        private String riqi;
        private String yinpin;
        private String zhaopian;
        private String zuobiao;

        public String getProcessid() {
            // Returns the id field, the same value as getId; no separate field stands behind this
            // name.
            return id;
        }

        public String getWtclqk() {
            return wtclqk;
        }

        public void setWtclqk(String wtclqk) {
            this.wtclqk = wtclqk;
        }

        public String getPromode() {
            return promode;
        }

        public void setPromode(String promode) {
            this.promode = promode;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public void setCreatedatetime(String createdatetime) {
            this.createdatetime = createdatetime;
        }

        public String getHdbm() {
            return hdbm;
        }

        public void setHdbm(String hdbm) {
            this.hdbm = hdbm;
        }

        public String getHdmc() {
            return hdmc;
        }

        public void setHdmc(String hdmc) {
            this.hdmc = hdmc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIstrue() {
            return istrue;
        }

        public void setIstrue(String istrue) {
            this.istrue = istrue;
        }

        public String getJiluren() {
            return jiluren;
        }

        public void setJiluren(String jiluren) {
            this.jiluren = jiluren;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public String getYinpin() {
            return yinpin;
        }

        public void setYinpin(String yinpin) {
            this.yinpin = yinpin;
        }

        public String getZhaopian() {
            return zhaopian;
        }

        public void setZhaopian(String zhaopian) {
            this.zhaopian = zhaopian;
        }

        public String getZuobiao() {
            return zuobiao;
        }

        public void setZuobiao(String zuobiao) {
            this.zuobiao = zuobiao;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order that differs from the declaration order: wtclqk
            // and promode go last. The constructor below reads in exactly this order, so adding or
            // moving a field means changing both places together, or every later string lands in
            // the wrong field.
            dest.writeString(this.createdatetime);
            dest.writeString(this.hdbm);
            dest.writeString(this.hdmc);
            dest.writeString(this.id);
            dest.writeString(this.istrue);
            dest.writeString(this.jiluren);
            dest.writeString(this.leixing);
            dest.writeString(this.orgid);
            dest.writeString(this.orgname);
            dest.writeString(this.riqi);
            dest.writeString(this.yinpin);
            dest.writeString(this.zhaopian);
            dest.writeString(this.zuobiao);
            dest.writeString(this.wtclqk);
            dest.writeString(this.promode);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            // Reads the fifteen strings in the order writeToParcel wrote them; for example,
            // swapping the first two reads would put the hdbm value into createdatetime.
            this.createdatetime = in.readString();
            this.hdbm = in.readString();
            this.hdmc = in.readString();
            this.id = in.readString();
            this.istrue = in.readString();
            this.jiluren = in.readString();
            this.leixing = in.readString();
            this.orgid = in.readString();
            this.orgname = in.readString();
            this.riqi = in.readString();
            this.yinpin = in.readString();
            this.zhaopian = in.readString();
            this.zuobiao = in.readString();
            this.wtclqk = in.readString();
            this.promode = in.readString();
        }

        /**
         * Used by the platform for a single ResultBean and, through the class loader passed in
         * Xchd2's Parcel constructor, for each element of the list.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
