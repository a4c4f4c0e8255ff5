/*
 * Holds one prize entry for a user (number, count, title, description and code) as public fields,
 * with accessors that read and write those fields directly.
 */
package com.draderen.shell.ChequesRegalo.Models;

public class PremioUser {
public String number;
public int count;
public String title;
public String description;
public String code;

public String getNumber() { return number; }
public void setCount(int count) { this.count = count; }
public void setNumber(String number) { this.number = number; }
public String getDescription(){return description;}
public void setDescription(String description){this.description = description;}
public String getCode() {return code;}
public void setCode(String code) {this.code = code;}
public int getCount(){return this.count;}

public void setTitle(String title){this.title = title;}
}
