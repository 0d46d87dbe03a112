package com.valroto.jek.driver;

import static org.junit.Assert.assertNotNull;

import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(Robolectric.buildActivity(SelectLanguageAndCurrency.class).setup().get());
    }
}
