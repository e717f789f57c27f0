/*
 * Game-tree node around a Kalah state. Its children are built on the first getChildren call, one
 * per legal move and keyed by that move, each from a clone of the state with the move applied. Its
 * value is computed on first request and cached: finished games score the win result times 100,
 * and others use the state's heuristic, both from our side.
 */
package alphabeta;

import DorneLor.Kalah;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Node {

    private final Kalah state;
    private Map<Integer, Node> children;

    private boolean hasHeuristicValue;
    private double  heuristicValue;

    public Node(Kalah state) {
        this.state = state;
        this.children = new HashMap<>();
        this.hasHeuristicValue = false;
        // The hasHeuristicValue flag guards this placeholder, so it is never returned.
        this.heuristicValue = Double.MIN_VALUE;
    }

    public double getHeuristicValue() {
        if (!hasHeuristicValue) {
            if (isLeaf()) {
                // A win result of 1, for example, scores 100.
                heuristicValue = state.isWinning(state.getOurSide()) * 100;
            } else {
                heuristicValue = state.getHeuristicValue(state.getOurSide());
            }
            hasHeuristicValue = true;
        }
        return heuristicValue;
    }

    public boolean isLeaf() {
        return this.state.gameOver();
    }

    public Map<Integer, Node> getChildren() {
        // An empty map means the node is unexpanded, so a state with no legal moves is re-queried
        // on every call.
        if (children.isEmpty()) {
            List<Integer> moves = state.getLegalIntegerMoves();
            for (int move : moves) {
                // Cloning leaves this node's state unchanged while each child applies its move.
                Kalah newState = state.clone();
                newState.makeMove(move);
                children.put(move, new Node(newState));
            }
        }
        return children;
    }

    public Kalah getState() {
        return state;
    }

    public boolean isMaximizer() {
        return state.getMovingSide() == state.getOurSide();
    }
}
