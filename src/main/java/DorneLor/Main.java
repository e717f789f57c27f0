/*
 * Runs the game loop: it reads each protocol message, classifies it and either sets up our side,
 * updates the search tree with a reported move, or stops. A single AlphaBetaAgent holds the game
 * state across messages, so each START or STATE message must reach it in order. When we move first
 * we play SOUTH and send a move at once; otherwise we play NORTH and wait. After a STATE message
 * the agent chooses and sends a move only when the message's again flag is set.
 */
package DorneLor;

import alphabeta.AlphaBetaAgent;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

public class Main {

    public static void main(String[] args) throws Exception {
        // Seven seeds in each of seven holes, searched eight plies below each candidate move.
        AlphaBetaAgent alphaBetaAgent = new AlphaBetaAgent(7, 7, 8);

        for (; ; ) {
            String  msg         = Protocol.recvMsg();
            MsgType messageType = Protocol.getMessageType(msg);
            switch (messageType) {
                case START:
                    boolean first = Protocol.interpretStartMsg(msg);
                    if (first) {
                        alphaBetaAgent.setOurSide(Side.SOUTH);
                        int moveHole = alphaBetaAgent.chooseMove();
                        Protocol.sendMsg(Protocol.createMoveMsg(moveHole));
                    } else {
                        alphaBetaAgent.setOurSide(Side.NORTH);
                    }
                    break;
                case STATE:
                    Protocol.MoveTurn moveTurn = Protocol.interpretStateMsg(msg);
                    // The move is not applied, and the loop waits for the END message.
                    if (moveTurn.end) break;
                    // Moves the agent's tree root to the child for the reported move, so its state
                    // follows the game before it chooses.
                    alphaBetaAgent.makeMove(moveTurn.move);
                    if (moveTurn.again) {
                        int moveHole = alphaBetaAgent.chooseMove();
                        // Hole 0 is the swap: the agent applies it to its own tree at once and a
                        // swap message is sent instead of a move message.
                        if (moveHole == 0) {
                            alphaBetaAgent.makeMove(moveHole);
                            Protocol.sendMsg(Protocol.createSwapMsg());
                        } else {
                            Protocol.sendMsg(Protocol.createMoveMsg(moveHole));
                        }
                    }
                    break;
                case END:
                    return;
            }
        }
    }

    /**
     * Picks a random legal move for our side, preferring the swap move (hole 0) when it is available
     */
    private static int randomMove(Kalah kalah) {
        List<Move> moves = kalah.getOurSideLegalMoves();
        List<Integer> moveList = moves.stream().map(Move::getHole).collect(Collectors.toList());

        // A swap is returned whenever it is legal, before any random pick.
        if (moveList.contains(0)) {
            return 0;
        }

        // The upper bound is exclusive, so indices run from 0 to size minus 1; an empty move list
        // makes nextInt throw.
        int choice = ThreadLocalRandom.current().nextInt(0, moveList.size());
        return moveList.get(choice);
    }
}
