package com.alrolio.sound.event;

/** Posted when an egg draw starts: the close button stays disabled until CanclossDialog. */
public class StopclossDialog {
}
