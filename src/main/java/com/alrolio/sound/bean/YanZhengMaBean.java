/*
 * Declares an empty bean class that has no fields or methods.
 */
package com.alrolio.sound.bean;

public class YanZhengMaBean {
}
