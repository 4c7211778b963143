/*
 * Plain data holder for one ranking row: an id, a position number, an object name, a score and a
 * town, each read and written through a getter and setter pair.
 */
package com.evlenia.model.base;

public class Rank {

	private String ID;
	private int NO;
	private String OBJNAME;
	private int SCORE;
	private String TOWN;


	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public int getNO() {
		return NO;
	}

	public void setNO(int NO) {
		this.NO = NO;
	}

	public String getOBJNAME() {
		return OBJNAME;
	}

	public void setOBJNAME(String OBJNAME) {
		this.OBJNAME = OBJNAME;
	}

	public int getSCORE() {
		return SCORE;
	}

	public void setSCORE(int SCORE) {
		this.SCORE = SCORE;
	}

	public String getTOWN() {
		return TOWN;
	}

	public void setTOWN(String TOWN) {
		this.TOWN = TOWN;
	}
}
