/*
 * Immutable event with the searched score kept as typed text, so the receiver parses the number
 * itself.
 */
package event;

/**
 * Posted by ScoreRankingActivity when a score is searched; HistorySegmentFragment scrolls its
 * table to that score. The score is the typed text.
 */
public class ScoreSearchEvent {

    private final String score;

    public ScoreSearchEvent(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }
}
