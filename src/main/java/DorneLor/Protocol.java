/*
 * Reads the game engine's messages from standard input byte by byte up to each newline, sorts them
 * by prefix and decodes start and change messages, and writes answers to standard output flushed
 * at once. A line from recvMsg is typed by getMessageType; the matching interpret method then
 * checks the exact text. Unexpected text throws InvalidMessageException, and input that ends
 * mid-line throws EOFException.
 */
package DorneLor;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads and writes the game engine's messages, one line each on standard input and output
 */
public class Protocol {

    /**
     * A reported move: the hole sown from (0 for the swap) and who moves next
     */
    public static class MoveTurn {
        public int     move;
        public boolean again; // we move next
        public boolean end;   // the move finished the game
    }

    public static String recvMsg() throws IOException {
        StringBuilder msg = new StringBuilder();
        // Each byte becomes one char, so only single-byte text arrives intact. The newline is
        // dropped, so an empty line gives "", while a carriage return before it would stay in the
        // message.
        for (int c = System.in.read(); c != '\n'; c = System.in.read()) {
            // read returns -1 at end of input, which never equals '\n', so without this check the
            // loop would append forever.
            if (c < 0) {
                throw new EOFException("Input ended before the game did");
            }
            msg.append((char) c);
        }
        return msg.toString();
    }

    public static MsgType getMessageType(String msg) throws InvalidMessageException {
        // The semicolon is part of the prefix, so a bare "START" throws, while "END" must match
        // exactly.
        if (msg.startsWith("START;")) {
            return MsgType.START;
        } else if (msg.startsWith("CHANGE;")) {
            return MsgType.STATE;
        } else if (msg.equals("END")) {
            return MsgType.END;
        }
        throw new InvalidMessageException("Could not determine the message type of: " + msg);
    }

    /**
     * True when we play South and so move first
     */
    public static boolean interpretStartMsg(String msg) throws InvalidMessageException {
        if (msg.equals("START;South")) {
            return true;
        } else if (msg.equals("START;North")) {
            return false;
        }
        throw new InvalidMessageException("Illegal position in: " + msg);
    }

    public static MoveTurn interpretStateMsg(String msg) throws InvalidMessageException {
        // Limit -1 keeps trailing empty fields, so "CHANGE;1;b;" still has four parts and fails on
        // its empty turn instead of being cut short. Example: "CHANGE;SWAP;b;YOU" gives CHANGE,
        // SWAP, b, YOU; the board part is not read.
        String[] parts = msg.split(";", -1);
        if (parts.length != 4) {
            throw new InvalidMessageException("Expected move, board and turn in: " + msg);
        }
        MoveTurn moveTurn = new MoveTurn();
        try {
            // SWAP becomes hole 0, the same code Kalah uses for the swap.
            moveTurn.move = parts[1].equals("SWAP") ? 0 : Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            throw new InvalidMessageException("Illegal move in: " + msg);
        }
        // At most one of again and end is set, and OPP leaves both false.
        moveTurn.again = parts[3].equals("YOU");
        moveTurn.end = parts[3].equals("END");
        if (!moveTurn.again && !moveTurn.end && !parts[3].equals("OPP")) {
            throw new InvalidMessageException("Illegal turn in: " + msg);
        }
        return moveTurn;
    }

    public static void sendMsg(String msg) {
        System.out.print(msg);
        // The flush lets the engine read the answer before the agent blocks on its next read.
        System.out.flush();
    }

    public static String createMoveMsg(int hole) {
        return "MOVE;" + hole + "\n";
    }

    public static String createSwapMsg() {
        return "SWAP\n";
    }
}
