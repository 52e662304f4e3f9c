// Stand-in for the Bukkit API (Minecraft 1.8).
package org.bukkit.scoreboard;

public class Score {

    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
