/*
 * Holds the fields of a face or GIF message and turns its background name into an Android mipmap
 * resource id at run time.
 */
package com.alrolio.sound.bean;

import com.alrolio.mo.utils.ContextUitls;

public class FaceBean {
    /**
     * Codes for the type field; nothing in this class reads them.
     */
    public static final int TYPE_FACE_COMMON = 0;
    public static final int TYPE_FACE_CAI = 1;
    public static final int TYPE_FACE_SHAI = 2;
    public static final int TYPE_FACE_QIAN = 3;
    public static final int TYPE_FACE_DENG = 4;
    public int type;
    public String opts;
    /**
     * Every new instance carries this cmd value unless it is overwritten after construction.
     */
    public String cmd = "CUSTOM_SEND_FACE_GIF";
    public String name;
    public String svga;
    public String background;
    public long roll_time = 2000;
    public String gift_name;
    public int random;
    public String userId;
    public String userName;


    /**
     * getIdentifier returns 0 when no mipmap has this name, and the -1 set below is returned only
     * when the lookup throws.
     */
    public int getBackgroundDrawable() {
        int i = -1;
        try {
            i = ContextUitls.getContext().getResources().getIdentifier(background, "mipmap",
                    ContextUitls.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
