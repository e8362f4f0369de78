/**
 * Stand-in for the carrier's SMS billing service, which cannot be reached here. It sends
 * nothing and always answers unpaid.
 */
public class SMSChargeProxy {
    public static boolean sendSMSCharge(String fee, String number) {
        return false;
    }
}
