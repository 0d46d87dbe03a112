package com.valroto.jek.driver;

import android.app.Application;

import com.valroto.jek.driver.util.LocaleHelper;
import com.valroto.jek.driver.util.SharedPrefUtill;

public class MyApp extends Application {

    public static SharedPrefUtill prefUtill;

    @Override
    public void onCreate() {
        super.onCreate();
        prefUtill = new SharedPrefUtill(this);
        // The language saved on the language screen applies from the start.
        LocaleHelper.setLocale(this, prefUtill.getLanguageCode());
    }
}
