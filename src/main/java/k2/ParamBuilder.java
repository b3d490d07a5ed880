package k2;

import config.AppConfig;

/** Request documents of the utility-bill screens. */
public final class ParamBuilder {
    private ParamBuilder() {}

    /** UB_GetFieldList (UBGFL): the input fields of a utility service. */
    public static String serviceParams(Object serviceId) {
        return "<MRREQ><REQTYPE>UBGFL</REQTYPE><MOBILENO>" + AppConfig.mobileNo.trim() + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim()
                + "</SMSPWD><SID>" + serviceId + "</SID></MRREQ>";
    }
}
