/*
 * Reads two device identity values through platform services. Both methods catch any exception,
 * log it, and fall back to an empty string, so callers get a string instead of an exception.
 */
package in.org.caltevio.socialwork_tamil;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class acmgr {

    // The device's own line number, "" when there is none or READ_PHONE_STATE is not granted
    public static String GetPhoneNumber(Context context) {
        String phoneNumber = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = telephonyManager.getLine1Number();
        } catch (Exception e) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }
        // Covers both a null line number and the exception path, where phoneNumber is still null.
        return phoneNumber == null ? "" : phoneNumber;
    }

    // The name of the first account on the device, "" when there is none or GET_ACCOUNTS is not granted
    public static String GetEmailId(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccounts();
            if (accounts.length > 0) {
                // Only the first account is used, in the order AccountManager returns them.
                return accounts[0].name;
            }
        } catch (Exception e) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }
        return "";
    }
}
