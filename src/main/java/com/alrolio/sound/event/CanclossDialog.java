package com.alrolio.sound.event;

/** Posted when the egg result is in: the close button may be used again. */
public class CanclossDialog {
}
