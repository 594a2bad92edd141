/*
 * Bean holding the register screen's four inputs. Data binding writes them through the setters,
 * and their names match the fields that UserService.register posts.
 */
package com.evdeza.famousreader.repository.webservice.model;

/**
 * Form model of the register screen, two-way bound.
 */
public class Register {
    private String phone;
    private String password;
    private String repassword;
    private String smsCode;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getRepassword() { return repassword; }
    public void setRepassword(String repassword) { this.repassword = repassword; }
    public String getSmsCode() { return smsCode; }
    public void setSmsCode(String smsCode) { this.smsCode = smsCode; }
}
