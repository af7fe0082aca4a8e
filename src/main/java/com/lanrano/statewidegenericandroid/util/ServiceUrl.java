/*
 * Holds the backend hosts and endpoint paths as static strings. Some fields are full URLs built by
 * prefixing a host. Most are paths that begin with "/" or with testurl and are meant to be joined
 * to a host. Many end in "=" or "?", so the caller appends a query value. Host-prefixed fields are
 * computed once when the class initialises, so later changes to the mutable host fields do not
 * reach them.
 */
package com.lanrano.statewidegenericandroid.util;

public class ServiceUrl {
    public static String ip ="https://his.example";

    /**
     * globalip is not final, so loginSalturl, urlstates, urldistricts and getPatDistrictList copy
     * its value at class initialisation and keep it even if globalip is reassigned.
     */
    public static String globalip ="https://his.example";
    /**
     * A relative prefix, so every field built from it is a path that still needs a host in front.
     */
    public static final String testurl = "/HISServices/service/";
    /**
     * Ends with "userCat=", so the caller appends the user category; the hospital code is fixed
     * inside the string.
     */
    public static final String checkUpdateurl = "/HISServices/service/app/config?hospCode=33102&platform=android&appVer=1&userCat=";
    //LOGIN
    public static final String loginCheckurl =  testurl+"drlogin/checkBeforeLogin";
    public static final String loginSalturl = globalip +"/HISServices/service/drlogin/salt";
    /**
     * hospId is declared further down, but as a final String set from a literal it is a
     * compile-time constant, so its value "33102" is folded in here rather than null.
     */
    public static final String getPatentDetails = "/HISServices/service/login/patCRLogin?hCode="+ServiceUrl.hospId+"&crNo=";
    //COMMON
    public static final String getDepartmentList =testurl+"hospopdDeptList/regdeptlist?";
    public static final String getOPDEnquiry =testurl+"hospconsultant/consultantByDept";
    public static final String getLabEnquiry = testurl+"hospinvestigationtest/labtestlist?";
    public static final String getTariffEnquiry = testurl+"hosptariff/tariffList?";
    public static final String getRegisterPatient = testurl+"NewRegistrationService/getCrNo";
    public static final String getRxViewList = testurl+"UserDataService/getUserPatData";
    public static final String getRxViewPDF = "/HISDRDESK/services/restful/patdata/digi?hosp_code=";
    public static final String getHospitalInfo = testurl+"genericService/hospitalinfo";
    public static final String getLabReportList = testurl+"patinvService/testDetails";
    public static final String getLabReportPDF = testurl+"patinvService/reportData";


    //TELECONSULTANCY
    public static final String checkBeforeLogin = "/HisServicesMobileApp/genericNurseEvisit/checkBeforeLogin";
    public static final String getHospitalUrl = testurl+"eConsultReq/teleconsultancyHospitalList";
    /**
     * Unlike the other paths, this one has no leading slash and does not start with testurl.
     */
    public static final String snomedUl = "csnoserv/api/search/search?term=";

    public static final String uploadDocument =  testurl+"eConsultReq/setImageAndData";
    public static final String viewDocument = testurl+"eConsultReq/retriveImageData";
    public static final String DoctorDeskUrl = "/HISDRDESK/new_opd/transaction/DoctorDeskAction.cnt?hmode=NEW1&seat_id=";


    /**
     * Also not final; the getCrMappedWithNumber, getAbhaMappedCr, getOTPFromMobileNo,
     * getRegisteredPatientPreviousRegistrations, getAllHospDtl and jwtAuthLogin URLs copy its
     * value at class initialisation.
     */
    public static String cenetralip = "https://his.example";

    public static final String GetPatDetails = "/HISServices/service/ndhmHealthIdService/getPatDetailsPOST";

    public static final String testingMobileNo = "9000000000";
    public static final String hospId ="33102";

    public static final String stateCode = "33";
    /**
     * Unlike stateCode, this is a boxed Integer, so compare it with equals or unbox it, because ==
     * compares references.
     */
    public static final Integer stateCodeReg = 30;
    /**
     * Holds a standard algorithm name of the kind java.security.MessageDigest.getInstance accepts.
     */
    public static final String MDEncryption = "SHA-512";
    public static final Integer smsFlag =1;
    public static final String getCrMappedWithNumber = cenetralip +"/HisServicesMobileApp/centricService/getCrMappings";
    public static final String getAbhaMappedCr = cenetralip +"/HisServicesMobileApp/centricService/getAbhaMappingByCr";
    /**
     * A relative path, unlike the neighbouring centricService URLs that already carry cenetralip.
     */
    public static final String insertCrIntoCentralDb = "/HisServicesMobileApp/centricService/insertCrnoCentral";
    public static final String getPatientLogin =  "/HISServices/service/patientLogin/patlogincheck";

