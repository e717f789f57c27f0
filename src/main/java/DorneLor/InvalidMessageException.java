package DorneLor;

/**
 * Exception that is thrown when an invalid message of protocol type is sent
 */
public class InvalidMessageException extends Exception {
    /**
     * Carries a readable description of why the protocol message was rejected.
     */
    public InvalidMessageException(String msg) {
        super(msg);
    }
}
