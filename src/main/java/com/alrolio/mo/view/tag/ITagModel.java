/*
 * Plain holder for one tag: id and name are strings and select is a flag that starts false; the
 * adapters show the name and use either the id or the flag to decide the highlight.
 */
package com.alrolio.mo.view.tag;

/**
 * A tag: server id, display name and whether it is currently selected.
 */
public class ITagModel {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
