/*
 * Bundles a code and a type number with class details in ClassInfo and order details in
 * OrderInfo3, and either of these may be null. ClassInfo feeds ClassBean.createClassBean, which
 * copies its classId, className and source. OrderInfo3 carries an order id and number, a fee, a
 * count and procName, plus one account and a list of accounts. Each account is an AccountInfo with
 * an id, a school name and a balance. Every level is Serializable with a fixed serialVersionUID,
 * so stored or passed instances keep deserializing as long as the fields stay compatible.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class ClassOrderBean implements Serializable {
    /**
     * A fixed version id: changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 6928597269419806082L;

    private ClassInfo classInfoVo;
    private String code;
    private int type;
    private OrderInfo3 wjgOrderInfo;

    public ClassInfo getClassInfoVo() {
        return classInfoVo;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public OrderInfo3 getWjgOrderInfo() {
        return wjgOrderInfo;
    }

    public void setClassInfoVo(ClassInfo classInfoVo) {
        this.classInfoVo = classInfoVo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWjgOrderInfo(OrderInfo3 wjgOrderInfo) {
        this.wjgOrderInfo = wjgOrderInfo;
    }

    /**
     * Class details: ClassBean keeps only classId, className and source, while in, studentNum and
     * teacherNum stay here.
     */
    public static class ClassInfo implements Serializable{

        private static final long serialVersionUID = 7674434420960867223L;

        private int classId;
        private String className;
        /**
         * Read through isIn and written through setIn, following bean naming for a boolean field
         * called in.
         */
        private boolean in;
        /**
         * The same source value that ClassBean.isGroup tests, where 0 means a group.
         */
        private int source;
        private int studentNum;
        private int teacherNum;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public int getSource() {
            return source;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public int getTeacherNum() {
            return teacherNum;
        }

        public boolean isIn() {
            return in;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setIn(boolean in) {
            this.in = in;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStudentNum(int studentNum) {
            this.studentNum = studentNum;
        }

        public void setTeacherNum(int teacherNum) {
            this.teacherNum = teacherNum;
        }
    }

    public static class OrderInfo3 implements Serializable {

        private static final long serialVersionUID = 7303395719836742213L;

        /**
         * A single account kept beside accountList; the two are independent fields, and nothing
         * here keeps the single account inside the list.
         */
        private AccountInfo account;
        private List<AccountInfo> accountList;
        private int num;
        private int orderId;
        private String orderNo;
        /**
         * The fee is kept as a String, so any arithmetic on it needs parsing by the caller.
         */
        private String payFee;
        private String procName;

        public AccountInfo getAccount() {
            return account;
        }

        public List<AccountInfo> getAccountList() {
            return accountList;
        }

        public int getNum() {
            return num;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayFee() {
            return payFee;
        }

        public String getProcName() {
            return procName;
        }

        public void setAccount(AccountInfo account) {
            this.account = account;
        }

        public void setAccountList(List<AccountInfo> accountList) {
            this.accountList = accountList;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayFee(String payFee) {
            this.payFee = payFee;
        }

        public void setProcName(String procName) {
            this.procName = procName;
        }

        public static class AccountInfo implements Serializable {

            private static final long serialVersionUID = -8963626039381082527L;

            /**
             * The balance is a String like payFee, not a number.
             */
            private String balance;
            private int id;
            private String schoolName;

            public String getBalance() {
                return balance;
            }

            public int getId() {
                return id;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }
        }
    }
}
