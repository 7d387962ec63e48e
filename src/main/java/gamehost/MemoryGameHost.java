package gamehost;

import app.memorygame.MemoryGame;

/**
 * The game that a start button starts (ActionClickListener).
 */
public class MemoryGameHost {
    /**
     * Lets the shared ActionClickListener take a game as its argument.
     */
    public final MemoryGame game;

    public MemoryGameHost(MemoryGame game) {
        this.game = game;
    }
}
