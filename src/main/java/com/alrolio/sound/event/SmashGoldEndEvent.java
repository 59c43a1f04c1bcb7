/*
 * Carries no data, so an instance signals nothing beyond its own type.
 */
package com.alrolio.sound.event;

public class SmashGoldEndEvent {
}
