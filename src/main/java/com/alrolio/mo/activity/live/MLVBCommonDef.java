/*
 * Holds shared definitions; only the CustomFieldOp enum is defined.
 */
package com.alrolio.mo.activity.live;

public class MLVBCommonDef {

    /** How a room custom field is changed: set to a value, or increased or decreased by one. */
    public enum CustomFieldOp {
        SET, INC, DEC
    }
}
