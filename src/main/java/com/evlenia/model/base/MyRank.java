/*
 * Holds three int values, town, county and score, each starting at 0 and exposed through plain
 * getters and setters.
 */
package com.evlenia.model.base;

public class MyRank {
	private int town;
	private int county;
	private int score;
	public int getCounty() {
		return county;
	}
	public void setCounty(int county) {
		this.county = county;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getTown() {
		return town;
	}
	public void setTown(int town) {
		this.town = town;
	}

	
}
