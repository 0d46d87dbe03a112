package com.valroto.jek.driver.util;

public class FirebaseUpdateTokenUtil {

    public void execute() {
    }
}
