/*
 * Stand-in for the Bukkit server API: one entry's score in an objective.
 */
package org.bukkit.scoreboard;

public class Score {
	
	private int score = 0;
	
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
}
