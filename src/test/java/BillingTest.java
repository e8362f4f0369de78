import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class BillingTest extends GameTest {
    @Test
    public void smsChargesStayUnpaid() {
        toCover();
        assertFalse(Tools.sendSMS(Tools.SMS_FLY));
        // what MsgPay.payOneYuan sends, through the real JSR-120 connection
        assertNotEquals(MsgPay.SEND_SUCCESS, MsgPay.sendMessage());
    }
}
