/*
 * Passes a stored key straight through: decode returns its argument itself, so null stays null.
 */
package simply.learn.language.config;

/**
 * The code keeps its realm key hidden; nothing is decoded here, the stored string is handed back
 * as it is (the Realm stand-in does not encrypt its file).
 */
public class KeyDecoder {
    public String decode(String stored) {
        return stored;
    }
}
