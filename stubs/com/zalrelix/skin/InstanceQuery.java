/*
 * Stand-in for the skin engine's InstanceQuery (com.zalrelix.skin is outside code): the type of
 * every component that a skin dialog hands out.
 */
package com.zalrelix.skin;

/**
 * A component instance of a skin dialog.
 */
public interface InstanceQuery {
}
