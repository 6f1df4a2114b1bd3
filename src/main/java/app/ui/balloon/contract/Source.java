/*
 * Empty type that LevelDecrementer holds and passes on to QuadNode.
 */
package app.ui.balloon.contract;

public interface Source {
}
