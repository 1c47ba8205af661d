/*
 * Static checks and clean-ups for user input: email and phone-number validation, space detection
 * and removal for usernames, and extraction of a transaction code from a payment message.
 */
package com.torsarex.storytime.utilities;

import android.text.TextUtils;
import android.util.Patterns;

import com.hbb20.CountryCodePicker;

import org.apache.commons.lang3.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationUtility {

    public static CountryCodePicker ccp ;

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input fails before the pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    public static boolean containsWhiteSpace(String email){
        boolean bln = false ;
        // Only the ordinary space character counts; tabs and other whitespace do not.
        if ( email.contains(" ") ){
            bln = true;
        }
        return bln;
    }
    public static String cleanedUsername(String username){
        // Only ordinary spaces are removed, and toLowerCase uses the default locale.
        return username.replaceAll(" ", "").toLowerCase();
    }
    public static boolean isValidPhoneNumber(String phoneNumber){
        Pattern pattern;
        Matcher matcher;

        String originalPhoneNumber = phoneNumber;
        // Spaces are removed first, so "+12 3456 78901" becomes "+12345678901", which has 11
        // digits and matches. Hyphens or brackets still make the check fail.
        String adaptedPhoneNumber = originalPhoneNumber.replaceAll(" ", "");

        String phone = "^[+]?[0-9]{10,13}$";

        pattern = Pattern.compile(phone);
        matcher = pattern.matcher(adaptedPhoneNumber);

        if (matcher.matches()){
            return true;
        }
        return false;
    }

    public static String getTransactionCode(String msgBody) {
        String transactionCode = msgBody;

        // The search lowercases the message, which also lowercases the code. So when "confirmed"
        // appears, the code is cut from the lowercased text with substringBetween ending at that
        // word, then trimmed and upper-cased. Otherwise the whole message is returned trimmed.
        if (transactionCode.toLowerCase().contains("confirmed")) {
            transactionCode = StringUtils.substringBetween(transactionCode.toLowerCase(), "", "confirmed");
            transactionCode = transactionCode.trim().toUpperCase();
        } else {
            transactionCode = transactionCode.trim();
        }

        return transactionCode;
    }

}
