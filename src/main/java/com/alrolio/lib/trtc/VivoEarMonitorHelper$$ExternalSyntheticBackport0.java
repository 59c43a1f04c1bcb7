/*
 * Declares an empty final class with no fields or methods.
 */
package com.alrolio.lib.trtc;

public final class VivoEarMonitorHelper$$ExternalSyntheticBackport0 {
}
