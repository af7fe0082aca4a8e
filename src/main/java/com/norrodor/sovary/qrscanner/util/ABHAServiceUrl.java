/*
 * Holds URL constants for a remote service. Each one joins one of two base addresses with a fixed
 * path, and they are grouped by flow: Aadhaar OTP registration, mobile registration, mobile or
 * email login, registration by ABHA number, address suggestions, profile, search, and OTP login by
 * address. Nothing is computed at runtime; callers read the strings directly.
 */
package com.norrodor.sovary.qrscanner.util;

public class ABHAServiceUrl {



    /**
     * Both bases hold the same address. ipport prefixes the phr paths and ndhmIpport the abdm
     * registration paths. Every constant here is a compile-time constant, so Java copies its value
     * into each class that uses it, and changing a base means recompiling those classes too.
     */
    public static final String ipport = "https://health-gateway.example";
    public static final String ndhmIpport = "https://health-gateway.example";

    /**
     * Not part of any URL built in this class.
     */
    public static final String SBX = "@abdm";


    public static final String OTP_AADHAAR_Number = ndhmIpport + "/hip/abdm/v1/registration/aadhaarone/generateOtp";
    public static final String VERIFY_OTP_AADHAAR_No = ndhmIpport + "/hip/abdm/v1/registration/aadhaarone/verifyOTP";
    public static final String CHECK_MOBILE_IS_LINK_WITH_AADHAR = ndhmIpport + "/hip/abdm/v1/registration/aadhaarone/checkAndGenerateMobileOTP";
    public static final String CREATE_ABHA_BASED_ON_AADHAR = ndhmIpport + "/hip/abdm/v1/registration/aadhaarone/createHealthIdWithPreVerified";

    //CREATE ABHA BY MOBILE
    public static final String CREATE_ABHA_GENERATE_OTP= ipport + "/hip/phr/registration/mobile/init/otp";
    public static final String CREATE_ABHA_RESEND_OTP= ipport + "/hip/phr/registration/mobile/resend/otp";
    public static final String CREATE_ABHA_VERIFY_OTP= ipport + "/hip/phr/registration/mobile/verify/otp";

    //login with mobile or email
    public static final String LOGIN_WITH_MOBILEEMAIL_INIT= ipport + "/hip/phr/login/mobile/init/otp";
    public static final String LOGIN_RESEND_OTP_MOBILE= ipport + "/hip/phr/login/mobile/resend/otp";
    public static final String LOGIN_MOBILE_EMAIL_PREVERIFY= ipport + "/hip/phr/login/preVerification";
    public static final String LOGIN_MOBILE_EMAIL_GET_TOKEN= ipport + "/hip/phr/login/getUserToken";

    //CREATE HEALTH ID WITH ABHA NUMBER

    public static final String CREATE_ABHA_WITH_ABHA_NUMBER_SEARCH= ipport + "/hip/phr/registration/abhano/authMethods";
    public static final String CREATE_ABHA_WITH_ABHA_NUMBER_GENERATE_OTP = ipport + "/hip/phr/registration/abhano/init/otp";
    public static final String CREATE_ABHA_WITH_ABHA_NUMBER_RESEND_OTP= ipport + "/hip/phr/registration/abhano/resend/otp";
    public static final String CREATE_ABHA_WITH_ABHA_NUMBER_VERIFY_OTP= ipport + "/hip/phr/registration/abhano/verify/otp";
    public static final String CREATE_ABHA_WITH_ABHA_NUMBER_CREATE_PHR_ADDRESS= ipport + "/hip/phr/registration/abhano/createphr";
    /**
     * Has the same value as CREATE_PHR_SUGGESSITION below; editing one path does not update the
     * other.
     */
    public static final String CREATE_ABHA_WITH_ABHA_NUMBER_CREATE_PHR_ADDRESS_SUGGESSION= ipport + "/hip/phr/registration/suggestion";



    public static final String CREATE_PHR_SUGGESSITION= ipport + "/hip/phr/registration/suggestion";
    public static final String CREATE_PHR_ADDRESS= ipport + "/hip/phr/registration/mobile/createphr";

    // profile url
    public static final String PROFILE_GETCARDPDF= ipport + "/hip/phr/profile/phr/getCardPdf";
    public static final String PROFILE_VIEW = ipport + "/hip/phr/profile/phr/getprofile";
    public static final String EDIT_ABHA_PROFILE= ipport + "/hip/phr/profile/phr/editProfile";
    public static final String QR_CODE_GENERATE=ipport+ "/hip/phr/profile/phr/getQRCode";
    public static final String QR_CODE_SCAN = ipport + "/hip/phr/profileShare/v1/share";
    public static final String LINK_ABHA_NUMBER= ipport + "/hip/phr/profile/phr/link";
    /**
     * Identical to LINK_ABHA_NUMBER, so both constants reach one URL.
     */
    public static final String DELINK_ABHA_NUMBER= ipport + "/hip/phr/profile/phr/link";
    public static final String ABHACCESS_TOKEN_USING_REFRESHTOKEN = ipport + "/hip/phr/profile/phr/genAuthToken";
    public static final String GET_HOSPITAL_NAME= ipport + "/hip/phr/profile/phr/getProvider";

    //search health id with authMethods
    public static final String SEARCH_ABHAADDRESS= ipport + "/hip/phr/login/search/authMethods";

    //search with health id number
    public static final String SEARCH_WITH_HEALTH_ID_NUMBER= ipport + "/hip/phr/login/abhano/search/authMethods";

    /**
     * Despite the generic names, RESEND_OTP uses the address-based login path and INIT_RESEND_OTP
     * the number-based one.
     */
    public static final String RESEND_OTP= ipport + "/hip/phr/login/phrAddress/resend/otp";
    public static final String INIT_RESEND_OTP= ipport + "/hip/phr/login/abhano/resend/otp";
    //search with health id number init transaction

    public static final String SEARCH_WITH_LOGIN_INIT_TRANSACTION= ipport + "/hip/phr/login/abhano/init/otp";

    //verify OTP
    public static final String SEARCH_WITH_MOBILE_EMAIL_VERIFICATION= ipport + "/hip/phr/login/preVerification";
    /**
     * Same URL as LOGIN_MOBILE_EMAIL_GET_TOKEN; in the same way,
     * SEARCH_WITH_MOBILE_EMAIL_VERIFICATION and LINK_VERIFY_OTP repeat
     * LOGIN_MOBILE_EMAIL_PREVERIFY.
     */
    public static final String LOGIN_MOBILE_GET_USERTOKEN= ipport + "/hip/phr/login/getUserToken";


    public static final String ABHAADDRESS_OTP= ipport + "/hip/phr/login/phrAddress/init/otp";
    public static final String ABHAADDRESS_VERIFY_OTP= ipport + "/hip/phr/login/phrAddress/verify/otp";
    public static final String ABHA_LOGOUT= ipport + "/hip/phr/profile/phr/logout";

    //Link health id with abha address
    public static final String LINK_SEARCH_AUTH_METHOD= ipport + "/hip/phr/registration/abhano/authMethods";
    public static final String LINK_GENERATE_OTP= ipport + "/hip/phr/login/abhano/init/otp";
    public static final String LINK_VERIFY_OTP= ipport + "/hip/phr/login/preVerification";


}
