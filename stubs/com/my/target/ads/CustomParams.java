// Stand-in for the myTarget SDK (com.my.target.ads): serves no ad.
package com.my.target.ads;

public class CustomParams {
    public void setAge(int age) {
    }

    public void setGender(int gender) {
    }

    public void setLang(String lang) {
    }
}
