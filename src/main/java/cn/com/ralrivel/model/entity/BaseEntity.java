/*
 * Generic envelope for server answers; D is the payload type, for example Double for the balance.
 */
package cn.com.ralrivel.model.entity;

/**
 * The shop server's answer: code 0 with data, or another code with the message that says why.
 */
public class BaseEntity<D> {

    public int code;
    public String msg;
    public D data;

    public D getData() {
        return data;
    }
}
