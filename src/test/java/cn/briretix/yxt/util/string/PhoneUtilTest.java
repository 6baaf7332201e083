package cn.briretix.yxt.util.string;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone-number rule that the phone change and the address form rest on. */
public class PhoneUtilTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(PhoneUtil.isMobileNum("13812345678"));
        assertFalse(PhoneUtil.isMobileNum("1381234567"));
        assertFalse(PhoneUtil.isMobileNum("23812345678"));
        assertFalse(PhoneUtil.isMobileNum("1381234567a"));
        assertFalse(PhoneUtil.isMobileNum(""));
    }
}
