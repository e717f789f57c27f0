/*
 * Chooses moves by alpha-beta search over a game tree that is built lazily from the current
 * position. The root node stands for that position; makeMove replaces it with the matching child,
 * so subtrees and cached heuristic values already built are kept. setOurSide writes our side into
 * the root state, and node evaluation reads that side. To choose, each root child is scored in
 * parallel and the move with the highest score is returned.
 */
package alphabeta;

import DorneLor.Kalah;
import DorneLor.Side;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

public class AlphaBetaAgent {
    private Node root;
    private final int  depth;

    public AlphaBetaAgent(int seeds, int holes, int depth) {
        this.root = new Node(new Kalah(seeds, holes));
        this.depth = depth;
    }

    public void makeMove(int move) {
        // getChildren expands the root first if it has no children yet.
        root = root.getChildren().get(move);
    }

    public void setOurSide(Side ourSide) {
        root.getState().setOurSide(ourSide);
    }

    public int chooseMove() {
        return chooseMoveParallel(root);
    }

    private int chooseMoveParallel(Node node) {
        // Each child is searched with a full window. Scores are map keys, so moves with equal
        // scores collapse to one entry.
        ConcurrentMap<Double, Integer> valueToMoveMap = node.getChildren()
                .entrySet()
                .parallelStream()
                .collect(Collectors.toConcurrentMap(
                        e -> alphaBeta(e.getValue(), depth, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY),
                        Map.Entry::getKey,
                        (i1, i2) -> i1 // on equal values keep the move already stored
                ));

        // Picking the move leading to the maximum value
        double maxValue = Collections.max(valueToMoveMap.keySet());
        // With no legal moves the key set is empty and Collections.max throws
        // NoSuchElementException.
        return valueToMoveMap.get(maxValue);
    }

    /**
     * Returns the heuristic value when the depth runs out or the game is over. Maximizing or
     * minimizing depends on which side moves in the node, not on depth parity, so a repeated turn
     * by one side keeps the same role.
     */
    private double alphaBeta(Node node, int depth, double alpha, double beta) {
        if (depth <= 0 || node.isLeaf()) {
            return node.getHeuristicValue();
        }

        if (node.isMaximizer()) {
            double value = Double.NEGATIVE_INFINITY;
            for (Node child : node.getChildren().values()) {
                value = Math.max(value, alphaBeta(child, depth - 1, alpha, beta));
                alpha = Math.max(alpha, value);
                // Once alpha reaches beta the minimizer above already has a better option, so the
                // remaining children cannot change the result.
                if (alpha >= beta) {
                    break; // beta cutoff
                }
            }
            return value;
        } else {
            double value = Double.POSITIVE_INFINITY;
            for (Node child : node.getChildren().values()) {
                value = Math.min(value, alphaBeta(child, depth - 1, alpha, beta));
                beta = Math.min(beta, value);
                // Here the maximizer above already has a better option.
                if (alpha >= beta) {
                    break; // alpha cutoff
                }
            }
            return value;
        }
    }
}
