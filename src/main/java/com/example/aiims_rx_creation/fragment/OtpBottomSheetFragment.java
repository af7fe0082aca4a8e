/*
 * Collects a code typed into six boxes in a bottom sheet. Once the boxes together hold at least
 * six characters, it opens CreateNewPassActivity and closes itself. Each box has an OtpTextWatcher
 * that moves focus to the next box as soon as the box holds exactly one character, so the user can
 * type the whole code without tapping each box.
 */
package com.example.aiims_rx_creation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.activity.CreateNewPassActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OtpBottomSheetFragment extends BottomSheetDialogFragment {

    private Button submitOtpButton;
    private EditText otpEditText1, otpEditText2, otpEditText3, otpEditText4, otpEditText5, otpEditText6;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_otp, container, false);

        submitOtpButton = view.findViewById(R.id.submitOtpButton);
        otpEditText1 = view.findViewById(R.id.otpEditText1);
        otpEditText2 = view.findViewById(R.id.otpEditText2);
        otpEditText3 = view.findViewById(R.id.otpEditText3);
        otpEditText4 = view.findViewById(R.id.otpEditText4);
        otpEditText5 = view.findViewById(R.id.otpEditText5);
        otpEditText6 = view.findViewById(R.id.otpEditText6);


        setOtpEditTextListeners();

        submitOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the boxes in order from 1 to 6, and an empty box adds nothing. With one
                // character per box, any unfilled box leaves the total short of six.
                String otp = otpEditText1.getText().toString() + otpEditText2.getText() + otpEditText3.getText()
                        + otpEditText4.getText() + otpEditText5.getText() + otpEditText6.getText();
                // With fewer than six characters, the sheet stays open and shows a toast.
                if (otp.length() < 6) {
                    Toast.makeText(getActivity(), "OTP is required", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Navigate to CreateNewPassActivity
                Intent intent = new Intent(getActivity(), CreateNewPassActivity.class);
                startActivity(intent);
                // Dismissed right after starting the activity, so the sheet does not remain over
                // its host.
                dismiss(); // Close the bottom sheet
            }
        });

        return view;
    }

    /**
     * Chains each box to the next. The sixth box gets null as its next box, so typing there keeps
     * focus in place.
     */
    private void setOtpEditTextListeners() {
        otpEditText1.addTextChangedListener(new OtpTextWatcher(otpEditText1, otpEditText2));
        otpEditText2.addTextChangedListener(new OtpTextWatcher(otpEditText2, otpEditText3));
        otpEditText3.addTextChangedListener(new OtpTextWatcher(otpEditText3, otpEditText4));
        otpEditText4.addTextChangedListener(new OtpTextWatcher(otpEditText4, otpEditText5));
        otpEditText5.addTextChangedListener(new OtpTextWatcher(otpEditText5, otpEditText6));
        otpEditText6.addTextChangedListener(new OtpTextWatcher(otpEditText6, null));
    }

    /**
     * Moves focus forward one box at a time; deleting text never moves focus back.
     */
    private class OtpTextWatcher implements TextWatcher {
        private EditText currentEditText;
        private EditText nextEditText;

        public OtpTextWatcher(EditText currentEditText, EditText nextEditText) {
            this.currentEditText = currentEditText;
            this.nextEditText = nextEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the box's whole text rather than the edit. Typing "7" into an empty box moves
            // focus on, but pasting two characters leaves focus where it is.
            if (s.length() == 1) {
                if (nextEditText != null) {
                    nextEditText.requestFocus();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
