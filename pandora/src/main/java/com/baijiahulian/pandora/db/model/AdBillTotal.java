/*
 * Entity holding a per-user total for advertising bills, looked up by user id rather than by its
 * generated key.
 */
package com.baijiahulian.pandora.db.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class AdBillTotal {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    private int user_id;
    /**
     * A plain int, so a row saved without setting it stores 0.
     */
    private int advert_bill_jifen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAdvert_bill_jifen() {
        return advert_bill_jifen;
    }

    public void setAdvert_bill_jifen(int advert_bill_jifen) {
        this.advert_bill_jifen = advert_bill_jifen;
    }
}
