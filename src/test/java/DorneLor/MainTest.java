/*
 * Runs Main.main end to end by feeding scripted engine messages on standard input and capturing
 * standard output, then checks the shape of the answers with regular expressions, plus one direct
 * decoding check of Protocol.
 */
package DorneLor;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.*;

public class MainTest {

    /**
     * Runs the agent on the given engine messages and returns what it answered
     */
    private static String play(String messages) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream answers = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(messages.getBytes()));
        System.setOut(new PrintStream(answers));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring in finally keeps later output normal even when main throws, as in the
            // malformed-message test.
            System.setOut(out);
        }
        return answers.toString();
    }

    @Test
    public void southMovesFirstAndAgainAfterOpponentsSwap() throws Exception {
        // Three moves are expected: at the start, after YOU and after the swap with YOU. The OPP
        // line gets no answer, and the board field "b" is not read.
        String answers = play("START;South\nCHANGE;1;b;YOU\nCHANGE;2;b;OPP\nCHANGE;SWAP;b;YOU\nEND\n");
        assertTrue(answers, answers.matches("(MOVE;[1-7]\n){3}"));
    }

    @Test
    public void northAnswersSouthsMoveAndStopsWhenTheGameEnds() throws Exception {
        String answers = play("START;North\nCHANGE;1;b;OPP\nCHANGE;2;b;YOU\nCHANGE;3;b;END\nEND\n");
        assertTrue(answers, answers.matches("(MOVE;[1-7]|SWAP)\n"));
    }

    @Test(expected = InvalidMessageException.class)
    public void malformedMessageEndsTheAgent() throws Exception {
        play("START;East\n");
    }

    @Test
    public void stateMessageReadsSwapAndRejectsOtherMoves() throws Exception {
        Protocol.MoveTurn moveTurn = Protocol.interpretStateMsg("CHANGE;SWAP;b;YOU");
        assertEquals(0, moveTurn.move);
        assertTrue(moveTurn.again);
        assertFalse(moveTurn.end);
        assertThrows(InvalidMessageException.class, () -> Protocol.interpretStateMsg("CHANGE;x;b;OPP"));
    }
}
