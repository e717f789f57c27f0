package DorneLor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The board, whose turn it is, which side is ours and whether North may still swap
 */
public class Kalah implements Cloneable {
    // board[side.ordinal()] holds that side's holes 1..holes at 0..holes-1 and its store last;
    // package-private so that tests can lay out a position.
    int[][] board;
    private final int holes;
    private Side movingSide = Side.SOUTH;
    private Side ourSide    = Side.SOUTH;
    // Only North's first turn offers the swap.
    private boolean swapOpen = true;

    /**
     * Stores start empty; only indices 0..holes-1 get seeds, so a row is holes+1 long with the
     * store at index holes.
     */
    public Kalah(int seeds, int holes) {
        this.holes = holes;
        this.board = new int[2][holes + 1];
        for (int[] row : board) {
            Arrays.fill(row, 0, holes, seeds);
        }
    }

    public Side getOurSide() {
        return ourSide;
    }

    public void setOurSide(Side ourSide) {
        this.ourSide = ourSide;
    }

    public Side getMovingSide() {
        return movingSide;
    }

    public List<Integer> getLegalIntegerMoves() {
        return legalMoves(movingSide);
    }

    /**
     * Lists our holes even when it is not our turn; 0 appears only while we are North and North is
     * to move.
     */
    public List<Move> getOurSideLegalMoves() {
        return legalMoves(ourSide).stream().map(Move::new).collect(Collectors.toList());
    }

    private List<Integer> legalMoves(Side side) {
        List<Integer> moves = new ArrayList<>();
        // South's moves never clear swapOpen, so the swap is still offered when North first moves
        // after any number of South moves.
        if (swapOpen && side == Side.NORTH && movingSide == Side.NORTH) {
            moves.add(0);
        }
        for (int hole = 1; hole <= holes; hole++) {
            if (board[side.ordinal()][hole - 1] > 0) {
                moves.add(hole);
            }
        }
        return moves;
    }

    /**
     * Sows the given hole of the moving side, or swaps sides for hole 0
     */
    public void makeMove(int hole) {
        // Any North move, the swap included, closes the swap for the rest of the game.
        if (movingSide == Side.NORTH) {
            swapOpen = false;
        }
        // The swap leaves the board as it is and North moves next, now played by the other player.
        if (hole == 0) {
            // movingSide is left as NORTH, so the swapped player moves next.
            ourSide = ourSide.opposite();
            return;
        }
        int[] own   = board[movingSide.ordinal()];
        int[] other = board[movingSide.opposite().ordinal()];
        int[] row   = own;
        int   i     = hole - 1;
        int   seeds = own[i];
        own[i] = 0;
        // For 7 holes, 10 seeds from hole 7 put 1 in the own store, 7 in the other holes, skip the
        // other store, and put 2 in own holes 1 and 2.
        for (; seeds > 0; seeds--) {
            i++;
            // Past the mover's store sowing goes on in the other side's holes; their store is skipped.
            if (i > holes || (i == holes && row == other)) {
                row = row == own ? other : own;
                i = 0;
            }
            row[i]++;
        }
        // own[i] == 1 means the hole was empty before the last seed. Index i faces holes-1-i; with
        // 7 holes, index 1 faces index 5.
        if (row == own && i < holes && own[i] == 1 && other[holes - 1 - i] > 0) {
            own[holes] += 1 + other[holes - 1 - i];
            own[i] = 0;
            other[holes - 1 - i] = 0;
        }
        // The sweep runs before the turn changes, and each side's leftover seeds go to its own
        // store.
        if (gameOver()) {
            for (int[] side : board) {
                for (int j = 0; j < holes; j++) {
                    side[holes] += side[j];
                    side[j] = 0;
                }
            }
        }
        // The last seed in the mover's own store gives the same side another move.
        if (row != own || i != holes) {
            movingSide = movingSide.opposite();
        }
    }

    public boolean gameOver() {
        return empty(board[0]) || empty(board[1]);
    }

    /**
     * Only holes are checked; a full store does not keep a side in play.
     */
    private boolean empty(int[] row) {
        return Arrays.stream(row, 0, holes).allMatch(seeds -> seeds == 0);
    }

    /**
     * 1 if the side's store holds more seeds than the other's, -1 if fewer, 0 for a draw
     */
    public int isWinning(Side side) {
        // The result is final only after gameOver's sweep has moved all seeds into stores.
        return Integer.signum(getHeuristicValue(side));
    }

    public int getHeuristicValue(Side side) {
        return board[side.ordinal()][holes] - board[side.opposite().ordinal()][holes];
    }

    @Override
    public Kalah clone() {
        try {
            Kalah copy = (Kalah) super.clone();
            // super.clone shares the row arrays, so each row is copied; otherwise moves on the
            // copy would change this board.
            copy.board = new int[][]{board[0].clone(), board[1].clone()};
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
