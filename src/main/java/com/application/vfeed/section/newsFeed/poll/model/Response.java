/*
 * Gson model for one poll answer's voters: the answer id, a Users object, and lists of Item
 * entries read from the JSON keys friends, man and woman. Fields are mapped by their
 * @SerializedName keys, and Serializable lets the object be passed where Java serialization is
 * used.
 */
package com.application.vfeed.section.newsFeed.poll.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response implements Serializable {

    @SerializedName("answer_id")
    @Expose
    private Integer answerId;

    @SerializedName("users")
    @Expose
    private Users users;

    /**
     * The three lists start null, so a response that lacks a key leaves its getter returning null
     * rather than an empty list.
     */
    @SerializedName("friends")
    @Expose
    private List<Item> friends = null;

    @SerializedName("man")
    @Expose
    private  List<Item> man = null;

    @SerializedName("woman")
    @Expose
    private List<Item> woman = null;




    /**
     * The no-arg constructor lets Gson create the object before filling fields; anything absent
     * from the JSON stays null.
     */
    public Response(){

    }



    public Response(Integer answerId, Users users, List<Item> friends, List<Item> man, List<Item> woman) {
        this.answerId = answerId;
        this.users = users;
        this.friends = friends;
        this.man = man;
        this.woman = woman;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public List<Item> getFriends() {
        return friends;
    }

    public void setFriends(List<Item> friends) {
        this.friends = friends;
    }

    public List<Item> getMan() {
        return man;
    }

    public void setMan(List<Item> man) {
        this.man = man;
    }

    public List<Item> getWoman() {
        return woman;
    }

    public void setWoman(List<Item> woman) {
        this.woman = woman;
    }
}
