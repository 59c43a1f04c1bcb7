/*
 * Reply listing entries of live_type_id and name, both strings, behind a success flag; it has no
 * msg field.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class GuildsBean {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String live_type_id;
        private String name;

        public String getLive_type_id() { return live_type_id; }
        public String getName() { return name; }
    }
}
