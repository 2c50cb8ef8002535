// Stands in for the dueeeke videoplayer 2.x (com.dueeeke.videoplayer), which no registry here serves: only the members this app calls.
package com.dueeeke.videoplayer.player;

/**
 * A media player engine chosen through PlayerConfig. This stand-in decodes nothing.
 */
public abstract class AbstractPlayer {
}
