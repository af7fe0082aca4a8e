/*
 * Checks patient registration form values given to the constructor and reports the first problem
 * as a short toast. checkValidation tests fields in a fixed order and stops at the first failure,
 * returning 0, or returns 1 once every check passes. The order is name, state, district, father,
 * mother and spouse names, age, gender, mobile number, then email. Because only one message is
 * shown per call, the order decides which error the user sees first.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

public class RegistrationValidation {
    private String patName,state_code,district_code,country_code,fathername,mothername,spousename;
    private String address,email,patAge, patCrNo,maritalstatus;
    private String patMobileNo, patGender;
    /**
     * Every branch of checkValidation assigns this flag, so its starting value never decides the
     * result.
     */
    private int appointmentValid = 1;
    private Context context;
    private String isGatewayAvailable, isPaymentDone;


    public RegistrationValidation(Context context, String patGender, String patName, String patCrNo, String email, String patMobileNo, String address, String patAge, String country_code, String district_code, String state_code, String fathername, String mothername, String spousename, String maritalstatus, String isPaymentDone, String isGatewayAvailable){
        this.context=context;
        this.patGender  = patGender;
        this.patName    = patName;
        this.patCrNo    = patCrNo;
        this.email      = email;
        this.patMobileNo= patMobileNo;
        this.address    = address;
        this.patAge     = patAge;
        this.country_code=country_code;
        this.district_code=district_code;
        this.state_code   =state_code;
        this.fathername=fathername;
        this.mothername=mothername;
        this.spousename=spousename;
        this.maritalstatus=maritalstatus;

        this.isPaymentDone = isPaymentDone;
        this.isGatewayAvailable = isGatewayAvailable;
    }

    private void alert(String msg){
        // Concatenating with "" turns a null msg into the text "null" before it reaches the toast.
        Toast.makeText(context,""+msg, Toast.LENGTH_SHORT).show();
    }

    public int checkValidation() {

        // The null test comes first, so equals is never called on a null name.
        if(patName == null || patName.equals("") || patName.isEmpty()){
            appointmentValid = 0;
            alert("Patient Name is mandatory!");
        }
        else if(hasNumber(patName)){
            appointmentValid = 0;
            alert("Patient name cannot be numeric!");
        }
        else if(patName.length()    > 34){
            appointmentValid = 0;
            alert("Patient name cannot be longer than 34 characters!");
        }

         else  if(state_code.equals("-1")){
            appointmentValid = 0;
            alert("State is a mandatory field!");
        }
          else if(district_code.equals("-1")){
            appointmentValid = 0;
            alert("District is a mandatory field!");
        }

          else if(hasNumber(fathername)){
            appointmentValid = 0;
            alert("Father's name cannot be numeric!");
        }
        else if(fathername.length()    > 34){
            appointmentValid = 0;
            alert("Father's name cannot be longer than 34 characters!");
        }
          else  if(hasNumber(mothername)){
            appointmentValid = 0;
            alert("Mother's name cannot be numeric!");
        }
        else if(mothername.length()    > 34){
            appointmentValid = 0;
            alert("Mother's name cannot be longer than 34 characters!");
        }

          else if(hasNumber(spousename)){
            appointmentValid = 0;
            alert("Spouse's name cannot be numeric!");
        }
        else if(spousename.length()    > 34){
            appointmentValid = 0;
            alert("Spouse's name cannot be longer than 34 characters!");
        }
       else if(patAge.equals("")){
            appointmentValid = 0;
            alert("Age is a mandatory field!");
        }
        else if(patAge.charAt(0) == '0'){
            appointmentValid = 0;
            alert("Age cannot begin with 0!");
        }
        else if(Integer.parseInt(patAge)    > 125){
            appointmentValid = 0;
            alert("Age cannot be greater than 125!");
        }
       else if(patGender.equals("-1")){
            appointmentValid = 0;
            alert("Gender is mandatory!");
        }
       else  if(patMobileNo != null){
            if(patMobileNo.equals("")){
                appointmentValid = 0;
                alert("Mobile Number is mandatory!");
            }
            else if(patMobileNo.length() != 10){
                appointmentValid = 0;
                alert("Mobile Number should be of 10 digits!");
            }
            else if(patMobileNo.charAt(0) == '0'){
                appointmentValid = 0;
                alert("Please remove 0 before mobile number and enter the 10 digit mobile number!");
            }
            else if(patMobileNo.charAt(0) < '6'){
                appointmentValid = 0;
                alert("Mobile number should begin with 6, 7, 8 or 9!");
            }
            else if( !(isValidEmail( email))){
                appointmentValid = 0;
                alert("Please enter a valid Email address.");
            }
            else{
                appointmentValid = 1;
            }
        }
        else{
            appointmentValid =0;
            alert("Mobile Number is mandatory!");
        }


        return appointmentValid;
    }

    /**
     * Returns true if any digit 0 to 9 appears anywhere in the name; for example "Ram2" gives true
     * and "Ram" gives false, and no other characters are checked.
     */
    private boolean hasNumber(String name) {

        return (name.contains("1") || name.contains("2") || name.contains("3") || name.contains("4") ||
                name.contains("5") || name.contains("6") || name.contains("7") || name.contains("8") ||
                name.contains("9") || name.contains("0"));
    }

    // An empty email is accepted since the field is optional
    public static boolean isValidEmail(CharSequence target) {
        // TextUtils.isEmpty is also true for null, so a null email is accepted the same way as an
        // empty one.
        if (TextUtils.isEmpty(target)) {
            return true;
        } else {
            // matches() requires the whole text to fit the platform email pattern, not just a part
            // of it.
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public Context getContext() {
        return context;
    }
}
