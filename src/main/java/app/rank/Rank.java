/*
 * Defines twelve shared Rank instances from level 0 to 10: odd levels and a second level 10 are
 * marked paired. The ranks are ordered by precedes and advanced by next through VALUES.
 */
package app.rank;

public class Rank {

    public static final Rank LEVEL_0 = new Rank(0, false);

    public static final Rank LEVEL_1_FLAGGED = new Rank(1, true);
    public static final Rank LEVEL_2 = new Rank(2, false);
    public static final Rank LEVEL_3_FLAGGED = new Rank(3, true);
    public static final Rank LEVEL_4 = new Rank(4, false);
    public static final Rank LEVEL_5_FLAGGED = new Rank(5, true);
    public static final Rank LEVEL_6 = new Rank(6, false);
    public static final Rank LEVEL_7_FLAGGED = new Rank(7, true);
    public static final Rank LEVEL_8 = new Rank(8, false);
    public static final Rank LEVEL_9_FLAGGED = new Rank(9, true);
    public static final Rank LEVEL_10 = new Rank(10, false);
    public static final Rank LEVEL_10_FLAGGED = new Rank(10, true);

    /**
     * Index equals level for entries 0 to 10; index 11 holds LEVEL_10_FLAGGED, which next reaches
     * from LEVEL_10.
     */
    public static final Rank[] VALUES = new Rank[]{
            LEVEL_0,
            LEVEL_1_FLAGGED,
            LEVEL_2,
            LEVEL_3_FLAGGED,
            LEVEL_4,
            LEVEL_5_FLAGGED,
            LEVEL_6,
            LEVEL_7_FLAGGED,
            LEVEL_8,
            LEVEL_9_FLAGGED,
            LEVEL_10,
            LEVEL_10_FLAGGED
    };

    public final int level;
    public final boolean paired;

    public Rank(int level, boolean paired) {
        this.level = level;
        this.paired = paired;
    }

    /**
     * && binds tighter than ||, so a lower level always precedes. At equal level, an unpaired rank
     * or the LEVEL_9_FLAGGED instance (compared by identity) precedes. For example,
     * LEVEL_10.precedes(LEVEL_10_FLAGGED) is true and the reverse is false.
     */
    public boolean precedes(Rank other) {
        return level < other.level
                || (!paired || this == LEVEL_9_FLAGGED) && level == other.level;
    }

    public Rank next() {
        // Paired ranks return themselves. An unpaired rank moves to VALUES[level + 1], e.g.
        // LEVEL_4 goes to LEVEL_5_FLAGGED and LEVEL_10 to LEVEL_10_FLAGGED.
        return paired ? this : VALUES[level + 1];
    }
}
