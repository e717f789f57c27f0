package DorneLor;

/**
 * Used to classify protocol messages
 * START: beginning of game, determines first or second
 * STATE: messages that represent another players move
 * END: end of game
 */
public enum MsgType {
    /**
     * Opens the game and tells the agent whether it moves first.
     */
    START,
    STATE,
    END
}
