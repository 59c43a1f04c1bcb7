/*
 * Holds a payment reply that pairs bank details with an order: obj.info gives bank_name, bank_num
 * and bank_address, and obj.order gives order_id, no, money and gold, all as text. Any of these
 * parts may be null, so a caller reads getObj, then getInfo or getOrder, and checks each step.
 */
package com.alrolio.mo.bean;

public class PayBankBean {
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private InfoBean info;
        private OrderBean order;

        public InfoBean getInfo() { return info; }
        public OrderBean getOrder() { return order; }

        public static class InfoBean {
            private String bank_name;
            private String bank_num;
            private String bank_address;

            public String getBank_name() { return bank_name; }
            public String getBank_num() { return bank_num; }
            public String getBank_address() { return bank_address; }
        }

        public static class OrderBean {
            private String order_id;
            private String no;
            private String money;
            private String gold;

            public String getOrder_id() { return order_id; }
            public String getNo() { return no; }
            public String getMoney() { return money; }
            public String getGold() { return gold; }
        }
    }
}
