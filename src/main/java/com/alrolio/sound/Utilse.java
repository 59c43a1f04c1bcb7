/*
 * Declares an empty public class that holds no state or behavior.
 */
package com.alrolio.sound;

public class Utilse {
}
