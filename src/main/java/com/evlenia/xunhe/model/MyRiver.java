/*
 * Holds a page of river records: a total count plus a list of ResultBean entries, each Parcelable
 * so it can be passed between Android components. ResultBean turns its XCOUNT text and RIVERTYPE
 * code into the caption, maximum and current value used by a progress display. Parcel writing and
 * reading follow one fixed field order.
 */
package com.evlenia.xunhe.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyRiver {

    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Parcelable {

        public static final String KEY = "river";
        private String HDBM;
        private String RIVERTYPE;
        private String XCOUNT;
        private String HDMC;
        private String ID;
        private String ORGID;
        private String ORGNAME;
        private String TYPE;

        public String getHDBM() {
            return HDBM;
        }

        public void setHDBM(String HDBM) {
            this.HDBM = HDBM;
        }

        public String getXCOUNT() {
            return XCOUNT;
        }

        public void setXCOUNT(String XCOUNT) {
            this.XCOUNT = XCOUNT;
        }

        public String getRIVERTYPE() {
            return RIVERTYPE;
        }

        public void setRIVERTYPE(String RIVERTYPE) {
            this.RIVERTYPE = RIVERTYPE;
        }

        public String getHDMC() {
            return HDMC;
        }

        public void setHDMC(String HDMC) {
            this.HDMC = HDMC;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getORGID() {
            return ORGID;
        }

        public void setORGID(String ORGID) {
            this.ORGID = ORGID;
        }

        public String getORGNAME() {
            return ORGNAME;
        }

        public void setORGNAME(String ORGNAME) {
            this.ORGNAME = ORGNAME;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        /**
         * Caption text is XCOUNT, a slash, then the maximum from the same RIVERTYPE rule as
         * getMax; for example, XCOUNT "1" with the matching type gives "1/2", and any other type
         * gives "1/1".
         */
        public String getStringCount() {
            String count = "1";
            if ("4029c48753ef2b090154083576c20232".equals(getRIVERTYPE())) {
                count = "2";
            }
            return getXCOUNT() + "/" + count;
        }

        /**
         * Returns 2 when RIVERTYPE equals the one fixed code and 1 otherwise, including a null
         * RIVERTYPE, because equals is called on the literal.
         */
        public int getMax() {
            int count = 1;
            if ("4029c48753ef2b090154083576c20232".equals(getRIVERTYPE())) {
                count = 2;
            }
            return count;
        }

        /**
         * Parses XCOUNT as an integer, and null, empty or non-numeric text falls back to 0; for
         * example, "3" gives 3 and "abc" gives 0.
         */
        public int getCount() {
            int i = 0;
            try {
                i = Integer.valueOf(getXCOUNT());
            } catch (Exception e) {

            }
            return i;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor field for field, and it differs from
         * declaration order, so a new field must go into both at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.HDMC);
            dest.writeString(this.ID);
            dest.writeString(this.ORGID);
            dest.writeString(this.ORGNAME);
            dest.writeString(this.TYPE);
            dest.writeString(this.HDBM);
            dest.writeString(this.RIVERTYPE);
            dest.writeString(this.XCOUNT);
        }

        public ResultBean() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote: HDMC, ID, ORGID, ORGNAME, TYPE, HDBM,
         * RIVERTYPE, XCOUNT.
         */
        protected ResultBean(Parcel in) {
            this.HDMC = in.readString();
            this.ID = in.readString();
            this.ORGID = in.readString();
            this.ORGNAME = in.readString();
            this.TYPE = in.readString();
            this.HDBM = in.readString();
            this.RIVERTYPE = in.readString();
            this.XCOUNT = in.readString();
        }

        /**
         * Android's factory for recreating beans from a Parcel; it delegates to the protected
         * constructor.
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

        /**
         * Prints only HDMC, ID, ORGID, ORGNAME and TYPE.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "HDMC='" + HDMC + '\'' +
                    ", ID='" + ID + '\'' +
                    ", ORGID='" + ORGID + '\'' +
                    ", ORGNAME='" + ORGNAME + '\'' +
                    ", TYPE='" + TYPE + '\'' +
                    '}';
        }
    }
}
