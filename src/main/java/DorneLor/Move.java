package DorneLor;

/**
 * A move of one side: the hole sown from, or 0 for the swap
 */
public class Move {
    /**
     * Counts from 1 like the engine's MOVE messages, unlike board indices.
     */
    private final int hole;

    public Move(int hole) {
        this.hole = hole;
    }

    public int getHole() {
        return hole;
    }
}
