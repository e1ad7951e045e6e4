/*
 * Declares a class with no fields, constructors or methods, so it holds nothing.
 */
package simply.learn.logic.util;

public class PhraseStore {
}
