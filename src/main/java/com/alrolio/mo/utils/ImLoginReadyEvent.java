/*
 * An empty final class; an instance carries no data beyond its type.
 */
package com.alrolio.mo.utils;

public final class ImLoginReadyEvent {
}
