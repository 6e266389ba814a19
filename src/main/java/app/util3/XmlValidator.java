/*
 * Checks an input stream against an XSD passed as a string, logging at info before and after; any
 * exception from the call chain on w is logged with its stack trace and turns into false,
 * otherwise the result is true.
 */
package app.util3;

import i.b.a.c.d.l.w;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class XmlValidator {

    private static String TAG = "XmlTools";

    public static boolean validate(InputStream input, String validatorXsd) {

        Logger.info2(TAG, "Beginning XSD validation.");

        i.a.a.g.b xmlValidator = new w();
        i.a.a.f.r.b streamSource = new i.a.a.f.r.b(input);
        i.a.a.f.r.b schemaSource = new i.a.a.f.r.b(
                new ByteArrayInputStream(
                        validatorXsd.getBytes()));

        try {
            xmlValidator.k(streamSource).h().j(schemaSource);
        } catch (Exception pce) {
            Logger.errorThrowable(TAG, pce.getMessage(), pce);
            return false;
        }

        Logger.info2(TAG, "Completed XSD validation..");

        return true;
    }
}
