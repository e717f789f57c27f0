package DorneLor;

/**
 * The two sides of the board; South always moves first
 */
public enum Side {
    /**
     * ordinal() indexes the rows of Kalah.board, so SOUTH must stay first.
     */
    SOUTH,
    NORTH;

    public Side opposite() {
        return this == SOUTH ? NORTH : SOUTH;
    }
}
