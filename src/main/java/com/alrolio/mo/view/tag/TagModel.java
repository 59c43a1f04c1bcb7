package com.alrolio.mo.view.tag;

/**
 * A display-only tag of a post (interest names under a dynamic).
 */
public class TagModel extends ITagModel {
}
