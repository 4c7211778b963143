/*
 * Holds one comment record as five String fields with plain accessors. getYJNR and getYIJIAN turn
 * a null value into an empty string. The other three getters and toString expose the raw value, so
 * they can yield null or print "null".
 */
package com.evlenia.model.base;

public class BaseComment {
	private String PROCESSID;
	private String RYNAME;
	private String TIANXIERIQI;
	private String YIJIAN;
	private String YJNR;
	public String getYJNR() {
		return YJNR == null ? "" : YJNR;
	}
	public void setYJNR(String yJNR) {
		YJNR = yJNR;
	}
	public String getPROCESSID() {
		return PROCESSID;
	}
	public void setPROCESSID(String pROCESSID) {
		PROCESSID = pROCESSID;
	}
	public String getRYNAME() {
		return RYNAME;
	}
	public void setRYNAME(String rYNAME) {
		RYNAME = rYNAME;
	}
	public String getTIANXIERIQI() {
		return TIANXIERIQI;
	}
	public void setTIANXIERIQI(String tIANXIERIQI) {
		TIANXIERIQI = tIANXIERIQI;
	}
	public String getYIJIAN() {
		return YIJIAN == null ? "" : YIJIAN;
	}
	public void setYIJIAN(String yIJIAN) {
		YIJIAN = yIJIAN;
	}
	@Override
	public String toString() {
		return "BaseComment [PROCESSID=" + PROCESSID + ", RYNAME=" + RYNAME + ", TIANXIERIQI=" + TIANXIERIQI
				+ ", YIJIAN=" + YIJIAN + ", YJNR=" + YJNR + "]";
	}

}
