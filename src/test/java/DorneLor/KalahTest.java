/*
 * Lays out positions directly through Kalah's package-private board and checks sowing, the extra
 * move, capture, the sweep at the game's end and the swap rule after makeMove.
 */
package DorneLor;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class KalahTest {

    /**
     * South moves first from a laid-out position; rows are holes 1..7, then the store
     */
    private static Kalah southMoves(int hole, int[] south, int[] north) {
        // The board is replaced next, so only holes = 7 matters here, and every laid-out row must
        // have eight entries.
        Kalah kalah = new Kalah(7, 7);
        kalah.board = new int[][]{south, north};
        kalah.makeMove(hole);
        return kalah;
    }

    @Test
    public void sowingPassesOwnStoreSkipsOtherStoreAndHandsOverTurn() {
        // South hole 7 sows ten seeds: one into its store, seven into North holes 1 to 7, skips
        // North's store, then two into South holes 1 and 2. The last seed lands in a hole, so the
        // turn passes.
        Kalah kalah = southMoves(7, new int[]{1, 1, 1, 1, 1, 1, 10, 0}, new int[]{1, 1, 1, 1, 1, 1, 1, 0});
        assertArrayEquals(new int[]{2, 2, 1, 1, 1, 1, 0, 1}, kalah.board[0]);
        assertArrayEquals(new int[]{2, 2, 2, 2, 2, 2, 2, 0}, kalah.board[1]);
        assertEquals(Side.NORTH, kalah.getMovingSide());
    }

    @Test
    public void lastSeedInOwnStoreMovesAgain() {
        Kalah kalah = new Kalah(7, 7);
        // Seven seeds from hole 1 fill holes 2 to 7, and the last one lands in the store.
        kalah.makeMove(1);
        assertArrayEquals(new int[]{0, 8, 8, 8, 8, 8, 8, 1}, kalah.board[0]);
        assertEquals(Side.SOUTH, kalah.getMovingSide());
    }

    @Test
    public void lastSeedInEmptyOwnHoleCapturesOnlyWhenOppositeHoleHoldsSeeds() {
        // The seed lands in empty hole 2, whose opposite index is 7 - 1 - 1 = 5, North hole 6,
        // holding 5. South's store gets 5 + 1 = 6.
        Kalah kalah = southMoves(1, new int[]{1, 0, 0, 0, 0, 0, 1, 0}, new int[]{1, 1, 1, 1, 1, 5, 1, 0});
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 1, 6}, kalah.board[0]);
        assertArrayEquals(new int[]{1, 1, 1, 1, 1, 0, 1, 0}, kalah.board[1]);

        kalah = southMoves(1, new int[]{1, 0, 0, 0, 0, 0, 1, 0}, new int[]{1, 1, 1, 1, 1, 0, 1, 0});
        assertArrayEquals(new int[]{0, 1, 0, 0, 0, 0, 1, 0}, kalah.board[0]);
    }

    @Test
    public void emptySideEndsGameAndSweepsEachSideIntoItsOwnStore() {
        // South's store reaches 11 and its holes empty, so North's seven seeds are swept into
        // North's store, 3 + 7 = 10, and South wins 11 to 10.
        Kalah kalah = southMoves(7, new int[]{0, 0, 0, 0, 0, 0, 1, 10}, new int[]{1, 1, 1, 1, 1, 1, 1, 3});
        assertTrue(kalah.gameOver());
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 0, 10}, kalah.board[1]);
        assertEquals(1, kalah.isWinning(Side.SOUTH));
        assertEquals(-1, kalah.isWinning(Side.NORTH));
    }

    @Test
    public void swapIsOfferedOnNorthsFirstTurnOnly() {
        Kalah kalah = new Kalah(7, 7);
        assertFalse(kalah.getLegalIntegerMoves().contains(0));
        kalah.makeMove(1);
        assertFalse(kalah.getLegalIntegerMoves().contains(0));
        // Eight seeds from hole 2 pass the store and end in North's holes, so North first moves
        // with the swap on offer.
        kalah.makeMove(2);
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7), kalah.getLegalIntegerMoves());

        Kalah played = kalah.clone();
        played.makeMove(1);
        // North's first move closed the swap, so it is gone by North's next turn.
        played.makeMove(7);
        assertEquals(Side.NORTH, played.getMovingSide());
        assertFalse(played.getLegalIntegerMoves().contains(0));

        int[][] board = {kalah.board[0].clone(), kalah.board[1].clone()};
        kalah.makeMove(0);
        assertEquals(Side.NORTH, kalah.getOurSide());
        assertEquals(Side.NORTH, kalah.getMovingSide());
        assertArrayEquals(board, kalah.board);
        assertFalse(kalah.getLegalIntegerMoves().contains(0));
    }
}