    public static final String urlstates = globalip +"/HISServices/service/generalService/stateList";
    public static final String urldistricts = globalip +"/HISServices/service/generalService/districtList?state=";

    public static final String getOTPFromMobileNo = cenetralip +"/HisServicesMobileApp/patient/getOTPFromMobileNo";
    public static final String getRegisteredPatientPreviousRegistrations = cenetralip +"/HisServicesMobileApp/patient/getCrNoFromMobileNo";
    /**
     * Each mobileDashboard path ends at the "=" of its first query parameter, so the caller
     * appends the value, for example "?userlevel=" followed by the level.
     */
    public static final String getHosptialList = "/HISServices/service/mobileDashboard/hosptypelist?userlevel=";
    public static final String getDistrictList = "/HISServices/service/mobileDashboard/distlist?user=";
    public static final String getTotalModules = "/HISServices/service/mobileDashboard/totalmodule?username=";

    public static final String getDashboardData = "/HISServices/service/mobileDashboard/dashboardstats?username=";
    public static final String getTotalOPD = "/HISServices/service/mobileDashboard/opddata?userlevel=";
    public static final String getTotalIPD = "/HISServices/service/mobileDashboard/ipddata?userlevel=";
    public static final String getTotalOT = "/HISServices/service/mobileDashboard/otdata?userlevel=";
    public static final String getTotalLAB = "/HISServices/service/mobileDashboard/invdata?userlevel=";
    public static final String getTotalBloodBank = "/HISServices/service/mobileDashboard/bbdata?userlevel=";
    public static final String getTotalScanShare = "/HISServices/service/mobileDashboard/scansharedata?userlevel=";
    public static final String getTotalIssueToPatient = "/HISServices/service/mobileDashboard/drugreceiveddata?userlevel=";
    public static final String getTotalABHA = "/HISServices/service/mobileDashboard/abhadata?userlevel=";
    public static final String getStateList = testurl+"genericService/stateList";
    public static final String getHospitalList = testurl+"genericService/hospitallist";
    public static final String getPatDistrictList = globalip +"/HISServices/service/genericService/districtList?state=";

    public static final String getTrendsChart = "/HISServices/service/invService/paraRawData?crNo=";
    /**
     * The three top-ten paths are identical except for their fixed strMode value.
     */
    public static final String getTop10Diagnosis = "/HISServices/service/mobileDashboard/topdata?strMode=5";
    public static final String getTop10Test = "/HISServices/service/mobileDashboard/topdata?strMode=3";
    public static final String getTop10Drugs = "/HISServices/service/mobileDashboard/topdata?strMode=4";
    public static final String getBedStatus = "/HISServices/service/mobileDashboard/bedstatusdata?username=";
    public static final String getTestReoprtTableListurl = "/HISServices/service/invService/investigationDataList?crNo=";

    public static final String getNearByHospital = testurl+"genericService/nearbyhospital";
    public static final String getTotalPatientAttended = "/HISServices/service/mobileDashboard/attendeddata?userlevel=";
    public static final String updateNdhmId= testurl+"generalService/updateNdhmHealthId";
    public static final String getAllHospDtl = cenetralip +"/HisServicesMobileApp/centricService/allHosp";

    public static final String jwtAuthLogin = cenetralip +"/HisServicesMobileApp/api/auth/login";
    public static final String getMetaHospWithCr = "/HisServicesMobileApp/centricService/getMetaHospDetails";
    public static final String getPatientDetailsFromMobileNo = "/HisServicesMobileApp/patient/getPatientDetailsFromMobileNo";
    /**
     * Ends with "healthId=", so the caller appends the health id.
     */
    public static final String abdmlinkConfirm = testurl+"ndhmHealthIdService/confirmLinking/v1?healthId=";
    public static final String abhaLinkingStatus = testurl+"ndhmHealthIdService/linkingstatus";

    /**
     * Unlike the other hosts, this one ends with a slash, so joining it to one of the
     * slash-leading paths here would produce a double slash.
     */
    public static final String ndhmip = "https://ndhm.rcil.gov.in/";


}
