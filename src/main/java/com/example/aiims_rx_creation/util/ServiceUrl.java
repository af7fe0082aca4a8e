/*
 * Holds server endpoint addresses as static strings shared by the whole process. Most endpoint
 * fields start as null and are filled by init, which takes the base address from the stored
 * hospital URL when that is non-blank and otherwise keeps the current ip. init then joins fixed
 * paths onto ip or onto testurl. A few constants are built once from globalIp or centralIp when
 * the class loads, and several path fields hold no host, so callers must prepend one.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;

public class ServiceUrl {

    public static int StateCode = 33;
    public static String stateCode = "33";
    public static String globalIp = "https://hmis.example";

    public static String centralIp = "https://hmis.example";

    /**
     * ip starts as centralIp and MDEncryption names a digest algorithm; every other field here
     * stays null until init runs.
     */
    public static String geteVisitRequestList, saveRx, ip = centralIp, testurl,
            getAppointmentList, getAllHospDtl, getHospDistrictList, confirmeVisit, getGetpatientlist,
            MDEncryption = "SHA-512", checkBeforeLogin, showReciept, getNewDepartmentList,
            getChiefSnomed, getFrequentdata, getInvestList, getDrugName,
            loginSalturl, getOldDepartmentList, saveDischargeData, saveVisitData,
            getDosenames, getDoseFrequency, fetchHospitalList, fetchDischargeDetails,
            getPatientDemographic, fetchAndProcessPatientData, jwtAuthLogin;

    public static String saveVitals, fetchVitals, getPatientList, getAllDepartments;

    public static String SaveWasteDetails, LocationMaster,BarcodeStatus;

    public static void init(Context context) {
        String savedIp = new ManagingSharedData(context).getHospUrl();
        // A blank saved URL leaves ip unchanged, so after one override, a later init with blank
        // storage keeps the earlier hospital address instead of going back to centralIp.
        if (savedIp != null && !savedIp.trim().isEmpty()) {
            ip = savedIp;  // override master IP
        }

        // This must be set before the lines below that append to it. For example, with ip "X" this
        // is "X/HISServices/service/", and loginSalturl becomes
        // "X/HISServices/service/drlogin/salt".
        testurl = ip + "/HISServices/service/";

        SaveWasteDetails = ip + "/BmwServices/wasteCollectionMobileApp/saveWasteDtl";
        LocationMaster = ip + "/BmwServices/wasteCollectionMobileApp/locationDetailsWasteCollection";
        BarcodeStatus = ip+"/BmwServices/wasteCollectionMobileApp/wasteCollectionStatus";
        loginSalturl = testurl + "drlogin/salt";
        checkBeforeLogin = ip + "/HisServicesMobileApp/genericNurseEvisit/checkBeforeLogin";
        saveVitals = testurl + "genericNurseEvisit/saveVitals";
        fetchVitals = testurl + "drdesk/fetchvitals";
        getPatientList = ip + "/HisServicesMobileApp/discharge/listingPatientDetails";
        getPatientDemographic = ip + "/HisServicesMobileApp/discharge/getDemographicDetails";
        // Fields ending in "=" expect the caller to append a value.
        getHospDistrictList = testurl + "genericService/districtList?state=";
        fetchHospitalList = testurl + "genericService/hospitallist";
        fetchDischargeDetails = ip + "/HisServicesMobileApp/discharge/dropDownDischarge";
        saveDischargeData = ip + "/HisServicesMobileApp/discharge/saveDischargeDtls";
        getOldDepartmentList = testurl + "genericEvisit/getOldVisitDtl";
        getNewDepartmentList = testurl + "genericEvisit/newDeptVisitDtl";
        getAppointmentList = testurl + "genericEvisit/getAppointmentDtl";
        saveVisitData = testurl + "genericEvisit/saveVisit";
        geteVisitRequestList = testurl + "genericEvisit/visitHistory";
        confirmeVisit = testurl + "genericEvisit/confirmVisit";
        showReciept = testurl + "genericEvisit/showReciept?crNo=";
        getGetpatientlist = testurl + "drdesk/drdashboard/single";
        getFrequentdata = testurl + "drdesk/frequentdata";
        getChiefSnomed = ip + "/AHIMSG5/snomedct/csnoserv/api/search/search?term=";
        getInvestList = testurl + "drdesk/invtestlist";
        getDosenames = testurl + "drdesk/drugdosagelist";
        getDrugName = testurl + "drdesk/druglistdata";
        saveRx = testurl + "drdesk/saverx";
        getAllDepartments=testurl+"opdDeptList/regdeptlist?hospCode=";
        getDoseFrequency=testurl+"drdesk/dosefreq";
        // This always uses centralIp, so this endpoint ignores the stored hospital URL.
        getAllHospDtl = centralIp + "/HisServicesMobileApp/centricService/allHosp";
        fetchAndProcessPatientData = ip + "/HisServicesMobileApp/centricService/fetchAndProcessPatientData";
        jwtAuthLogin = ip + "/HisServicesMobileApp/api/auth/login";


    }

    /**
     * These constants are fixed when the class loads, so init does not change them;
     * getMetaHospWithCr has no host and needs a base prepended.
     */
    public static final String getMetaHospWithCr = "/HisServicesMobileApp/centricService/getMetaHospDetails";

    public static final String getPatDistrictList = globalIp + "/HISServices/service/genericService/districtList?state=";

    public static final String getCrMappedWithCR = centralIp + "/HisServicesMobileApp/centricService/getCrMapping";


    public static Boolean IS_STATEWIDE_TRUE = true, IS_NEW_DRDESK = true, IS_NURSEDESK = true;
    public static String getPdf = "/HISServices/service/drdesk/latestdata",
            getInvestigationReports = "/HISServices/service/patinvService/testDetails",
            getRxReports = "/HISServices/service/UserService/getUserPatData",
            viewRxPDF = "/HISDRDESK/services/restful/patdata/digi?hosp_code=";

    public static String downloadAndViewPdf = "/HISServices/service/invService/reportData?crNo=";

    public static String getpatientdetails = "/HISServices/service/genericNurseEvisit/getpatientdetails?crno=";
}
