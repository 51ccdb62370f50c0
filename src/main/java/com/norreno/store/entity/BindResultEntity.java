/*
 * Holds the result of a binding query: an isBinding flag, a price, fee and amount figures, two
 * text blocks and the nested bank account bean. It is a Serializable bean with getters and setters
 * only, so no amount is computed or checked here.
 */
package com.norreno.store.entity;

import java.io.Serializable;

public class BindResultEntity implements Serializable {

    /**
     * An int, not a boolean, and this class gives no meaning to its values, so callers must
     * compare it with whatever codes they receive.
     */
    private int isBinding;//是否绑定
    /**
     * price is a double while the fee, tax and amount fields are ints, so arithmetic that mixes
     * them produces a double.
     */
    private  double price;
    private int handlingFee;//手续费
    private int tax;//税点
    private int invoiceAmount;//自开票开票金额
    private int directAmount;//直充金额
    private StoreUserBankBean storeUserBank;
    private String directcontent;
    private String invoicecontent;

    public String getInvoicecontent() {
        return invoicecontent;
    }

    public void setInvoicecontent(String invoicecontent) {
        this.invoicecontent = invoicecontent;
    }

    public String getDirectcontent() {
        return directcontent;
    }

    public void setDirectcontent(String directcontent) {
        this.directcontent = directcontent;
    }

    public StoreUserBankBean getStoreUserBank() {
        return storeUserBank;
    }

    public void setStoreUserBank(StoreUserBankBean storeUserBank) {
        this.storeUserBank = storeUserBank;
    }

    public int getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(int isBinding) {
        this.isBinding = isBinding;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getHandlingFee() {
        return handlingFee;
    }

    public void setHandlingFee(int handlingFee) {
        this.handlingFee = handlingFee;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public int getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(int invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public int getDirectAmount() {
        return directAmount;
    }

    public void setDirectAmount(int directAmount) {
        this.directAmount = directAmount;
    }


    /**
     * Bank account details for the result. Like the outer class it is Serializable, so it can be
     * serialized along with it. type is an int to which this class gives no meaning.
     */
    public static class StoreUserBankBean implements Serializable{

        private int id;
        private String openBankName;
        private String accountNumber;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public void setOpenBankName(String openBankName) {
            this.openBankName = openBankName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
