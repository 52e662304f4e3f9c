// Stand-in for the Bukkit API (Minecraft 1.8): a titled list of scored entries.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

    private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
    private DisplaySlot displaySlot;
    private String displayName;

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    /**
     * Null until set, while Bukkit starts it as the objective's name.
     */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        Score score = scores.get(entry);
        if (score == null) {
            score = new Score();
            scores.put(entry, score);
        }
        return score;
    }

    /** The entries as the sidebar lists them: highest score first. */
    public List<String> getLines() {
        List<String> lines = new ArrayList<String>(scores.keySet());
        lines.sort((a, b) -> scores.get(b).getScore() - scores.get(a).getScore());
        return lines;
    }
}
