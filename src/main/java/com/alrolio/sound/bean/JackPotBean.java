/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.alrolio.sound.bean;

public class JackPotBean {
}
